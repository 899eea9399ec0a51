/*
 * Creates TransactionViewModel for a ViewModelProvider from six repositories held since
 * construction: product, category, cart, payment method, order and customer, passed on in that
 * order. Any other requested class throws IllegalArgumentException with no message.
 */
package com.application.gatindo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.viewmodel.TransactionViewModel

class TransactionFactory(private val productRepository: ProductRepository, private val categoryRepository: CategoryRepository, private val cartRepository: CartRepository, private val paymentMethodRepository: PaymentMethodRepository, private val orderRepository: OrderRepository, private val customerRepository: CustomerRepository) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for TransactionViewModel or any supertype of it, such as ViewModel
        // itself; the unchecked cast then returns the new instance as T.
        if(modelClass.isAssignableFrom(TransactionViewModel::class.java)){
            return TransactionViewModel(productRepository, categoryRepository, cartRepository, paymentMethodRepository, orderRepository, customerRepository) as T
        }else{
            throw IllegalArgumentException()
        }
    }
}

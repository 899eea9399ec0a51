/*
 * Creates ProductViewModel for a ViewModelProvider, passing it the product and category
 * repositories given at construction; a requested class that is neither ProductViewModel nor a
 * supertype of it throws IllegalArgumentException.
 */
package com.application.gatindo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.viewmodel.ProductViewModel

class ProductFactory(private val productRepository: ProductRepository, private val categoryRepository: CategoryRepository) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(ProductViewModel::class.java)){
            return ProductViewModel(productRepository, categoryRepository) as T
        }else{
            throw IllegalArgumentException()
        }
    }
}

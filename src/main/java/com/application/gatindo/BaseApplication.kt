/*
 * Sets up app-wide state when the process starts. It builds two API client adapters from the
 * application context and initializes Paper storage. It then hands each repository singleton its
 * DAO implementation through init. Android runs Application.onCreate before any activity, so the
 * repositories are ready before screens use them.
 */
package com.application.gatindo

import android.app.Application
import android.content.Context

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.daoimpl.CartDaoImpl
import com.application.gatindo.daoimpl.CategoryDaoImpl
import com.application.gatindo.daoimpl.CustomerDaoImpl
import com.application.gatindo.daoimpl.OrderDaoImpl
import com.application.gatindo.daoimpl.PaymentMethodDaoImpl
import com.application.gatindo.daoimpl.ProductDaoImpl
import com.application.gatindo.daoimpl.UserDaoImpl
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.LoginRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository

import io.paperdb.Paper

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // instantion
        val context: Context = this
        val apiClientAdapter = ApiClientAdapter(context)
        // Second client built with false; only the login DAO receives it, while the other network
        // DAOs share apiClientAdapter.
        val apiClient = ApiClientAdapter(context, false)

        // config library of paper database
        Paper.init(context)

        // config of dao implementation
        LoginRepository.instance.init(UserDaoImpl(apiClient))
        ProductRepository.instance.init(ProductDaoImpl(apiClientAdapter))
        CategoryRepository.instance.init(CategoryDaoImpl(apiClientAdapter))
        // The cart DAO takes no API client.
        CartRepository.instance.init(CartDaoImpl())
        PaymentMethodRepository.instance.init(PaymentMethodDaoImpl(apiClientAdapter))
        OrderRepository.instance.init(OrderDaoImpl(apiClientAdapter))
        CustomerRepository.instance.init(CustomerDaoImpl(apiClientAdapter))
    }
}

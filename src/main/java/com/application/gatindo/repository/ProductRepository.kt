/*
 * Passes product queries, filtered by a ProductRequest, from users of the shared instance on to
 * the DAO supplied through init.
 */
package com.application.gatindo.repository

import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.daoimpl.ProductDaoImpl
import com.application.gatindo.model.Product

/**
 * Single shared instance; getAllProducts returns null until init supplies the DAO.
 */
class ProductRepository private constructor() {

    private var productDaoImpl: ProductDaoImpl? = null

    /**
     * A second call replaces the DAO seen by every user of the shared instance.
     */
    fun init(productDaoImpl: ProductDaoImpl) {
        this.productDaoImpl = productDaoImpl
    }

    suspend fun getAllProducts(data: ProductRequest): List<Product>? =
        productDaoImpl?.getAllProducts(data)

    companion object {
        val instance: ProductRepository by
        lazy { ProductRepository() }
    }
}

/*
 * Declares one suspend call that lists products for a given ProductRequest.
 */
package com.application.gatindo.dao

import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.model.Product

interface ProductDao {
    suspend fun getAllProducts(data: ProductRequest): List<Product>?
}

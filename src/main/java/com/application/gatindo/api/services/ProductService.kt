/*
 * Declares one Retrofit suspend POST that sends a ProductRequest body to the product list route
 * and returns the raw Response wrapping Product.ProductResponse.
 */
package com.application.gatindo.api.services

import com.application.gatindo.api.UriService
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.model.Product
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductService {

    @POST(UriService.PRODUCT_LIST)
    suspend fun getAllProduct(
        @Body data: ProductRequest
    ): Response<Product.ProductResponse>
}

/*
 * Loads products through the product service obtained from apiClientAdapter. It throws an
 * Exception that includes the HTTP code when the request fails, or the body's status and message
 * when that status is not 200. Otherwise it returns the body's data list, which can be null.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.dao.ProductDao
import com.application.gatindo.model.Product

class ProductDaoImpl(private val apiClientAdapter: ApiClientAdapter) :  ProductDao {
    override suspend fun getAllProducts(data: ProductRequest): List<Product>? {
        val response = apiClientAdapter.getProductService().getAllProduct(data)
        if (!response.isSuccessful) {
            throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")
        }
        if (response.body()?.status == 200){
            return response.body()?.data
        }else{
            throw Exception("Terjadi kesalahan saat melakukan request data, ${response.body()?.status} : ${response.body()?.message}")
        }
    }
}

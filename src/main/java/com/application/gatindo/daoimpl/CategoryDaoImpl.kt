/*
 * Fetches categories through the API client's category service and returns the body's data. It
 * throws when either the HTTP call or the status reported in the body is not a success.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.dao.CategoryDao
import com.application.gatindo.model.Category

class CategoryDaoImpl(private val apiClientAdapter: ApiClientAdapter) : CategoryDao {
    override suspend fun getAllCategory(): MutableList<Category> {
        val response = apiClientAdapter.getCategoryService().getAllCategory()
        if (!response.isSuccessful) throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")
        val getResponse = response.body()

        // A successful HTTP response still fails unless the body exists and reports status 200.
        if (getResponse?.status != 200 || getResponse == null) {
            throw Exception("Terjadi kesalahan saat melakukan request data, ${getResponse?.status.toString()} : ${getResponse?.message}")
        }
        return getResponse.data
    }
}

/*
 * Declares one Retrofit suspend POST, with no body, that fetches all categories as a raw Response.
 */
package com.application.gatindo.api.services

import com.application.gatindo.api.UriService
import com.application.gatindo.model.Category
import retrofit2.Response
import retrofit2.http.POST

interface CategoryService {

    @POST(UriService.CATEGORY_LIST)
    suspend fun getAllCategory(): Response<Category.CategoryResponse>
}

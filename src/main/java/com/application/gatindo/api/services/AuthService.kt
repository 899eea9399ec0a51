/*
 * Declares Retrofit suspend endpoints for logging in with an AuthRequest body and for refreshing
 * the token. Both return the raw Response, so the caller has to check the status.
 */
package com.application.gatindo.api.services

import com.application.gatindo.api.UriService
import com.application.gatindo.api.model.AuthRequest
import com.application.gatindo.model.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {

    @POST(UriService.LOGIN)
    suspend fun login(
        @Body authRequest: AuthRequest
    ): Response<User.Auth.AuthResponse>

    @POST("auth/refresh")
    suspend fun refreshToken(): Response<User.Auth>
}

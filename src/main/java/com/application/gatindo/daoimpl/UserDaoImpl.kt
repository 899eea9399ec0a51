package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.ResponseError
import com.application.gatindo.api.model.AuthRequest
import com.application.gatindo.dao.UserDao
import com.application.gatindo.model.User
import com.google.gson.Gson

class UserDaoImpl(private val apiClientAdapter: ApiClientAdapter) : UserDao {
    /**
     * Null username or password throws at the non-null assertion; the catch below turns that into
     * a status 500 response instead of propagating.
     */
    override suspend fun getUser(username: String?, password: String?):User.Auth.AuthResponse? {
        return try {
            val response= apiClientAdapter.getAuthService().login(AuthRequest(username!!, password!!))
            if(response.isSuccessful){
                response.body()
            }else{
                // parse the error body into a ResponseError
                val errorBody= response.errorBody()?.string()
                val gson= Gson()
                val respError= gson.fromJson(errorBody, ResponseError::class.java)
                // Failure responses reuse AuthResponse, carrying the server's status and message
                // with both trailing fields null.
                User.Auth.AuthResponse(respError.status, respError.message, null, null)
            }
        } catch (e: Exception){
            // Any exception, including a null error body or a parse failure, becomes status 500
            // with the exception message, or its name when it has none.
            User.Auth.AuthResponse(500,e.message ?: e.toString(), null, null)
        }

    }
}

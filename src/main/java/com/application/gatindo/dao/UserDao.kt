/*
 * Declares a suspend lookup that maps nullable credentials to an auth response.
 */
package com.application.gatindo.dao

import com.application.gatindo.model.User

interface UserDao {
    suspend fun getUser(
        username: String?,
        password: String?,
    ): User.Auth.AuthResponse?
}

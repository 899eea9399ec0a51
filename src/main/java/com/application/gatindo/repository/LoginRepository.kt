/*
 * Routes credential checks to the UserDaoImpl set by init on the shared, lazily built instance.
 * getUser passes a null username or password straight through, and it returns null before init.
 */
package com.application.gatindo.repository

import com.application.gatindo.daoimpl.UserDaoImpl
import com.application.gatindo.model.User

class LoginRepository private constructor() {
    private var userDaoImpl: UserDaoImpl? = null


    fun init(userDaoImpl: UserDaoImpl) {
        this.userDaoImpl = userDaoImpl
    }

    suspend fun getUser(username: String?, password: String?): User.Auth.AuthResponse? {
        return this.userDaoImpl?.getUser(username, password)
    }

    companion object {
        val instance: LoginRepository by lazy {
            LoginRepository()
        }
    }

}

/*
 * Declares login callbacks: started, success with the response, or failure message.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.User

interface LoginListener {
    fun onStarted()
    fun onSuccess(responseLogin: User.Auth.AuthResponse?)
    fun onFailure(message: String)
}

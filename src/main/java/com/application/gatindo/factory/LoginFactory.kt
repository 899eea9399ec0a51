package com.application.gatindo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.repository.LoginRepository
import com.application.gatindo.viewmodel.LoginViewModel

class LoginFactory(private val loginRepository: LoginRepository) : ViewModelProvider.Factory{
    /**
     * Only LoginViewModel or its supertypes can be built here; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(LoginViewModel::class.java)){
            // The unchecked cast holds because T is LoginViewModel or a supertype. Every model
            // built shares this repository.
            return LoginViewModel(loginRepository) as T
        }else{
            throw IllegalArgumentException()
        }
    }
}

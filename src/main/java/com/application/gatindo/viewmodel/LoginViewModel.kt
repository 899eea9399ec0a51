package com.application.gatindo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.gatindo.listener.LoginListener
import com.application.gatindo.repository.LoginRepository
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: LoginRepository
) : ViewModel() {
    var loginListener : LoginListener? = null
    var username : String? = null
    var password : String? = null

    /**
     * Notifies onStarted before validating, so a listener gets onStarted even when the fields are
     * empty and onFailure follows at once.
     */
    fun doLogin()  {
        try {
            loginListener?.onStarted()
            if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
                loginListener?.onFailure("Username or password cannot empty")
            }else {
                // The repository call runs in viewModelScope and is cancelled when this ViewModel
                // is cleared; onSuccess then never fires. A failure inside it is caught there, as
                // the outer try only covers what runs before the launch.
                viewModelScope.launch {
                    try {
                        val response = loginRepository.getUser(username, password)
                        loginListener?.onSuccess(response)
                    } catch (e: Exception) {
                        loginListener?.onFailure(e.message ?: e.toString())
                    }
                }
            }
        }catch (e: Exception) {
            loginListener?.onFailure(e.message ?: e.toString())
        }
    }
}

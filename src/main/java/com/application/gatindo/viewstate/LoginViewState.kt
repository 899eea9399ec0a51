/*
 * Holds a loading flag, an optional error message and optional LiveData carrying a String.
 */
package com.application.gatindo.viewstate

import androidx.lifecycle.LiveData

data class LoginViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: LiveData<String>? = null
)

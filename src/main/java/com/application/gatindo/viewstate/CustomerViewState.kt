/*
 * Holds a loading flag, an optional error message and an optional Customer list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.Customer

data class CustomerViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<Customer>? = null
)

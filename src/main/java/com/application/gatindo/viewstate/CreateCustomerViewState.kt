/*
 * Create-customer request state: loading flag, error message and the CreateCustomer result.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.CreateCustomer

data class CreateCustomerViewState(
    var loading : Boolean = false,
    var error : String? = null,
    var data : CreateCustomer? = null,
)

/*
 * Holds a loading flag, an optional error message and an optional PaymentMethod list, all mutable
 * vars.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.PaymentMethod

data class PaymentMethodViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<PaymentMethod>? = null
)

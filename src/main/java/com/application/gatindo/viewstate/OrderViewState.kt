/*
 * Holds a loading flag, an optional error message and an optional Order.OrderResponse.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.Order

data class OrderViewState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: Order.OrderResponse? = null
)

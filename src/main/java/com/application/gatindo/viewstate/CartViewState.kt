/*
 * Holds the cart's item list for its screen, null until set.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.CartItem

data class CartViewState(
    var data : MutableList<CartItem>? = null,
)

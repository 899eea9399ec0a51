/*
 * Holds the cart items whose stock is to be checked.
 */
package com.application.gatindo.api.model

import com.application.gatindo.model.CartItem

data class CheckStockRequest(
    val cartItems: List<CartItem>
)

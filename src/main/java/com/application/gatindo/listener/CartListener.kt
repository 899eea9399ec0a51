/*
 * Declares callbacks for adding and removing a single cart item.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.CartItem

interface CartListener {
    fun addCart(cart: CartItem)
    fun removeCart(cart: CartItem)
}

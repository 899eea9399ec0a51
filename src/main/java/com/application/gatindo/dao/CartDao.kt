/*
 * Declares suspend operations on a cart of CartItem entries: regular and borrowed counts, saving,
 * reading and clearing the whole cart.
 */
package com.application.gatindo.dao

import com.application.gatindo.model.CartItem

interface CartDao {
    suspend fun addItem(cartItem: CartItem)
    suspend fun removeItem(cartItem: CartItem)
    suspend fun addItemBorrow(cartItem: CartItem)
    suspend fun removeItemBorrow(cartItem: CartItem)
    suspend fun saveCart(cart: MutableList<CartItem>)
    suspend fun getAllCart(): MutableList<CartItem>?
    suspend fun deleteAllCart()
}

/*
 * Keeps one shared cart store, reached through the lazily created instance, and forwards each cart
 * operation to the CartDaoImpl given to init. Until init runs, every call does nothing and
 * getAllCart returns null instead of failing.
 */
package com.application.gatindo.repository

import com.application.gatindo.daoimpl.CartDaoImpl
import com.application.gatindo.model.CartItem

class CartRepository private constructor() {
    private var cartDaoImpl: CartDaoImpl? = null


    /**
     * Replaces any earlier store, and all later calls on the shared instance use this one.
     */
    fun init(cartDaoImpl: CartDaoImpl) {
        this.cartDaoImpl = cartDaoImpl
    }

    suspend fun addItem(cartItem: CartItem){
        this.cartDaoImpl?.addItem(cartItem)
    }

    suspend fun removeItem(cartItem: CartItem){
        this.cartDaoImpl?.removeItem(cartItem)
    }

    suspend fun getAllCart(): MutableList<CartItem>? {
        return this.cartDaoImpl?.getAllCart()
    }

    suspend fun deleteAllCart() {
        this.cartDaoImpl?.deleteAllCart()
    }

    suspend fun addItemBorrow(cartItem: CartItem){
        this.cartDaoImpl?.addItemBorrow(cartItem)
    }

    suspend fun removeItemBorrow(cartItem: CartItem){
        this.cartDaoImpl?.removeItemBorrow(cartItem)
    }

    companion object {
        val instance: CartRepository by lazy {
            CartRepository()
        }
    }

}

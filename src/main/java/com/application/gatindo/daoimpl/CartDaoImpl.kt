/*
 * Keeps the cart as one list stored through Paper under the key "cart". Each add or remove reads
 * the whole list, changes the entry whose product id matches and writes the full list back.
 * Regular and borrowed counts live on the same entry.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.dao.CartDao
import com.application.gatindo.model.CartItem
import io.paperdb.Paper

class CartDaoImpl() : CartDao {
    override suspend fun addItem(cartItem: CartItem) {
        val list = getAllCart()
        // singleOrNull gives null for zero or several matches, so only a single matching entry is
        // changed in place.
        var item = list?.singleOrNull {
            it.product.id == cartItem.product.id
        }
        if (item == null) {
            // A new entry takes its incoming quantity plus one, so an incoming 0 is stored as 1.
            cartItem.quantity = cartItem.quantity + 1
            list?.add(cartItem)
        } else {
            item.quantity = item.quantity + 1
        }
        saveCart(list!!)
    }

    override suspend fun removeItem(cartItem: CartItem) {
        val list = getAllCart()
        var item = list?.singleOrNull {
            it.product.id == cartItem.product.id
        }
        if (item != null) {
            // A count of 1 drops to 0 and the entry leaves the list. A count at zero or below is
            // removed directly.
            if (item.quantity > 0) {
                item.quantity = item.quantity - 1
                if (item.quantity == 0) {
                    list?.remove(item)
                }
            } else {
                list?.remove(item)
            }
        }
        saveCart(list!!)
    }

    override suspend fun saveCart(cart: MutableList<CartItem>) {
        Paper.book().write("cart", cart)
    }

    override suspend fun getAllCart(): MutableList<CartItem>? {
        // The empty default means a missing key yields an empty list.
        val data = Paper.book().read<ArrayList<CartItem>>("cart", ArrayList())
        return data
    }

    override suspend fun deleteAllCart() {
        Paper.book().delete("cart")
    }

    override suspend fun addItemBorrow(cartItem: CartItem) {
        val list = getAllCart()
        var item = list?.singleOrNull {
            it.product.id == cartItem.product.id
        }
        if (item == null) {
            cartItem.quantityBorrow = cartItem.quantityBorrow + 1
            list?.add(cartItem)
        } else {
            item.quantityBorrow = item.quantityBorrow + 1
        }
        saveCart(list!!)
    }

    override suspend fun removeItemBorrow(cartItem: CartItem) {
        val list = getAllCart()
        var item = list?.singleOrNull {
            it.product.id == cartItem.product.id
        }
        // Borrowed items stay in the cart even when their count reaches zero
        if (item != null && item.quantityBorrow > 0) {
            item.quantityBorrow = item.quantityBorrow - 1
        }
        saveCart(list!!)
    }
}

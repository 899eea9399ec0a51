/*
 * Translates between adapter positions and PaymentMethod keys for the selection library, using the
 * adapter's lookups in both directions.
 */
package com.application.idong.mypdam.ui.payment

import androidx.recyclerview.selection.ItemKeyProvider
import com.application.gatindo.adapter.PaymentMethodAdapter
import com.application.gatindo.model.PaymentMethod

/**
 * Item key provider
 */

class MyItemKeyProvider(
    private val adapter: PaymentMethodAdapter
) : ItemKeyProvider<PaymentMethod>(SCOPE_CACHED) {
    override fun getKey(position: Int): PaymentMethod? = adapter.getItem(position)

    /**
     * The reverse lookup uses only the key's id, not the whole object.
     */
    override fun getPosition(key: PaymentMethod): Int = adapter.getPosition(key.id)
}

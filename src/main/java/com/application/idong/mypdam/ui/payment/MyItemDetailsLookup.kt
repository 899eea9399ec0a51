/*
 * Maps a touch event to the selection details of the PaymentMethod row under it, for the
 * RecyclerView selection library.
 */
package com.application.idong.mypdam.ui.payment

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.adapter.PaymentMethodAdapter
import com.application.gatindo.model.PaymentMethod

/**
 * Informasi dari komponen terhadap MotionEvent
 */

class MyItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<PaymentMethod>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<PaymentMethod>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        // A null view means the touch fell outside every row, so no details are returned.
        if (view != null) {
            // Every child is cast to PaymentMethodAdapter.ViewHolder, which supplies its own
            // details.
            return (recyclerView.getChildViewHolder(view) as PaymentMethodAdapter.ViewHolder).getItemDetails()
        }
        return null
    }
}

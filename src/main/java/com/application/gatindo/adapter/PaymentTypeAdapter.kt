/*
 * Shows payment types as a single-choice row of buttons and reports the chosen KeyValue to a
 * PaymentTypeListener. selectedItem holds the highlighted position and starts at 0, so the first
 * item is shown selected and reported as soon as it is bound. A click moves selectedItem and
 * rebinds the old and new rows, so only one button stays filled.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.listener.PaymentTypeListener
import com.application.gatindo.model.KeyValue

class PaymentTypeAdapter(private val paymentTypeListener: PaymentTypeListener) : RecyclerView.Adapter<PaymentTypeAdapter.ViewHolder>() {
    private var selectedItem = 0
    private val paymentMethods = mutableListOf<KeyValue>()

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val btnPaymentMethod : Button = itemView.findViewById(R.id.btnPaymentMethod)
    }

    fun updateData(newCategory: List<KeyValue>) {
        paymentMethods.clear()
        paymentMethods.addAll(newCategory)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_type, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = paymentMethods[position]
        holder.btnPaymentMethod.text = paymentMethods[position].text
        // Every bind first resets the outline style, because a recycled holder may still carry the
        // filled look of a previously selected row.
        holder.btnPaymentMethod.setBackgroundResource(R.drawable.button_outline_primary)
        holder.btnPaymentMethod.setTextColor(ContextCompat.getColor(holder.itemView.context,
            R.color.colorSecondary))

        if (selectedItem == position){
            holder.btnPaymentMethod.setBackgroundResource(R.drawable.button_fill_primary)
            holder.btnPaymentMethod.setTextColor(ContextCompat.getColor(holder.itemView.context,
                R.color.colorWhite))
            // The listener is called whenever the selected row binds, not only on clicks, so it
            // can fire again after scrolling or a rebind.
            paymentTypeListener.onSelectPaymentType(paymentMethods[selectedItem])
        }

        holder.btnPaymentMethod.setOnClickListener {
            val previousSelected = selectedItem
            selectedItem = position
            // For example, with row 0 selected, tapping row 2 sets selectedItem to 2 and rebinds
            // only rows 0 and 2.
            notifyItemChanged(previousSelected) // deselect previous selected item
            notifyItemChanged(position) // select current item
            paymentTypeListener.onSelectPaymentType(paymentMethods[position])
        }
    }
}

/*
 * Shows a read-only list of order payments, with each row giving the payment method's name and the
 * amount paid. updateData copies the given items into the adapter's own list and redraws all rows.
 * There is no click or selection handling.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.databinding.ItemPaymentMethodSimpleBinding
import com.application.gatindo.model.OrderPembayaranItem
import com.application.gatindo.utils.GeneralUtil

class SimplePaymentMethodAdapter : RecyclerView.Adapter<SimplePaymentMethodAdapter.ViewHolder>() {
    private val listPaymentMethod = mutableListOf<OrderPembayaranItem>()

    inner class ViewHolder(private val binding: ItemPaymentMethodSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(orderPembayaranItem: OrderPembayaranItem) {
            binding.tvPaymentMethod.text = orderPembayaranItem.metode_pembayaran.nama
            // jumlah is passed to GeneralUtil.parseDecimalThousand as a string and prefixed with
            // "Rp. ", the same format the other price rows in this package use.
            binding.tvAmount.text =
                "Rp. ${GeneralUtil.parseDecimalThousand(orderPembayaranItem.jumlah.toString())}"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item =
            ItemPaymentMethodSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(item);
    }

    override fun getItemCount(): Int {
        return listPaymentMethod.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listPaymentMethod[position]
        holder.bind(data)
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list don't
     * show until the next call.
     */
    fun updateData(newListPaymentMethod: List<OrderPembayaranItem>) {
        listPaymentMethod.clear()
        listPaymentMethod.addAll(newListPaymentMethod)
        notifyDataSetChanged()
    }
}

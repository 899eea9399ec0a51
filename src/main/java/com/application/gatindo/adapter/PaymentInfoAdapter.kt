/*
 * Shows a fixed list of payment entries, each drawn with the name and icon of its matching method
 * from KeyValueData.paymentMethod().
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.gatindo.databinding.ItemPaymentInfoBinding
import com.application.gatindo.model.PaymentInfo
import com.application.gatindo.model.PaymentMethod
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.KeyValueData

internal class PaymentInfoAdapter : RecyclerView.Adapter<PaymentInfoAdapter.ViewHolder>() {

    private val paymentInfo: MutableList<PaymentInfo> = mutableListOf()

    /**
     * Replaces all entries and redraws every row; there is no filtering, so paymentInfo is the
     * only list read.
     */
    fun updateData(newPaymentInfo: MutableList<PaymentInfo>) {
        paymentInfo.clear()
        paymentInfo.addAll(newPaymentInfo)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ItemPaymentInfoBinding = ItemPaymentInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return paymentInfo.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(paymentInfo[position])
    }

    inner class ViewHolder(private val binding: ItemPaymentInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentInfo: PaymentInfo) {
            // first throws if no method has this paymentId, so every PaymentInfo must carry an id
            // found in that list.
            val payment: PaymentMethod = KeyValueData.paymentMethod().first{ it.id == paymentInfo.paymentId }

            binding.apply {
                ivPaymentMethod.setImageResource(payment.icon)
                tvPaymentMethod.text = payment.text
                tvAmount.text = GeneralUtil.parseDecimalThousand(paymentInfo.amount.toString())
                // The due date is inserted as stored, with no formatting.
                tvDueDate.text = "Tgl pelunasan ${paymentInfo.dueDate}"

                // Method id "1" hides the due date; every other id shows it. Setting visibility in
                // both branches stops a recycled row from keeping the previous state.
                if (payment.id == "1") {
                    tvDueDate.visibility = View.GONE
                }
                else {
                    tvDueDate.visibility = View.VISIBLE
                }
            }
        }
    }
}

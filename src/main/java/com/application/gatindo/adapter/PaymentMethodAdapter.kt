/*
 * Shows payment methods as rows whose selected state comes from an androidx SelectionTracker keyed
 * by PaymentMethod objects. updateData replaces the list and redraws every row. onBindViewHolder
 * asks the tracker whether each row's item is selected, and bind marks the row view activated to
 * match. getItemDetails gives the tracker a touched row's position and key, while getItem and
 * getPosition map between positions and items.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.databinding.ItemPaymentMethodBinding
import com.application.gatindo.model.PaymentInfo
import com.application.gatindo.model.PaymentMethod

class PaymentMethodAdapter : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {
    internal val listPaymentMethod = mutableListOf<PaymentMethod>()
    private val listPaymentInfo = mutableListOf<PaymentInfo>()
    /**
     * Must be assigned before rows are bound, because onBindViewHolder reads each row's selected
     * state from it.
     */
    var tracker: SelectionTracker<PaymentMethod>? = null

    inner class ViewHolder(private val binding: ItemPaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentMethod: PaymentMethod, isActivated: Boolean = false) {
            binding.ivPaymentMethod.setImageResource(paymentMethod.icon)
            binding.ivPaymentMethod.setBackgroundResource(paymentMethod.background)
            binding.tvPaymentMethod.setText(paymentMethod.text)
            // Set on every bind, so a recycled row drops the selected look of the item it showed
            // before.
            itemView.isActivated = isActivated
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<PaymentMethod> =
            object : ItemDetailsLookup.ItemDetails<PaymentMethod>() {
                override fun getPosition(): Int = bindingAdapterPosition
                // Inside this object, position is its own getPosition(), so the key is the item at
                // the holder's current bindingAdapterPosition.
                override fun getSelectionKey(): PaymentMethod? = listPaymentMethod[position]
                // Returning true treats the whole row as the selection hotspot, so a tap anywhere
                // on it can select the item.
                override fun inSelectionHotspot(e: MotionEvent) = true
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item =
            ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(item);
    }

    override fun getItemCount(): Int {
        return listPaymentMethod.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listPaymentMethod[position]
        tracker?.let {
            val isActivated = it.isSelected(data)
            holder.bind(data, isActivated)
        }
    }

    fun updateData(newListPaymentMethod: List<PaymentMethod>) {
        listPaymentMethod.clear()
        listPaymentMethod.addAll(newListPaymentMethod)
        notifyDataSetChanged()
    }

    fun updatePaymentInfo(newListPaymentInfo: List<PaymentInfo>) {
        listPaymentInfo.clear()
        listPaymentInfo.addAll(newListPaymentInfo)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself rather than a copy, so it reflects later updateData calls.
     */
    fun getData(): List<PaymentMethod> {
        return listPaymentMethod
    }

    fun getItem(position: Int) : PaymentMethod {
        return listPaymentMethod[position]
    }

    /**
     * A linear scan that returns from inside forEachIndexed with the first index whose id matches,
     * or -1 when none does; for example, ids [a, b, b] and "b" give 1.
     */
    fun getPosition(id:String) : Int {
        var position =-1
        listPaymentMethod.forEachIndexed{index,value ->
            if (value.id == id){
                position = index
                return position
            }
        }
        return position
    }
}

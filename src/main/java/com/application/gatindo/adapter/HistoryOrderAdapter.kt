/*
 * Shows a searchable list of past orders: updateData loads historyOrders, getFilter narrows it
 * into historyOrdersFiltered, and the binding methods read only the filtered list. Both fields
 * start as the same list object, so loaded rows appear directly until a search publishes a
 * separate one. ViewHolder.bind colours each row by status and passes the tapped History to the
 * listener.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.gatindo.R
import com.application.gatindo.databinding.ItemHistoryOrderBinding
import com.application.gatindo.listener.HistoryListener
import com.application.gatindo.model.History
import com.application.gatindo.utils.ExtensionFunction
import com.application.gatindo.utils.GeneralUtil

import java.util.Locale

internal class HistoryOrderAdapter(private val listener: HistoryListener) : RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder>(), Filterable {

    private val historyOrders: MutableList<History> = mutableListOf()
    /**
     * Aliases historyOrders until publishResults replaces it, so rows from updateData show without
     * any filter run.
     */
    private var historyOrdersFiltered: MutableList<History> = historyOrders

    /**
     * Mutates the list in place instead of reassigning it, which keeps the alias in
     * historyOrdersFiltered intact, then redraws every row.
     */
    fun updateData(newHistory: MutableList<History>) {
        historyOrders.clear()
        historyOrders.addAll(newHistory)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ItemHistoryOrderBinding = ItemHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return historyOrdersFiltered.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(historyOrdersFiltered[position])
    }

    inner class ViewHolder(private val binding: ItemHistoryOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(history: History) {
            binding.apply {
                tvTransactionRef.text = history.kode_transaksi
                tvTransactionDate.text = history.tanggal

                // Only status 1 is green; any other code falls to red. Both branches set text
                // colour and background, so a recycled row never keeps the old colours.
                if (history.status == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGreenDark))
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_round_green)
                }
                else {
                    tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorRedDark))
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_round_red)
                }

                tvStatus.text = history.status_label

                // with(ExtensionFunction) brings its getInitial extension into scope for this one
                // call.
                tvInitialCustomer.text = with(ExtensionFunction) { history.nama_pelanggan.getInitial() }
                tvCustomerName.text = history.nama_pelanggan
                tvCustomerAddress.text = history.alamat_pelanggan
                // The total is formatted from its plain string form and followed by the payment
                // method in brackets.
                tvAmount.text = "Rp. ${GeneralUtil.parseDecimalThousand(history.total.toString())} (${history.metode_pembayaran})"

                // Replaced on every bind, so a recycled view reports the History it now shows.
                itemView.setOnClickListener {
                    listener.onSelectHistory(history)
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(searchText: CharSequence?): FilterResults {
                val query = searchText.toString()
                // The shown list is only replaced in publishResults, on the main thread.
                val filtered = if (query.isEmpty()) {
                    // An empty query returns historyOrders itself, not a copy, so clearing the
                    // search makes both fields share one list again.
                    historyOrders
                } else {
                    val filteredList: ArrayList<History> = ArrayList()
                    for (row: History in historyOrders) {
                        // A row matches when the lowercased query is a substring of any of five
                        // lowercased fields; total is compared as text, so a total of 150000
                        // matches the query 500.
                        if (row.kode_transaksi.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            or row.nama_pelanggan.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            or row.total.toString().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            or row.metode_pembayaran.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            or row.status_label.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            @Suppress("unchecked_cast")
            override fun publishResults(searchText: CharSequence?, results: FilterResults?) {
                historyOrdersFiltered = results?.values as ArrayList<History>
                notifyDataSetChanged()
            }
        }
    }
}

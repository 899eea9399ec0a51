/*
 * Lists product prices as tappable rows. Each row shows harga_jual passed through
 * GeneralUtil.parseDecimalThousand with an "Rp. " prefix, and a tap hands that row's ProdukHarga
 * to the ProductPriceListener. updateData replaces the whole list and redraws every row.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.listener.ProductPriceListener
import com.application.gatindo.model.ProdukHarga
import com.application.gatindo.utils.GeneralUtil

class ProdukHargaAdapter(private val productPriceListener: ProductPriceListener) : RecyclerView.Adapter<ProdukHargaAdapter.ViewHolder>() {
    private var datas = mutableListOf<ProdukHarga>()


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvPrice : TextView = itemView.findViewById(R.id.tvPrice)
    }

    /**
     * Clears before adding, so the adapter holds exactly the given items, in their given order.
     */
    fun updateData(newData: List<ProdukHarga>) {
        this.datas.clear()
        this.datas.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_produk_harga_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var harga = datas[position]
        holder.tvPrice.text = "Rp. ${GeneralUtil.parseDecimalThousand(harga.harga_jual.toString())}"
        holder.itemView.setOnClickListener {
            // The click listener is set again on each bind and captures that bind's item, so a
            // recycled row reports the item it currently shows.
            productPriceListener?.onSelect(harga)
        }
    }
}

/*
 * Shows the products of an order as read-only checkout rows with quantity, name, unit price, line
 * total and an optional borrow count. updateData replaces the held items and redraws all rows.
 * Each bind sets every view, so recycled rows carry no earlier values.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.databinding.ItemCartCheckoutSimpleBinding
import com.application.gatindo.model.OrderProdukItem
import com.application.gatindo.utils.GeneralUtil

class SimpleProductAdapter : RecyclerView.Adapter<SimpleProductAdapter.ViewHolder>() {
    private val cartItems = mutableListOf<OrderProdukItem>()

    inner class ViewHolder(private val binding: ItemCartCheckoutSimpleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(cartItem: OrderProdukItem) {
            binding.apply {
                // The line total: harga_jual is the unit price, shown again in tvHarga.
                val total = cartItem.harga_jual * cartItem.jumlah
                tvTotalItem.text = cartItem.jumlah.toString()
                tvName.text = cartItem.produk.nama
                tvHarga.text = "Rp. ${GeneralUtil.parseDecimalThousand(cartItem.harga_jual.toString())}"
                // For example, jumlah 3 at harga_jual 5000 makes total 15000, which is formatted
                // the same way as the unit price.
                tvTotalHarga.text = "Rp. ${GeneralUtil.parseDecimalThousand(total.toString())}"

                // Hidden again for an item without one, so a recycled row drops an earlier item's
                // borrow label.
                if (cartItem.jumlah_pinjam > 0){
                    tvBorrow.visibility = View.VISIBLE
                    // The label shows the raw jumlah_pinjam, for example "Pinjam : 2", with no
                    // price formatting.
                    tvBorrow.text = "Pinjam : ${cartItem.jumlah_pinjam}"
                } else tvBorrow.visibility = View.GONE
            }
        }
    }

    /**
     * Clears before adding, so the adapter holds only the given items, and an empty list leaves no
     * rows.
     */
    fun updateData(newCart: List<OrderProdukItem>) {
        cartItems.clear()
        cartItems.addAll(newCart)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCartCheckoutSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cartItems[position]
        holder.bind(item)
    }
}

/*
 * Lists cart items with plus and minus steppers. Each click changes the item's quantity in place
 * and passes the item to the listener given at construction. updateData swaps in a new list and
 * redraws all rows.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.gatindo.databinding.ItemCartBinding
import com.application.gatindo.listener.CartListener
import com.application.gatindo.model.CartItem
import com.application.gatindo.utils.GeneralUtil

/*
* adapter for cart recyclerview
* */

class CartListAdapter(mcartListener: CartListener) :
    RecyclerView.Adapter<CartListAdapter.ViewHolder>() {

    private val carts = mutableListOf<CartItem>()
    /**
     * Non-null and fixed at construction, unlike the optional listener in CartCheckoutAdapter.
     */
    private var cartListener: CartListener = mcartListener

    /**
     * Nested rather than inner, so the listener is passed into bind on every bind.
     */
    class ViewHolder(private val binding: ItemCartBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cart: CartItem, cartListener: CartListener) {
            with(binding) {
                tvName.text = cart.product.nama
                // The price is shown without the "Rp. " prefix that the checkout adapter adds.
                tvHarga.text =
                    GeneralUtil.parseDecimalThousand(cart.product.harga_jual.toString())
                tvQuantity.text = "${cart.quantity}"

                // Handlers are set again on each bind, so a recycled row drops the handlers of the
                // item it showed before.
                btnAdd.setOnClickListener {
                    // Pre-increment: the label shows the new value and addCart sees the updated
                    // item, e.g. 2 becomes 3.
                    tvQuantity.text = "${++cart.quantity}"
                    cartListener.addCart(cart)
                }
                btnRemove.setOnClickListener {
                    // No lower bound here; the count can reach zero or below, and whatever follows
                    // is left to removeCart.
                    tvQuantity.text = "${--cart.quantity}"
                    cartListener.removeCart(cart)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCartBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return carts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(carts[position], cartListener)
    }

    /**
     * Holds the same CartItem objects as the given list, so the steppers change the caller's items
     * directly.
     */
    fun updateData(newProduct: List<CartItem>) {
        carts.clear()
        carts.addAll(newProduct)
        notifyDataSetChanged()
    }

}

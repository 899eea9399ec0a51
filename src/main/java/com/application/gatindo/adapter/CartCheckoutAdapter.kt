/*
 * Shows cart items on the checkout screen. Each row is either a single add button or a
 * custom-quantity stepper, depending on whether the item already has a borrow quantity. updateData
 * replaces the whole list and redraws it. The click handlers wired in bind change the CartItem in
 * place, then report it to the listener from setCartListener. Until that listener is set, clicks
 * change only the item and its on-screen counter.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.gatindo.databinding.ItemCartCheckoutBinding
import com.application.gatindo.listener.CartListener
import com.application.gatindo.model.CartItem
import com.application.gatindo.utils.ExtensionFunction.fadeVisibility
import com.application.gatindo.utils.GeneralUtil

class CartCheckoutAdapter() :
    RecyclerView.Adapter<CartCheckoutAdapter.ViewHolder>() {

    /**
     * Null until setCartListener is called; the click lambdas read it when clicked, so a listener
     * set later still receives events.
     */
    private var cartListener: CartListener? = null
    /**
     * The list is new, but its elements are the caller's CartItem objects, so edits in bind change
     * those same objects.
     */
    private val cartItems = mutableListOf<CartItem>()

    /**
     * Replaces the contents wholesale and redraws every row; no diffing is done.
     */
    fun updateData(newCart: List<CartItem>) {
        cartItems.clear()
        cartItems.addAll(newCart)
        notifyDataSetChanged()
    }

    fun setCartListener(cartListener: CartListener) {
        this.cartListener = cartListener
    }

    /**
     * Inner so the click lambdas can reach the adapter's cartListener field.
     */
    inner class ViewHolder(private val binding: ItemCartCheckoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cartItem: CartItem) = with(binding) {

            // condition if borrow with custom quantity
            if (cartItem.quantityBorrow > 0) {
                // Units not yet borrowed, worked out at bind time, e.g. quantity 5 and
                // quantityBorrow 2 give 3, so the add button is wired.
                val qty = cartItem.quantity - cartItem.quantityBorrow

                btnAddItem.fadeVisibility(View.GONE, duration = 1000)
                llCustomQuantity.fadeVisibility(View.VISIBLE)

                tvQuantity.text = "${cartItem.quantityBorrow}"

                // only action button if quantity > 0; cleared otherwise, as a recycled view may
                // still carry the listener from an earlier bind
                if (qty > 0) {
                    btnAdd.setOnClickListener {
                        // Pre-increment, so the label shows the new count and the listener gets
                        // the already-updated item, e.g. 2 becomes 3 before addCart.
                        tvQuantity.text = "${++cartItem.quantityBorrow}"
                        cartListener?.addCart(cartItem)
                    }
                } else btnAdd.setOnClickListener(null)

                btnRemove.setOnClickListener {
                    // No lower bound here; the count can go to zero or below until the list is
                    // refreshed through updateData.
                    tvQuantity.text = "${--cartItem.quantityBorrow}"
                    cartListener?.removeCart(cartItem)
                }
            } else {
                // Items with quantityBorrow zero or below show only the add button.
                btnAddItem.fadeVisibility(View.VISIBLE)
                llCustomQuantity.fadeVisibility(
                    View.GONE,
                    duration = 1000
                )
                // quantityBorrow is left unchanged here, so the row keeps this layout until it is
                // bound again with quantityBorrow above zero.
                btnAddItem.setOnClickListener {
                    cartListener?.addCart(cartItem)
                }
            }

            // The subtotal uses the full quantity, not quantityBorrow, e.g. price 2000 times
            // quantity 3 gives 6000, shown after the "Rp. " prefix.
            val totalSubTotal = cartItem.product.harga_jual * cartItem.quantity

            tvTotalItem.text = "${cartItem.quantity}"
            tvName.text = cartItem.product.nama
            tvHarga.text =
                "Rp. " + GeneralUtil.parseDecimalThousand(cartItem.product.harga_jual.toString())
            tvTotalHarga.text =
                "Rp. " + GeneralUtil.parseDecimalThousand(
                    totalSubTotal.toString()
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCartCheckoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cartItems[position])
    }
}

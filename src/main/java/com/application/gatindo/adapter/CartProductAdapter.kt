/*
 * Shows products in a list with a per-row cart control and filters them by name. updateData fills
 * the product list and updateCart the cart list, and each bind looks the product up by id in the
 * cart list to choose between an add button, which opens a price bottom sheet, and a +/- quantity
 * control. Cart changes are not stored here: they go to CartListener, and a row switches between
 * the two controls only after the caller passes a new cart through updateCart. getFilter replaces
 * productsFiltered, the list that getItemCount and onBindViewHolder read.
 */
package com.application.gatindo.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.api.UriService
import com.application.gatindo.component.dialog.bottomsheet.PriceBottomSheet
import com.application.gatindo.databinding.ItemCartProductBinding
import com.application.gatindo.listener.CartListener
import com.application.gatindo.listener.ProductPriceListener
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.Product
import com.application.gatindo.model.ProdukHarga
import com.application.gatindo.utils.ExtensionFunction
import com.application.gatindo.utils.GeneralUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CartProductAdapter(private val cartListener: CartListener) :
    RecyclerView.Adapter<CartProductAdapter.ViewHolder>(), Filterable {
    inner class ViewHolder(private val binding: ItemCartProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(product: Product) {
            // A new CartItem is built on each bind, so the +/- counter restarts from the cart's
            // amount whenever the row is rebound.
            val item = CartItem(product)
            // Becomes the stock shown in tvStock: with stock 10 and 3 in the cart it shows 7, and
            // + stays enabled.
            var quantity = product.quantity
            // Only the first matching cart entry is used.
            val cart = carts.filter { it.product.id == item.product.id }
            if (cart.isNotEmpty()) {
                // Remaining stock after the amount already in the cart
                quantity -= cart.first().quantity
                // + and - count from the amount already in the cart
                item.quantity = cart.first().quantity
                // Rows already in the cart swap the add button for the quantity control.
                with(ExtensionFunction) { binding.btnAddItem.fadeVisibility(View.GONE, 1000) }
                with(ExtensionFunction) { binding.llCustomQuantity.fadeVisibility(View.VISIBLE,0) }
                binding.tvQuantity.text = cart.first().quantity.toString()
                // With no remaining stock the add listener is cleared, as a recycled view may
                // still carry the listener from an earlier bind.
                if (quantity > 0) {
                    binding.btnAdd.setOnClickListener {
                        // Increments the row's CartItem before handing it to addCart, so the
                        // listener receives the new amount, not a delta.
                        binding.tvQuantity.text = (++item.quantity).toString()
                        cartListener.addCart(item)
                    }
                } else binding.btnAdd.setOnClickListener(null)
                // No lower bound is checked here: at amount 1 a tap passes an item with 0 to
                // removeCart.
                binding.btnRemove.setOnClickListener {
                    binding.tvQuantity.text = (--item.quantity).toString()
                    cartListener.removeCart(item)
                }
            } else {
                // Rows not in the cart are given the reverse swap, since a recycled view may still
                // show the quantity control.
                with(ExtensionFunction) { binding.btnAddItem.fadeVisibility(View.VISIBLE,0) }
                with(ExtensionFunction) { binding.llCustomQuantity.fadeVisibility(View.GONE,1000) }
                binding.btnAddItem.setOnClickListener {
                    // With no stock the tap does nothing.
                    if (product.quantity > 0) {
                        // The sheet is kept in bottomSheetPrice so onSelect can dismiss it. The
                        // chosen price is written into the Product itself before the CartItem is
                        // built.
                        bottomSheetPrice = PriceBottomSheet(object : ProductPriceListener {
                            override fun onSelect(produkHarga: ProdukHarga) {
                                product.harga_jual = produkHarga.harga_jual
                                cartListener.addCart(CartItem(product))
                                bottomSheetPrice?.dismiss()
                            }
                        })
                        bottomSheetPrice?.setData(product.produk_harga)
                        // The row's context must be an AppCompatActivity, or the cast throws.
                        bottomSheetPrice?.show(
                            (itemView.context as AppCompatActivity).supportFragmentManager,
                            PriceBottomSheet.TAG
                        )
                    }
                }
            }
            val url: String = UriService.BASEURL + UriService.IMAGE_PRODUCT + product.gambar
            Glide.with(itemView.context)
                .load(url)
                .fitCenter()
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                )
                .into(binding.ivPhoto)
            // Uses the stock left after the cart amount, not product.quantity.
            binding.tvStock.text = "Stok : ${quantity} ${product.satuan}"
            binding.tvName.text = product.nama
            // The price shown is the first produk_harga entry, or 0.0 when the list is null or
            // empty, not the price picked in the sheet.
            val harga = product.produk_harga?.let {
                if (it.isEmpty()) {
                    0.0
                } else {
                    it.first().harga_jual
                }
            } ?: 0.0

            binding.tvHarga.text = "${GeneralUtil.parseDecimalThousand(harga.toString())} ..."
        }
    }

    private val products: MutableList<Product> = arrayListOf()
    private val carts: MutableList<CartItem> = arrayListOf()
    /**
     * Starts as the same list object as products, so updateData shows through it until a non-empty
     * filter replaces it with a separate list.
     */
    private var productsFiltered: List<Product>? = products
    /**
     * Refers to the most recently opened sheet: each add tap replaces it.
     */
    var bottomSheetPrice: PriceBottomSheet? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemCartProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (productsFiltered != null) productsFiltered!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads bindingAdapterPosition rather than the position argument.
        val product = productsFiltered!![holder.bindingAdapterPosition]
        holder.bind(product)
    }

    /**
     * Does not re-run the filter, so after a non-empty search the shown list keeps its old
     * contents.
     */
    fun updateData(newProduct: List<Product>) {
        products.clear()
        products.addAll(newProduct)
        notifyDataSetChanged()
    }

    /**
     * A full rebind lets every row recompute its cart state and remaining stock.
     */
    fun updateCart(newCart: List<CartItem>) {
        carts.clear()
        carts.addAll(newCart)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charSearch = charSequence.toString()
                // An empty query restores the full list; otherwise the match is case-insensitive
                // on nama. The shown list is only replaced in publishResults, on the main thread.
                val filtered = if (charSearch.isEmpty()) {
                    products
                } else {
                    products.filter {
                        it.nama.lowercase().contains(charSearch.lowercase())
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, results: FilterResults?) {
                // Runs on the main thread, where the shown list is swapped and all rows are
                // redrawn.
                productsFiltered = results!!.values as ArrayList<Product>
                notifyDataSetChanged()
            }
        }
    }
}

/*
 * Shows product prices in a two-column grid inside a bottom sheet that opens at full screen
 * height. The caller passes the prices to setData before showing it, because onCreateView fills
 * the grid once through showData. The listener is handed to ProdukHargaAdapter, so choosing a
 * price is handled there, not in this class. With no prices a toast appears instead of a list.
 */
package com.application.gatindo.component.dialog.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.ProdukHargaAdapter
import com.application.gatindo.listener.ProductPriceListener
import com.application.gatindo.model.ProdukHarga
import com.application.gatindo.utils.ViewUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PriceBottomSheet(
    // null only when the system re-creates the sheet (rotation, process restore); it then closes
    private val productPriceListener: ProductPriceListener? = null
): BottomSheetDialogFragment() {

    private var rvPrice: RecyclerView? = null
    private var produkHargaAdapter: ProdukHargaAdapter? = null
    /**
     * Holds a copy of the caller's prices, so later changes to the caller's list are not shown.
     */
    private val data: MutableList<ProdukHarga> = mutableListOf()

    companion object {
        // Fragment tag for callers showing this sheet.
        const val TAG: String = "price_bottom_sheet"
    }

    /**
     * Replaces, not appends: the grid shows only the last list given before the view is built.
     */
    fun setData(data: List<ProdukHarga>) {
        this.data.clear()
        this.data.addAll(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE,
            R.style.AppBottomSheetDialogTheme);
        // Re-created by the system without its listener and data: closed; its screen opens it anew
        if (productPriceListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The peek height equals the screen height in pixels, so the sheet never rests
            // half-open.
            sheetBehavior.setPeekHeight(context?.resources?.displayMetrics?.heightPixels!!)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_price, null)

        val bsTitle = view.findViewById<TextView>(R.id.bsTitle)
        rvPrice = view.findViewById(R.id.rvPrice)
        // Fixed heading text; unlike the key-value sheet, nothing sets it from outside.
        bsTitle.text = "Pilih Harga Produk"
        showData()

        return view
    }

    private fun showData() {
        // With no prices the grid gets no adapter and stays empty behind the toast.
        if (data.isNotEmpty()) {
            produkHargaAdapter = ProdukHargaAdapter(productPriceListener!!)
            produkHargaAdapter?.updateData(data)
            rvPrice?.adapter = produkHargaAdapter
            // Two columns: six prices fill three rows.
            rvPrice?.layoutManager = GridLayoutManager(context, 2)
        } else {
            ViewUtil.showToast(requireContext(), "Request data eror")
        }
    }
}

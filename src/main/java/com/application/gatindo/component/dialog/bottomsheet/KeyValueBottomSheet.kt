/*
 * Shows a list of key-value items in a bottom sheet, optionally with a search box that narrows the
 * list as the user types. The caller sets the title, the search flag and the items before showing
 * it, because onCreateView reads all three once when it builds the view and calls showData. The
 * listener is handed to KeyValueAdapter, so taps on items are handled there, not in this class.
 * The fragment is also the search field's TextWatcher and sends each change to the adapter's
 * filter.
 */
package com.application.gatindo.component.dialog.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.KeyValueAdapter
import com.application.gatindo.listener.KeyValueListener
import com.application.gatindo.model.KeyValue
import com.application.gatindo.utils.ViewUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class KeyValueBottomSheet(
    // null only when the system re-creates the sheet (rotation, process restore); it then closes
    private val keyValueListener: KeyValueListener? = null
): BottomSheetDialogFragment(), TextWatcher {

    /**
     * Holds a copy of the caller's items, so later changes to the caller's list are not shown.
     */
    private val data: MutableList<KeyValue> = mutableListOf()
    /**
     * Stays null when there are no items, so onTextChanged then does nothing.
     */
    private var keyValueAdapter: KeyValueAdapter? = null
    private var query: EditText? = null
    private var llQuery: LinearLayout? = null
    private var rvContent: RecyclerView? = null
    /**
     * Passed to the adapter, and shown in the heading only when the search filter is on; otherwise
     * the heading keeps its layout text.
     */
    var title: String = ""
    /**
     * Read only in onCreateView, so changing it after the view exists does not show or hide the
     * search box.
     */
    private var isNeedSearchFilter: Boolean = false

    fun setSearchFilter(isNeedSearchFilter: Boolean) {
        this.isNeedSearchFilter = isNeedSearchFilter
    }

    /**
     * Replaces, not appends: calling it twice with three items and then two leaves two items.
     */
    fun setData(data: List<KeyValue>) {
        this.data.clear()
        this.data.addAll(data)
    }

    /**
     * Clearing the text fires onTextChanged, which passes the empty text to the adapter's filter.
     */
    fun clearFilter() {
        if (isNeedSearchFilter) {
            query?.text?.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE,
            R.style.AppBottomSheetDialogTheme);
        // Re-created by the system without its listener and data: closed; its screen opens it anew
        if (keyValueListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet's view exists only once the dialog is shown, so its behavior is set up here.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The peek height equals the screen height, e.g. 2340 pixels on a 2340-pixel-tall
            // screen, so the sheet does not rest half-open.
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
        val view = inflater.inflate(R.layout.bottomsheet_keyvalue, null)

        val bsTitle = view.findViewById<TextView>(R.id.bsTitle)
        query = view.findViewById(R.id.etSearchQuery)
        llQuery = view.findViewById(R.id.llSearch)
        rvContent = view.findViewById(R.id.rvContent)

        if (isNeedSearchFilter) {
            llQuery?.visibility = View.VISIBLE
            bsTitle.text = "Pilih ${this.title}"
            query?.hint = "Cari..."
            query?.addTextChangedListener(this)
        } else {
            llQuery?.visibility = View.GONE
        }

        // Runs after the views are found, because showData fills rvContent.
        showData()

        return view
    }

    private fun showData() {
        // With no items a toast appears and the list gets no adapter, so typing in the search box
        // changes nothing.
        if (data.isNotEmpty()) {
            keyValueAdapter = KeyValueAdapter(this.title, keyValueListener!!)
            keyValueAdapter?.updateData(data)
            rvContent?.layoutManager = LinearLayoutManager(context)
            rvContent?.adapter = keyValueAdapter

            // Added each time showData runs, which happens once per onCreateView.
            val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.divider_solid_gray)!!)
            rvContent?.addItemDecoration(itemDecorator)
        } else {
            ViewUtil.showToast(requireContext(), "Request data eror")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Gets the whole current text of the field on each keystroke, not just the changed
        // characters.
        keyValueAdapter?.filter?.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

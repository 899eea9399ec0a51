/*
 * Shows a full-height bottom sheet of customers, filtered as the user types, and passes the picked
 * customer to the listener given at construction. The caller sets the list with setDataCustomer
 * and the editable flag before the view is created, because showCustomer reads both only once, in
 * onCreateView. The add icon navigates to the create-customer screen with a source tag. When a
 * Customer and a Boolean edit flag appear in the current back-stack entry's saved state,
 * onViewCreated merges the customer into the list, refreshes the adapter and selects it.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.CustomerAdapter
import com.application.gatindo.listener.CustomerListener
import com.application.gatindo.model.Customer
import com.application.gatindo.utils.ExtensionFunction.replace
import com.application.gatindo.utils.ViewUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomerBottomSheet(
    // null only when the system re-creates the sheet (rotation, process restore); it then closes
    private val customerListener: CustomerListener? = null
) : BottomSheetDialogFragment(), TextWatcher {

    companion object {
        const val TAG_CUSTOMER_BS = "customer_bottomsheet"
    }

    private var rvCustomer: RecyclerView? = null
    private var customerAdapter: CustomerAdapter? = null
    /**
     * Starts as an empty list rather than null, so showCustomer builds the adapter even if
     * setDataCustomer was never called.
     */
    private var dataCustomer: MutableList<Customer>? = mutableListOf()
    private var editable = true

    /**
     * Refills the existing list in place, so a second call keeps only the second set of data.
     */
    fun setDataCustomer(data: List<Customer>) {
        dataCustomer?.clear()
        dataCustomer?.addAll(data)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system without its listener and data: closed; its screen opens it anew
        if (customerListener == null) dismiss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {

            val bottomSheetDialog = it as BottomSheetDialog

            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
            )

            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            // heightPixels is nullable and let runs even on null, so it1!! throws if the sheet
            // shows without a context; a peek height equal to the screen height together with
            // STATE_EXPANDED opens the sheet at full height.
            context?.resources?.displayMetrics?.heightPixels.let { it1 -> behaviour.peekHeight = it1!! }
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog supplies the container.
        val view = inflater.inflate(R.layout.bottomsheet_customer, null)
        val bsTitle = view.findViewById<TextView>(R.id.bsTitle)
        val etSearchQuery = view.findViewById<EditText>(R.id.etSearchQuery)
        rvCustomer =  view.findViewById(R.id.rvCustomer)
        val ivAddCustomerFromBS = view.findViewById<ImageView>(R.id.ivAddCustomerFromBS)
        bsTitle.text = "Pilih Customer"
        etSearchQuery.hint = "Cari by nama, telepon, atau alamat"

        // The fragment is its own TextWatcher, and only onTextChanged does any work.
        etSearchQuery.addTextChangedListener(this)

        showCustomer()

        ivAddCustomerFromBS.setOnClickListener {
            val bundle = bundleOf("source" to TAG_CUSTOMER_BS)
            // The create screen receives TAG_CUSTOMER_BS as its source, the same key onViewCreated
            // later reads the returned customer from.
            findNavController().navigate(R.id.nav_create_customer, bundle)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An edited customer replaces its entry; a new one is put at the top
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("${TAG_CUSTOMER_BS}_edit")
            ?.observe(viewLifecycleOwner) { result ->
                // One customer observer at a time: each flag value replaces the one before
                findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Customer>(TAG_CUSTOMER_BS)?.removeObservers(viewLifecycleOwner)
                // For example, with the flag true and a returned customer of id 7, the entry with
                // id 7 is swapped in place; with the flag false, the customer is inserted at index
                // 0 whatever its id.
                if (result) {
                    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Customer>(TAG_CUSTOMER_BS)
                        ?.observe(viewLifecycleOwner) { editCustomer ->
                            dataCustomer =  dataCustomer?.replace(editCustomer) {
                                it.id == editCustomer.id
                            }?.toMutableList()

                            customerAdapter?.updateData(dataCustomer!!)
                            // The edited customer comes back chosen, once
                            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Customer>(TAG_CUSTOMER_BS)
                            view.post { customerListener?.onSelectCustomer(editCustomer) } // after the sheet has shown
                        }
                } else {
                    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Customer>(TAG_CUSTOMER_BS)
                        ?.observe(viewLifecycleOwner) { newCustomer ->
                            dataCustomer?.add(0, newCustomer)
                            customerAdapter?.updateData(dataCustomer!!)
                            // Taken once: a sheet opened later has it in the server's list already
                            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Customer>(TAG_CUSTOMER_BS)
                            view.post { customerListener?.onSelectCustomer(newCustomer) } // after the sheet has shown
                        }
                }
            }
    }

    private fun showCustomer() {
        // The list is non-null from the start, so this toast branch runs only if dataCustomer was
        // later set to null.
        if (dataCustomer != null) {
            customerAdapter = CustomerAdapter(customerListener).apply {
                // requireParentFragment throws unless the sheet was shown from a fragment's child
                // fragment manager.
                setParentFragment(requireParentFragment())
                updateData(dataCustomer!!)
                setEditable(editable)
            }

            rvCustomer?.layoutManager = LinearLayoutManager(context)
            rvCustomer?.adapter = customerAdapter
        } else {
            ViewUtil.showToast(requireContext(), "Request data eror")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs Android's Filter, which filters asynchronously; before the adapter exists, typed
        // text is ignored.
        customerAdapter?.filter?.filter(s) ?: return
    }

    override fun afterTextChanged(s: Editable?) {}

}

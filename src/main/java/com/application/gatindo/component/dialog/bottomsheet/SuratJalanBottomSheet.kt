/*
 * Shows a searchable, full-height bottom sheet that lists SuratJalan items and takes back items
 * created or edited on another screen. The caller passes a listener in the constructor and fills
 * the list with setDataSuratJalan before the view is built, since showSuratJalan hands that list
 * to the adapter only once, in onCreateView. The add icon navigates to the create screen, tagged
 * with TAG_SURAT_JALAN_BS. That screen's result returns through the current back stack entry's
 * saved state as a Boolean flag and an item. The flag chooses whether the item replaces its match
 * by id or goes to the top of the list.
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
import com.application.gatindo.adapter.SuratJalanAdapter
import com.application.gatindo.listener.SuratJalanListener
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.utils.ExtensionFunction.replace
import com.application.gatindo.utils.ViewUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SuratJalanBottomSheet(
    // null only when the system re-creates the sheet (rotation, process restore); it then closes
    private val suratJalanListener: SuratJalanListener? = null
) : BottomSheetDialogFragment(), TextWatcher {
    private var rvSuratJalan: RecyclerView? = null
    private var suratJalanAdapter: SuratJalanAdapter? = null
    /**
     * Starts empty rather than null, so the list branch in showSuratJalan runs unless a later
     * reassignment leaves it null.
     */
    private var dataSuratJalan: MutableList<SuratJalan>? = ArrayList()
    /**
     * Read only in showSuratJalan, so changing it after the view is built does not reach the
     * adapter.
     */
    var editable: Boolean = true


    /**
     * Refills the list in place without telling the adapter.
     */
    fun setDataSuratJalan(data: List<SuratJalan>) {
        dataSuratJalan?.clear()
        dataSuratJalan?.addAll(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system without its listener and data: closed; its screen opens it anew
        if (suratJalanListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded to the screen height
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?

            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            val metrics = context?.resources?.displayMetrics
            val displayHeight = metrics?.heightPixels
            // Setting the peek height to the full display height means a collapsed sheet still
            // fills the screen, so it opens at full height as well as expanded.
            behaviour.peekHeight = displayHeight!!
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_surat_jalan, null)
        val bsTitle = view.findViewById<TextView>(R.id.bsTitle)
        val etSearchQuery = view.findViewById<EditText>(R.id.etSearchQuery)
        rvSuratJalan = view.findViewById(R.id.rvSuratJalan)
        val ivAddSuratJalan = view.findViewById<ImageView>(R.id.ivAddSuratJalanFromBS)

        bsTitle.text = "Pilih Surat Jalan"
        etSearchQuery.hint = "Cari by nomor atau tanggal"

        // The fragment is its own TextWatcher; only onTextChanged does any work.
        etSearchQuery.addTextChangedListener(this)

        showSuratJalan()

        // Passes TAG_SURAT_JALAN_BS as "source" to the create screen, which tells that screen
        // where its result should go.
        ivAddSuratJalan.setOnClickListener {
            findNavController().navigate(
                R.id.nav_create_surat_jalan, bundleOf(
                    "source" to TAG_SURAT_JALAN_BS
                )
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens for the "<tag>_edit" flag; each value sets up a fresh observer for the returned
        // item under the bare tag key.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "${TAG_SURAT_JALAN_BS}_edit"
        )
            ?.observe(viewLifecycleOwner) {
                // One item observer at a time: each flag value replaces the one before
                findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<SuratJalan>(TAG_SURAT_JALAN_BS)?.removeObservers(viewLifecycleOwner)
                if (it) {
                    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<SuratJalan>(
                        TAG_SURAT_JALAN_BS
                    )
                        ?.observe(viewLifecycleOwner) { suratJalan ->
                            dataSuratJalan = dataSuratJalan?.replace(suratJalan) { x ->
                                x.id == suratJalan.id
                            }?.toMutableList()
                            suratJalanAdapter?.updateData(dataSuratJalan!!)
                        }
                } else {
                    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<SuratJalan>(
                        TAG_SURAT_JALAN_BS
                    )
                        ?.observe(viewLifecycleOwner) { suratJalan ->
                            dataSuratJalan?.add(0, suratJalan)
                            suratJalanAdapter?.updateData(dataSuratJalan!!)
                            // Taken once: a sheet opened later has it in the server's list already
                            findNavController().currentBackStackEntry?.savedStateHandle?.remove<SuratJalan>(TAG_SURAT_JALAN_BS)
                            // The new document comes back chosen
                            view.post { suratJalanListener?.onSelectSuratJalan(suratJalan) } // after the sheet has shown
                        }
                }
            }
    }

    /**
     * Builds the adapter with the same listener, so item choices inside the list go to the caller.
     */
    private fun showSuratJalan() {
        if (dataSuratJalan != null) {
            suratJalanAdapter = SuratJalanAdapter(suratJalanListener)
            // requireParentFragment throws if the sheet has no parent fragment, so it must be
            // shown from a fragment's child fragment manager.
            suratJalanAdapter?.setParentFragment(requireParentFragment())
            suratJalanAdapter?.updateData(dataSuratJalan!!)
            suratJalanAdapter?.setEditable(editable)
            rvSuratJalan?.layoutManager = LinearLayoutManager(context)
            rvSuratJalan?.adapter = suratJalanAdapter
        } else {
            // Shown only when the list reference is null.
            ViewUtil.showToast(requireContext(), "Request data eror")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Sends the full current query to the adapter's filter on every keystroke; an empty query
        // is passed through like any other.
        suratJalanAdapter?.filter?.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    companion object {
        /**
         * Key for the returned item, prefix of the edit-flag key, and the "source" navigation
         * argument.
         */
        const val TAG_SURAT_JALAN_BS = "surat_jalan_bottomsheet"
    }
}

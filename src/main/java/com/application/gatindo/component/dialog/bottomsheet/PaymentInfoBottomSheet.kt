/*
 * Collects a payment amount and a due date in a bottom sheet and hands them to the listener as a
 * PaymentInfo. The caller sets the title, payment id and maximum amount before showing it, since
 * onCreateView reads them once to fill the heading and the fields. The amount field is prefilled
 * with the maximum amount and formatted with thousand separators as it changes. The due date is
 * either today, set at once, or chosen with a date picker, depending on the payment id. Save
 * checks both fields, then calls onInput and closes; the close icon calls onCancel(true) and
 * closes.
 */
package com.application.gatindo.component.dialog.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.application.gatindo.R
import com.application.gatindo.listener.PaymentInfoListener
import com.application.gatindo.model.PaymentInfo
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.NumberTextWatcherForThousand
import com.application.gatindo.utils.ViewUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date

class PaymentInfoBottomSheet(
    // null only when the system re-creates the sheet (rotation, process restore); it then closes
    private val paymentInfoListener: PaymentInfoListener? = null
): BottomSheetDialogFragment() {

    private var btnSave: Button? = null
    private var ivClose: ImageView? = null
    private var etAmount: EditText? = null
    private var tilAmount: TextInputLayout? = null
    private var tilDueDate: TextInputLayout? = null
    private var etDueDate: EditText? = null
    /**
     * Shown as the heading text as given, with no prefix.
     */
    private var title: String = ""
    /**
     * Passed into the PaymentInfo unchanged and also decides whether the due date is fixed or
     * picked.
     */
    private var paymentId: String = ""
    /**
     * A string, not a number, because it is put straight into the amount field as its first text.
     */
    private var maxAmount: String = ""

    companion object {
        /**
         * Fragment tag for callers showing this sheet.
         */
        const val TAG: String = "bottom_sheet_payment_info"
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setPaymentId(paymentId: String) {
        this.paymentId = paymentId
    }

    fun setMaxAmount(maxAmount: String) {
        this.maxAmount = maxAmount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE,
            R.style.AppBottomSheetDialogTheme);
        // Re-created by the system without its listener and data: closed; its screen opens it anew
        if (paymentInfoListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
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
        val view = inflater.inflate(R.layout.bottomsheet_payment_info, null)

        val bsTitle = view.findViewById<TextView>(R.id.bsTitle)
        tilAmount = view.findViewById(R.id.tilAmount)
        etAmount = view.findViewById(R.id.etAmount)
        tilDueDate = view.findViewById(R.id.tilDueDate)
        etDueDate = view.findViewById(R.id.etDueDate)
        btnSave = view.findViewById(R.id.btnSave)
        ivClose = view.findViewById(R.id.ivClose)

        bsTitle.text = title

        // Added before setText, so the prefilled amount also passes through the watcher.
        etAmount?.addTextChangedListener(NumberTextWatcherForThousand(etAmount))
        etAmount?.setText(maxAmount)

        if (paymentId == "1") { // payment id "1": due date is today, no picker
            // Formats the current date as year, month and day joined by hyphens.
            val dateNow = SimpleDateFormat("yyyy-MM-dd").format(Date())
            etDueDate?.setText(dateNow)
        } else {
            // Each tap on the field builds and shows a new picker.
            etDueDate?.setOnClickListener {
                val calendarPicker = MaterialDatePicker.Builder.datePicker()
                    .setTheme(R.style.ThemeOverlay_App_DatePicker)
                    .setTitleText("Tanggal Pelunasan")
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build()

                // Shown with the child fragment manager, so the picker belongs to this sheet.
                calendarPicker.show(childFragmentManager, "CREATE CUSTOMER")
                // Added after show, which still works because the positive button can only be
                // pressed later; it gives the chosen day in UTC milliseconds.
                calendarPicker.addOnPositiveButtonClickListener {
                    val date = GeneralUtil.parseTimemilistoDateYMD(it)
                    etDueDate?.setText(date)
                }
            }
        }

        btnSave?.setOnClickListener {
            // validate returns true when a field is missing, so this first branch is the error
            // path.
            if (validate()) {
                ViewUtil.showToast(requireContext(), "Data tidak lengkap")
            } else {
                val paymentInfo = PaymentInfo(
                    paymentId,
                    NumberTextWatcherForThousand.trimCommaOfString(etAmount?.text.toString()).toDouble(),
                    etDueDate?.text.toString().trim()
                )

                // Called before dismiss, so the listener gets the data while the sheet is still
                // attached.
                paymentInfoListener?.onInput(paymentInfo)
                this.dismiss()
            }
        }

        ivClose?.setOnClickListener {
            paymentInfoListener?.onCancel(true)
            this.dismiss()
        }

        return view
    }

    /**
     * Checks both fields without stopping at the first, so both errors can show at once; returns
     * true if either field is empty.
     */
    private fun validate(): Boolean {
        var result = false

        if (etAmount?.text.isNullOrEmpty()) {
            tilAmount?.error = "Nominal harus diisi"
            result = true
        }

        if (etDueDate?.text.isNullOrEmpty()) {
            tilDueDate?.error = "Tanggal pelunasan harus diisi"
            result = true
        }

        return result
    }
}

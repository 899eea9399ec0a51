/*
 * Shows a success message for a finished transaction, fetches receipt data for the order id passed
 * in the arguments, and prints it on a Bluetooth printer. onViewCreated builds the view model and
 * subscribes to its print-receipt state. onActivityCreated then requests the receipt, and the
 * response flows through printReceiptHandleState into doPrintReceipt. The isPrinted flag is saved
 * to and restored from the instance state bundle, so a recreated fragment neither requests nor
 * prints the same receipt again. Errors at each stage are shown as toasts.
 */
package com.application.gatindo.ui.newtransaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.application.gatindo.R
import com.application.gatindo.api.model.PrintReceiptResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.databinding.FragmentNotificationBinding
import com.application.gatindo.factory.TransactionFactory
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.utils.PrinterUtil
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.TransactionViewModel
import com.application.gatindo.viewstate.PrintReceiptViewState
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationFragment : Fragment(R.layout.fragment_notification) {

    private val binding by viewBinding(FragmentNotificationBinding::bind)
    /**
     * Assigned in onViewCreated. onActivityCreated reads it and runs after onViewCreated, so
     * reading it any earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var transactionViewModel : TransactionViewModel

    /**
     * Becomes true once a print job has been launched, so a later delivery of the same state does
     * not print a second time.
     */
    private var isPrinted = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Request the receipt only when it has not been printed before a state restore
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isPrinted")) {
            // Only orderId comes from the arguments, and a missing "id" gives 0. voidBy and
            // voidReason are fixed values.
            val dataVoid = VoidOrderRequest(
                orderId =  arguments?.getInt("id", 0)?:0, voidBy = 0, voidReason = null
            )
            transactionViewModel.printReceipt(dataVoid)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPrinted",isPrinted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a saved true is copied. A saved false leaves the field at its default, which is
        // also false.
        if (savedInstanceState != null
            && savedInstanceState.getBoolean("isPrinted")
        ) {
            isPrinted = savedInstanceState.getBoolean("isPrinted")
        }

        val factory = TransactionFactory(
            ProductRepository.instance,
            CategoryRepository.instance,
            CartRepository.instance,
            PaymentMethodRepository.instance,
            OrderRepository.instance,
            CustomerRepository.instance
        )

        val viewModel = ViewModelProvider(this, factory)[TransactionViewModel::class.java]
        transactionViewModel = viewModel

        viewModel.getPrintReceiptViewState().observe(viewLifecycleOwner, ::printReceiptHandleState)

        with(binding) {
            tvSuccessMessage.text = arguments?.getString("message")

            btnCloseNotification.setOnClickListener {
                // Leaves through the navigation action to the transaction destination.
                NavHostFragment.findNavController(this@NotificationFragment).navigate(R.id.action_notificationFragment_to_nav_transaction)
            }
        }

    }

    /**
     * Data and error are checked separately, so a state carrying both is printed and also
     * reported. A null state does nothing.
     */
    private  fun printReceiptHandleState(viewstate: PrintReceiptViewState?){
        viewstate?.data?.let {
            if (!isPrinted){
                doPrintReceipt(it)
            }
        }

        viewstate?.error?.let {
            showError("Print receipt error : $it, reprint please to transaction history")
        }
    }

    private fun doPrintReceipt(dataPrint: PrintReceiptResponse){
        try {
           // Only status 200 prints. Any other status is ignored without a message.
           if(dataPrint.status == 200) {
                val printers = BluetoothPrintersConnections().list
                // With a null or empty printer list, a toast is shown and isPrinted stays false,
                // so a later state delivery can try again.
                if (printers.isNullOrEmpty()) ViewUtil.showToast(requireContext(), "Printer bluetooth tidak ditemukan, silahkan koneksikan printer terlebih dahulu")
                else {
                    // Off the main thread, tied to the view; a print that fails even on its retries
                    // is reported, not left to end the app
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                        try {
                            PrinterUtil.printReceipt(dataPrint, requireActivity())
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { showError("Print receipt error : ${e.message}, reprint please to transaction history") }
                        }
                    }
                    // Set right after the job is launched, before it finishes, so this fragment
                    // does not retry a print that fails.
                    isPrinted = true
                }
            }
        } catch (e: Exception) {
            // Catches synchronous failures, such as listing the Bluetooth connections. Falls back
            // to toString when the message is null.
            showError(e.message ?: e.toString())
        }
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached. The coroutine path
     * switches to Main before calling it.
     */
    private fun showError(message: String) {
        ViewUtil.showToast(requireContext(), message)
    }
}

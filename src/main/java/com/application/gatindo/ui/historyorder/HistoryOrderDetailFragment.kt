/*
 * Shows one past order's details and lets the user void it or print its receipt. On view creation
 * the fragment sets up two lists, builds HistoryOrderViewModel from the shared OrderRepository,
 * observes its detail and void states, and requests the detail for the "id" argument and the
 * stored user id; pull-to-refresh sends that request again. Each detail result is kept in
 * historyDetail, which the void confirmation and the print flow later read for the order id. A
 * successful void shows the server message and then navigates to the transaction history.
 */
package com.application.gatindo.ui.historyorder

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.gatindo.R
import com.application.gatindo.adapter.SimplePaymentMethodAdapter
import com.application.gatindo.adapter.SimpleProductAdapter
import com.application.gatindo.api.model.SimpleResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.component.dialog.Dialog
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentHistoryOrderDetailBinding
import com.application.gatindo.factory.HistoryOrderFactory
import com.application.gatindo.listener.HistoryListener
import com.application.gatindo.model.History
import com.application.gatindo.model.HistoryDetail
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.PrinterUtil
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.HistoryOrderViewModel
import com.application.gatindo.viewstate.HistoryOrderDetailViewState
import com.application.gatindo.viewstate.SimpleViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements HistoryListener so the void confirmation dialog can call onConfirmVoid back with the
 * reason the user typed.
 */
class HistoryOrderDetailFragment : Fragment(R.layout.fragment_history_order_detail), HistoryListener {

    private val binding: FragmentHistoryOrderDetailBinding by viewBinding(FragmentHistoryOrderDetailBinding::bind)
    private lateinit var historyOrderViewModel: HistoryOrderViewModel
    private lateinit var simpleProductAdapter: SimpleProductAdapter
    private lateinit var simplePaymentMethodAdapter: SimplePaymentMethodAdapter
    /**
     * Set by showData on each detail result; while it is still null, void and print send order id
     * 0.
     */
    private var historyDetail: HistoryDetail? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached, which holds by the
     * time any view callback reads it.
     */
    private val appPreference: AppPreference by lazy {
        AppPreference(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters must exist before the observers below are registered, because showData
        // calls updateData on both lateinit adapters.
        initializeCartCheckout()
        initializePaymentMethod()

        val repository = OrderRepository.instance
        val historyOrderFactory = HistoryOrderFactory(repository)
        val historyOrderViewModel =
            ViewModelProvider(this, historyOrderFactory).get(HistoryOrderViewModel::class.java)

        historyOrderViewModel.voidViewState.observe(viewLifecycleOwner, ::voidHandleState)
        historyOrderViewModel.detailViewState.observe(viewLifecycleOwner, ::detailHandleState)

        // A missing "id" argument becomes 0; getUserId() returning null makes the !! throw and
        // crash the screen.
        val id = arguments?.getInt("id") ?: 0
        val userId = appPreference.getUserId()!!
        val params = VoidOrderRequest(id, userId, null)
        historyOrderViewModel.detail(params)

        // Each refresh reads the argument and user id again instead of reusing params, so a
        // changed stored user id is picked up.
        binding.srlHistoryOrder.setOnRefreshListener {
            val newId = arguments?.getInt("id") ?: 0
            val newUserId = appPreference.getUserId()!!
            val newParams = VoidOrderRequest(newId, newUserId, null)
            historyOrderViewModel.detail(newParams)
        }

        // onConfirmVoid uses this field; until this line only the local copy exists.
        this.historyOrderViewModel = historyOrderViewModel
    }

    private fun initializeCartCheckout() {
        simpleProductAdapter = SimpleProductAdapter()

        binding.rvProductDetail.run {
            layoutManager = LinearLayoutManager(context)
            adapter = simpleProductAdapter
        }

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_dash_gray
        )!!
        dividerItemDecoration.setDrawable(drawable)
        binding.rvProductDetail.addItemDecoration(dividerItemDecoration)
    }

    private fun initializePaymentMethod() {
        simplePaymentMethodAdapter = SimplePaymentMethodAdapter()

        binding.rvPaymentMethod.run {
            layoutManager = LinearLayoutManager(context)
            adapter = simplePaymentMethodAdapter
        }
    }

    /**
     * Loading is applied first, then data and error are each handled if present, so one state can
     * both show data and raise a toast.
     */
    private fun detailHandleState(viewState: HistoryOrderDetailViewState?) {
        viewState?.let {
            toggleLoading(it.loading)
            viewState.data?.let { data ->
                showData(data)
            }
            viewState.error?.let { error ->
                showError(error)
            }
        }
    }

    private fun showData(data: HistoryDetail) {
        historyDetail = data

        binding.llContent.visibility = View.VISIBLE

        binding.tvStatus.text = data.status_label

        // Only status 1 gets the void button and green styling; any other value hides void and
        // uses red.
        if (data.status == 1) {
            binding.ivVoid.visibility = View.VISIBLE
            // This fragment is passed as the dialog's listener, so confirming leads to
            // onConfirmVoid.
            binding.ivVoid.setOnClickListener {
                Dialog(requireContext()).confirmVoid("Konfirmasi Void", this)
            }
            binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().resources.getDrawable(R.drawable.shape_dot_green, null),
                null,
                null,
                null
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGreenDark
                )
            )
        } else {
            binding.ivVoid.visibility = View.GONE
            binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().resources.getDrawable(R.drawable.shape_dot_red, null),
                null,
                null,
                null
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRedDark
                )
            )
        }

        binding.tvTransactionRef.text = data.kode_transaksi
        binding.tvTransactionDate.text = data.tanggal
        // When there is no surat_jalan a dash is shown; the address leaves out the parts that are
        // missing.
        binding.tvNomorSuratJalan.text = data.surat_jalan?.nomor_surat_jalan ?: "-"
        binding.tvCustomerName.text = data.pelanggan?.nama
        binding.tvCustomerPhone.text = data.pelanggan?.telepon
        // Null parts are dropped before joining; for example, if only alamat and kodepos are
        // present, the text is "alamat, kodepos" with no empty slots between them.
        binding.tvCustomerAddress.text =
            listOfNotNull(data.pelanggan?.alamat, data.pelanggan?.kelurahan_text, data.pelanggan?.kecamatan_text, data.pelanggan?.kabupaten_text, data.pelanggan?.provinsi_text, data.pelanggan?.kodepos).joinToString(", ")
        // total is turned into a string and formatted by GeneralUtil before the "Rp. " prefix is
        // added.
        binding.tvAmount.text = "Rp. ${GeneralUtil.parseDecimalThousand(data.total.toString())}"

        // toMutableList hands each adapter a new list rather than the detail's own.
        simpleProductAdapter.updateData(data.order_produk.toMutableList())
        simplePaymentMethodAdapter.updateData(data.order_pembayaran.toMutableList())

        binding.ivPrint.setOnClickListener {
            // Tied to the view: leaving the screen cancels the print job
            viewLifecycleOwner.lifecycleScope.launch {
                printReceipt()
            }
        }
    }

    /**
     * Handles void results the same way detailHandleState handles detail results: loading, then
     * data, then error.
     */
    private fun voidHandleState(viewState: SimpleViewState?) {
        viewState?.let {
            toggleLoading(it.loading)
            viewState.data?.let { data ->
                showSuccessVoid(data)
            }
            viewState.error?.let { error ->
                showError(error)
            }
        }
    }

    /**
     * The swipe spinner and the overlay follow one flag, so any state with loading false also
     * hides an overlay the print flow is showing.
     */
    private fun toggleLoading(loading: Boolean) {
        binding.srlHistoryOrder.isRefreshing = loading

        if (loading) {
            binding.loading.root.visibility = View.VISIBLE
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    /**
     * data may be null, in which case the toast gets a null message.
     */
    private fun showSuccessVoid(data: SimpleResponse?) {
        ViewUtil.showToast(requireContext(), data?.message)

        // Give the toast a moment before leaving the screen; not if the user has left it by then
        Handler(Looper.getMainLooper()).postDelayed({
            // The view check skips navigation when the view has been destroyed during the 500 ms
            // delay.
            if (view != null) findNavController().navigate(R.id.action_historyOrderDetailFragment_to_nav_history_transaction)
        }, 500)
    }

    private fun showError(message: String) {
        ViewUtil.showToast(requireContext(), message)
    }

    /**
     * Runs the whole print flow on the main thread so the loading overlay and the printer call can
     * touch views and the activity, whatever scope the caller launches it in.
     */
    private suspend fun printReceipt() {
        withContext(Dispatchers.Main) {
            binding.loading.root.visibility = View.VISIBLE

            // Calls the repository directly rather than through the view model, so print results
            // never pass through the observed states.
            val repository = OrderRepository.instance
            val userId = appPreference.getUserId()!!
            val params =
                VoidOrderRequest(historyDetail?.id ?: 0, userId, null)

            val response = repository.printReceipt(params)
            // The repository answers even when the job was cancelled meanwhile (the screen was
            // left); the job ends here then, before it touches the screen.
            ensureActive()

            // Printing happens only for a non-null response with status 200; in any other case the
            // flow ends without a message, and finally hides the overlay.
            try {
                if (response != null) {
                    if (response.status == 200) {
                        PrinterUtil.printReceipt(response, requireActivity())
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown inside this try, such as from PrinterUtil, become a toast,
                // using toString when there is no message.
                showError(e.message ?: e.toString())
            } finally {
                binding.loading.root.visibility = View.GONE
            }
        }
    }

    /**
     * The dialog calls this with the reason; the request uses the id of the last loaded detail,
     * and its result comes back through voidHandleState.
     */
    override fun onConfirmVoid(reason: String) {
        val userId = appPreference.getUserId()!!
        val params =
            VoidOrderRequest(
                historyDetail?.id ?: 0,
                userId,
                reason
            )
        historyOrderViewModel.void(params)
    }

    /**
     * Left empty; this screen has no history list to select from, but HistoryListener requires the
     * method.
     */
    override fun onSelectHistory(history: History) {
    }

}

/*
 * Shows a user's order history in a swipe-to-refresh list that can be narrowed by a date range and
 * a text query. The fragment builds a view model through a factory and observes its view state. It
 * requests the history for the stored user id and the current start and end dates when the view
 * starts, when the list is pulled to refresh, and when the range is picked or cleared. The range
 * lives in two nullable strings that survive recreation through the saved state bundle. Typing in
 * the search field filters the adapter locally and sends no new request.
 */
package com.application.gatindo.ui.historyorder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.gatindo.R
import com.application.gatindo.adapter.HistoryOrderAdapter
import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentHistoryOrderBinding
import com.application.gatindo.factory.HistoryOrderFactory
import com.application.gatindo.listener.HistoryListener
import com.application.gatindo.model.History
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.HistoryOrderViewModel
import com.application.gatindo.viewstate.HistoryOrderViewState
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar

class HistoryOrderFragment : Fragment(R.layout.fragment_history_order), HistoryListener,
    TextWatcher {

    private val binding by viewBinding(FragmentHistoryOrderBinding::bind)
    private var historyOrderViewModel: HistoryOrderViewModel? = null
    private lateinit var historyOrderAdapter: HistoryOrderAdapter

    private var startDate: String? = null
    private var endDate: String? = null
    private val appPreference by lazy { AppPreference(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved date is copied only when it is non-empty, so an empty saved string leaves the
        // field null; handleOnclickListener later fills any missing date with today's date.
        if (savedInstanceState != null) {
            if (!savedInstanceState.getString("startDate").isNullOrEmpty()) {
                startDate = savedInstanceState.getString("startDate")
            }
        }
        if (savedInstanceState != null) {
            if (!savedInstanceState.getString("endDate").isNullOrEmpty()) {
                endDate = savedInstanceState.getString("endDate")
            }
        }

        historyOrderAdapter = HistoryOrderAdapter(this)

        // The factory supplies the shared OrderRepository instance, and the view model is scoped
        // to this fragment.
        historyOrderViewModel = ViewModelProvider(
            this, HistoryOrderFactory(
                OrderRepository.instance
            )
        )[HistoryOrderViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleState never touches a binding that no longer exists.
        historyOrderViewModel?.viewState?.observe(viewLifecycleOwner, this::handleState)
        binding.rvHistoryOrder.layoutManager = LinearLayoutManager(context)
        binding.rvHistoryOrder.adapter = historyOrderAdapter

        binding.srlHistoryOrder.setOnRefreshListener {
            getHistoryByRequest()
        }

        handleOnclickListener()
    }

    /**
     * onStart runs after onViewCreated, so the view model and dates are ready before this request;
     * it also reloads each time the fragment becomes visible again, for example on returning from
     * the detail screen.
     */
    override fun onStart() {
        super.onStart()
        getHistoryByRequest()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("startDate", startDate)
        outState.putString("endDate", endDate)
    }

    private fun handleOnclickListener() {
        binding.etSearchQuery.hint = "Cari by kode transaksi, nama pelanggan, status"
        binding.etSearchQuery.addTextChangedListener(this)

        // The apply block runs once, before the click listener is attached, and shows the range
        // that the first request will use.
        binding.etDate.apply {
            if (startDate.isNullOrEmpty()) {
                startDate = GeneralUtil.parseTimemilistoDate(System.currentTimeMillis())
            }
            if (endDate.isNullOrEmpty()) {
                endDate = GeneralUtil.parseTimemilistoDate(System.currentTimeMillis())
            }
            setText("$startDate - $endDate")
        }.setOnClickListener {
            val materialDate = MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)

            // Both ends of the selection are the current moment, so the picker opens on a
            // single-day range.
            val calendar = Calendar.getInstance()
            materialDate.setSelection(Pair(calendar.timeInMillis, calendar.timeInMillis))
            materialDate.setTitleText("Pilih tanggal")
            val datepick = materialDate.build()
            datepick.show(childFragmentManager, datepick.toString())

            // it.first and it.second are the chosen start and end in milliseconds; clearing the
            // search text triggers onTextChanged, which filters with an empty query before the
            // reload.
            datepick.addOnPositiveButtonClickListener {
                startDate = GeneralUtil.parseTimemilistoDateYMD(it.first!!)
                endDate = GeneralUtil.parseTimemilistoDateYMD(it.second!!)
                binding.etDate.setText("$startDate - $endDate")
                binding.ivClearDate.visibility = View.VISIBLE
                binding.etSearchQuery.text.clear()
                getHistoryByRequest()
            }
        }

        // Both dates become null, so the next request carries no date bounds and the date field
        // stays blank until a new range is picked.
        binding.ivClearDate.setOnClickListener {
            startDate = null
            endDate = null
            binding.etDate.setText(null)
            binding.ivClearDate.visibility = View.GONE
            binding.etSearchQuery.text.clear()
            getHistoryByRequest()
        }
    }

    private fun getHistoryByRequest() {
        // The field is rewritten only when both dates are present; after clearing they are null
        // and the field is left empty.
        if (!startDate.isNullOrBlank() && !endDate.isNullOrEmpty()) {
            binding.etDate.setText("$startDate - $endDate")
        }
        // getUserId()!! throws if no user id is stored.
        historyOrderViewModel?.getHistoryOrder(
            HistoryOrderRequest(appPreference.getUserId()!!, startDate, endDate)
        )
    }

    private fun handleState(viewState: HistoryOrderViewState?) {
        // Loading, data and error are checked separately, so a single state can stop the spinner,
        // show data and report an error at the same time.
        viewState?.let { state ->
            toggleLoading(state.loading)

            state.data?.let { data ->
                showData(data)
            }

            state.error?.let {
                showError(it)
            }
        }
    }

    private fun showData(data: List<History>) {
        // The adapter receives a new mutable copy of the list.
        historyOrderAdapter.updateData(data.toMutableList())
        binding.rvHistoryOrder.visibility = View.VISIBLE
    }

    private fun showError(error: String) {
        ViewUtil.showToast(requireContext(), error)
        // The list is hidden on error; showData shows it again when later data arrives.
        binding.rvHistoryOrder.visibility = View.GONE
    }

    private fun toggleLoading(loading: Boolean) {
        binding.srlHistoryOrder.isRefreshing = loading
    }

    override fun onSelectHistory(history: History) {
        // The search text is cleared before leaving, and the selected history id is passed under
        // the key "id" to the detail destination.
        binding.etSearchQuery.text.clear()

        NavHostFragment.findNavController(this).navigate(
            R.id.action_nav_history_transaction_to_historyOrderDetailFragment,
            bundleOf("id" to history.id)
        )
    }

    override fun onConfirmVoid(reason: String) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each text change runs the adapter's filter with the current text; the safe call does
        // nothing when the adapter has no filter.
        historyOrderAdapter.filter?.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

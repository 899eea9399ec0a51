/*
 * A list screen for surat jalan records belonging to the distribusi id stored in AppPreference.
 * The list is requested through CustomerViewModel on first display and on each pull-to-refresh.
 * Each result is mapped into listData, handed to SuratJalanAdapter and filtered again by the
 * current search text. The fragment is the adapter's selection listener and the search field's
 * TextWatcher, so typing filters the rows and tapping a row opens the update screen. A swipe
 * "Edit" button opens the same update screen with the same "data" argument, and the floating add
 * button opens the create screen.
 */
package com.application.gatindo.ui.surat_jalan

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.SuratJalanAdapter
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentSuratJalanBinding
import com.application.gatindo.factory.CustomerFactory
import com.application.gatindo.listener.SuratJalanListener
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.utils.DataMapper
import com.application.gatindo.utils.MyButton
import com.application.gatindo.utils.MyButtonListener
import com.application.gatindo.utils.MySwipeHelper
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.CustomerViewModel
import com.application.gatindo.viewstate.SuratJalanViewState

class SuratJalanFragment : Fragment(R.layout.fragment_surat_jalan), SuratJalanListener,
    TextWatcher {

    private val binding by viewBinding(FragmentSuratJalanBinding::bind)
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var suratJalanAdapter: SuratJalanAdapter
    /**
     * Replaced on every load; the adapter shows it, filtered by the search field.
     */
    var listData = mutableListOf<SuratJalan>()
    private val appPreference by lazy { AppPreference(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment as the listener routes row taps to onSelectSuratJalan.
        suratJalanAdapter = SuratJalanAdapter(this)
        binding.rvSuratJalan.adapter = suratJalanAdapter
        binding.rvSuratJalan.layoutManager = LinearLayoutManager(context)

        val factory = CustomerFactory(CustomerRepository.instance)
        customerViewModel = ViewModelProvider(
            this,
            factory
        )[CustomerViewModel::class.java]

        customerViewModel.suratJalanViewState.observe(viewLifecycleOwner, ::handleState)
        // A missing stored id sends a null distribusi_id. A stored value that is not an integer
        // makes toInt throw.
        customerViewModel.getSuratJalan(
            InquiryCustomerBySuratJalanRequest(
                distribusi_id = appPreference.getDistribusiId()?.toInt()
            )
        )

        // Refresh repeats the initial request. The spinner is cleared only when a later state
        // reports loading as false.
        binding.srlSuratJalan.setOnRefreshListener {
            customerViewModel.getSuratJalan(
                InquiryCustomerBySuratJalanRequest(
                    distribusi_id = appPreference.getDistribusiId()?.toInt()
                )
            )
        }

        view.findViewById<EditText>(R.id.etSearchQuery).also {
            it.hint = "Cari by nomor, atau tanggal"
            // Registering the fragment means every keystroke reaches onTextChanged, which filters
            // the adapter.
            it.addTextChangedListener(this)
        }

        initialize()
        swipeAction()
    }

    private fun initialize() {
        binding.fabAdd.setOnClickListener {
            findNavController().navigate(R.id.action_nav_surat_jalan_to_nav_create_surat_jalan)
        }
    }

    // Swiping a row reveals an "Edit" button that opens the update screen
    private fun swipeAction() {
        object : MySwipeHelper(requireContext(), binding.rvSuratJalan, 200) {
            /**
             * Called for a swiped view holder to fill buffer with the buttons to reveal; here that
             * is a single "Edit" button.
             */
            override fun instantiateMyButton(
                viewHolder: RecyclerView.ViewHolder,
                buffer: MutableList<MyButton>
            ) {
                buffer.add(
                    MyButton(requireContext(),
                        "Edit",
                        40,
                        0,
                        Color.parseColor("#1e53b7"),
                        object : MyButtonListener {
                            override fun onClick(pos: Int) {

                                val bundle = Bundle()
                                // pos is an adapter position: it indexes the filtered rows shown.
                                bundle.putParcelable("data", suratJalanAdapter.suratJalansFiltered!![pos])
                                findNavController().navigate(
                                    R.id.action_nav_surat_jalan_to_nav_update_surat_jalan,
                                    bundle
                                )
                            }
                        })
                )
            }
        }
    }

    private fun handleState(viewState: SuratJalanViewState?) {
        viewState?.run {
            // Each non-null part of the state is handled, in the order loading, data, error; a
            // null state changes nothing.
            toggleLoading(loading)
            data?.let { showData(it) }
            error?.let { showError(it) }
        }
    }

    private fun showData(data: List<SuratJalanList>) {
        // The whole list is replaced, not merged, so rows missing from the new response disappear.
        listData = DataMapper.suratJalanListToSuratJalan(data).toMutableList()
        suratJalanAdapter.updateData(listData)
        // A query still in the search box (kept on refresh and on return from update) is applied
        // to the new rows.
        suratJalanAdapter.filter.filter(requireView().findViewById<EditText>(R.id.etSearchQuery).text)
        binding.rvSuratJalan.visibility = View.VISIBLE
    }

    private fun showError(error : String) {
        ViewUtil.showToast(requireContext(), error)
        // The list is hidden on error; a later successful load shows it again.
        binding.rvSuratJalan.visibility = View.GONE
    }

    private fun toggleLoading(loading: Boolean) {
        // The swipe-refresh indicator serves as the loading display for both the first load and
        // manual refreshes.
        binding.srlSuratJalan.isRefreshing = loading
    }

    /**
     * Only onTextChanged is used; the other two TextWatcher callbacks are required by the
     * interface and do nothing.
     */
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The filter runs on every change, including clearing the field, which gives the filter an
        // empty query.
        suratJalanAdapter.filter?.filter(s)
    }

    /**
     * Uses the same destination and "data" key as the swipe "Edit" button, so the update screen
     * gets its record the same way from either path.
     */
    override fun onSelectSuratJalan(suratJalan: SuratJalan) {
        val bundle = Bundle()
        bundle.putParcelable("data", suratJalan)
        findNavController().navigate(
            R.id.action_nav_surat_jalan_to_nav_update_surat_jalan,
            bundle
        )
    }
}

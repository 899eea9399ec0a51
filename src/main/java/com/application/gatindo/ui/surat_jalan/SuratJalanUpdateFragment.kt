/*
 * Lets the user change the document number of an existing record that arrives in the fragment
 * arguments, reusing the create layout with a changed title. onViewCreated reads the arguments,
 * gets the view model, observes its update state, then wires the button and fills the field. A
 * click validates the field and sends the record's id with the trimmed number. Each emitted state
 * toggles the loading overlay and shows a message. On status 200 the result goes back to the
 * previous screen when opened from the bottom sheet; otherwise the fragment navigates to the list
 * after a short delay.
 */
package com.application.gatindo.ui.surat_jalan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.application.gatindo.R
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentCreateSuratJalanBinding
import com.application.gatindo.factory.CustomerFactory
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.model.SuratJalanResponse
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.CustomerViewModel
import com.application.gatindo.viewstate.CreateSuratJalanViewState

class SuratJalanUpdateFragment :
    Fragment(R.layout.fragment_create_surat_jalan) {
    private val binding by viewBinding(FragmentCreateSuratJalanBinding::bind)
    private val appPreference by lazy { AppPreference(requireContext()) }

    private lateinit var customerViewModel: CustomerViewModel
    private var suratJalan: SuratJalan? = null
    private var source: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suratJalan = arguments?.getParcelable("data")
        // A missing "source" becomes an empty string, which takes the delayed-navigation branch in
        // showSuccessCreate.
        source = arguments?.getString("source").orEmpty()

        val customerFactory = CustomerFactory(CustomerRepository.instance)
        customerViewModel =
            ViewModelProvider(
                this,
                customerFactory,
            )[CustomerViewModel::class.java]
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // handleState does not reach a cleared binding.
        customerViewModel.updateSuratJalanViewState.observe(
            viewLifecycleOwner,
            ::handleState,
        )

        initializeData()
        setData()
    }

    private fun initializeData() {
        binding.apply {
            btnCreate.setOnClickListener {
                // validateInput returns true when something is missing, so true here means stop
                // and send nothing.
                if (validateInput()) {
                    ViewUtil.showToast(requireContext(), "Data tidak lengkap")
                    return@setOnClickListener
                }

                val params = CreateSuratJalanRequest(
                    suratJalan?.id!!,
                    etNumberDocument.text.toString().trim()
                )
                customerViewModel.updateSuratJalan(params)
            }
        }
    }

    private fun setData() {
        binding.apply {
            tvLabelCustomer.text = "Ubah Surat Jalan"
            // A null record leaves the field empty.
            etNumberDocument.setText(suratJalan?.nomor_surat_jalan)
        }
    }

    private fun validateInput(): Boolean {
        var isError = false
        binding.apply {
            // Whitespace-only text is refused too, as the number is sent trimmed.
            if (etNumberDocument.text.isNullOrBlank()) {
                isError = true
                tilNumberDocument.error = "Nama harus diisi"
            }
        }
        return isError
    }

    private fun handleState(viewState: CreateSuratJalanViewState?) {
        // A null state is ignored; loading, data and error are each checked on their own, so one
        // state can both show a toast and trigger navigation.
        viewState?.apply {
            toggleLoading(loading)
            data?.let { showSuccessCreate(it) }
            error?.let { showError(it) }
        }
    }

    private fun showSuccessCreate(data: SuratJalanResponse) {
        ViewUtil.showToast(requireContext(), data.message)
        // The server message is shown for every response, but leaving the screen happens only for
        // status 200.
        if (data.status == 200) {
            if (source == "surat_jalan_bottomsheet") {
                // Both keys go on the previous back stack entry's saved state, a flag plus the
                // returned data, for that screen to read after the pop. If there is no previous
                // entry nothing is stored, but the pop still runs.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "surat_jalan_bottomsheet_edit",
                    true
                )
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "surat_jalan_bottomsheet",
                    data.data
                )
                findNavController().popBackStack()
            } else {
                // The 500 ms delay lets the toast appear before leaving the screen; not if the user
                // has left it by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) findNavController().navigate(R.id.action_nav_update_surat_jalan_to_nav_surat_jalan)
                }, 500)
            }
        }
    }

    private fun showError(error: String) {
        ViewUtil.showToast(requireContext(), error)
    }

    private fun toggleLoading(loading: Boolean) {
        // Any false value hides the overlay with GONE, so it takes no layout space.
        if (loading) binding.loading.root.visibility = View.VISIBLE
        else binding.loading.root.visibility = View.GONE
    }
}

/*
 * A form screen for creating one surat jalan record from a single document number. A click on the
 * create button checks the field, then sends the trimmed number to CustomerViewModel. The fragment
 * observes the creation view state, which drives a loading overlay, toasts and navigation. The
 * view model must be obtained and observed in onViewCreated before any click can reach
 * createSuratJalan. On status 200 the screen either hands the created data back to the previous
 * back-stack entry (when opened with source "surat_jalan_bottomsheet") or moves on to the list
 * screen.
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
import com.application.gatindo.model.SuratJalanResponse
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.CustomerViewModel
import com.application.gatindo.viewstate.CreateSuratJalanViewState

class SuratJalanCreateFragment : Fragment(R.layout.fragment_create_surat_jalan) {

    private val binding by viewBinding(FragmentCreateSuratJalanBinding::bind)
    private lateinit var customerViewModel: CustomerViewModel
    private val appPreference by lazy { AppPreference(requireContext()) }
    /**
     * Stays empty when no arguments are given, and then a successful create navigates to the list;
     * only "surat_jalan_bottomsheet" switches to returning the result.
     */
    private var source: String = ""

    companion object {
        const val TAG = "CREATE CUSTOMER"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Arguments, when present, must contain a "source" string, because the non-null
            // assertion throws otherwise.
            source = it.getString("source")!!
        }

        val factory = CustomerFactory(CustomerRepository.instance)
        // The view model is scoped to this fragment, so it and its pending state live only as long
        // as this screen's back-stack entry.
        customerViewModel = ViewModelProvider(
            this,
            factory
        )[CustomerViewModel::class.java]

        // Tied to the view lifecycle, so states stop arriving once the view is destroyed.
        customerViewModel.createSuratJalanViewState.observe(viewLifecycleOwner, ::handleState)

        initializeData()
    }

    private fun initializeData() {
        binding.btnCreate.setOnClickListener {
            // validateInput returns true for incomplete input, so this branch is the rejection
            // path and only the else branch sends a request.
            if (validateInput()) {
                ViewUtil.showToast(requireContext(), "Data tidak lengkap")
            } else {
                val request = CreateSuratJalanRequest(
                    nomor_surat_jalan = binding.etNumberDocument.text.toString().trim()
                )
                customerViewModel.createSuratJalan(request)
            }
        }
    }

    // Returns true when the input is incomplete
    private fun validateInput(): Boolean {
        return binding.run {
            // Empty or whitespace-only text is rejected, as the number is sent trimmed.
            if (etNumberDocument.text.isNullOrBlank()) {
                tilNumberDocument.error = "Nomor surat jalan harus diisi"
                true
            } else {
                // An error from an earlier submit is cleared.
                tilNumberDocument.error = null
                false
            }
        }
    }


    private fun handleState(viewState: CreateSuratJalanViewState?) {
        // A null state is ignored. One state can carry loading, data and error together, and each
        // non-null part is handled in that order.
        viewState?.run {
            toggleLoading(loading)
            data?.let { showSuccessCreate(it) }
            error?.let { showError(it) }
        }
    }

    private fun showSuccessCreate(data: SuratJalanResponse) {
        ViewUtil.showToast(requireContext(), data.message)

        // Any other status still shows the server message but keeps the user on the form.
        if (data.status == 200) {
            if (source == "surat_jalan_bottomsheet") {
                // Before popping, the previous entry receives an edit flag of false and the
                // created data under the source key, for the caller to read when it resumes.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("surat_jalan_bottomsheet_edit", false)
                findNavController().previousBackStackEntry?.savedStateHandle?.set("surat_jalan_bottomsheet", data.data)
                findNavController().popBackStack()
            } else {
                // The 500 ms delay keeps the toast visible before leaving; not if the user has
                // left the screen by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) findNavController().navigate(R.id.action_nav_create_surat_jalan_to_nav_surat_jalan)
                }, 500)
            }
        }
    }

    private fun showError(error : String) {
        ViewUtil.showToast(requireContext(), error)
    }

    private fun toggleLoading(loading: Boolean) {
        // The loading overlay covers the form while a request is in flight.
        if (loading) binding.loading.root.visibility = View.VISIBLE else binding.loading.root.visibility = View.GONE
    }

}

/*
 * Runs a form for creating a customer and sends it through CustomerViewModel once the required
 * fields are filled. A single KeyValueBottomSheet serves every picker. Gender fills the sheet
 * directly. Each region field sets the sheet title and asks the view model for regions under the
 * parent id, and the region list that comes back through cityViewState fills and shows the sheet.
 * onSelect maps the picked item back by its type label. It stores the id in a fragment field and
 * the text in the matching input, and it clears every lower region level. After a successful
 * create, the new customer goes back to the previous screen through its saved state, or the
 * fragment navigates to the customer list, depending on the "source" argument.
 */
package com.application.gatindo.ui.customer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.application.gatindo.R
import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.component.dialog.bottomsheet.KeyValueBottomSheet
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentCreateCustomerBinding
import com.application.gatindo.factory.CustomerFactory
import com.application.gatindo.listener.KeyValueListener
import com.application.gatindo.model.City
import com.application.gatindo.model.CreateCustomer
import com.application.gatindo.model.KeyValue
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.utils.DataMapper
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.KeyValueData
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.CustomerViewModel
import com.application.gatindo.viewstate.CityViewState
import com.application.gatindo.viewstate.CreateCustomerViewState
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Acts as the KeyValueListener for its own bottom sheet, so picks from any picker arrive in
 * onSelect.
 */
class CustomerCreateFragment : Fragment(R.layout.fragment_create_customer), KeyValueListener {

    private val binding by viewBinding(FragmentCreateCustomerBinding::bind)

    private val appPreference by lazy { AppPreference(requireContext()) }

    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var bsKeyValue: KeyValueBottomSheet

    /**
     * Only the value "customer_bottomsheet" changes the success path; any other value, including
     * the empty default, leads to the customer list.
     */
    private var source = ""
    /**
     * An empty string means nothing is picked for that level; clearOptionRegion resets the region
     * ids to it.
     */
    private var genderId = ""
    private var provinceId = ""
    private var cityId = ""
    private var districtId = ""
    private var subDistrictId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // When arguments are present they must hold "source", or the non-null assertion
            // throws; with no arguments at all, source stays empty.
            source = it.getString("source")!!
        }

        val customerFactory = CustomerFactory(CustomerRepository.instance)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        customerViewModel =
            ViewModelProvider(this, customerFactory)[CustomerViewModel::class.java].also {
                it.cityViewState.observe(viewLifecycleOwner, ::cityHandleState)
                it.createCustomerViewState.observe(viewLifecycleOwner, ::handleState)
            }

        initializeData()
    }

    companion object {
        const val TAG = "CREATE CUSTOMER"
    }

    private fun initializeData() {
        // The sheet is built once per view creation, with this fragment as its listener, and is
        // reused by every picker below.
        bsKeyValue = KeyValueBottomSheet(this)
        binding.etBirthDate.setOnClickListener {
            val datePicker =
                MaterialDatePicker.Builder.datePicker()
                    .setTheme(R.style.ThemeOverlay_App_DatePicker)
                    .setTitleText("Select date")
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build()
            datePicker.show(childFragmentManager, TAG)
            // The field changes only on the positive button; the picked UTC milliseconds become
            // text through GeneralUtil.
            datePicker.addOnPositiveButtonClickListener {
                val date = GeneralUtil.parseTimemilistoDateYMD(it)
                binding.etBirthDate.setText(date)
            }
        }

        binding.etGender.setOnClickListener {
            bsKeyValue.title = "Jenis Kelamin"
            bsKeyValue.setSearchFilter(false)
            // Gender options are local data, so the sheet is shown at once, without search and
            // without a view model call.
            bsKeyValue.setData(KeyValueData.gender().toMutableList())
            bsKeyValue.show(childFragmentManager, TAG)
        }

        binding.etProvince.setOnClickListener {
            bsKeyValue.title = "Provinsi"
            bsKeyValue.setSearchFilter(true)
            // The sheet is not shown here; showCity shows it when the region list arrives through
            // cityViewState.
            customerViewModel.getRegion(bsKeyValue.title, provinceId)
        }
        binding.etCity.setOnClickListener {
            bsKeyValue.title = "Kabupaten/Kota"
            bsKeyValue.setSearchFilter(true)
            // Cities are requested with provinceId as the parent, so before a province is picked
            // the id sent is empty.
            customerViewModel.getRegion(bsKeyValue.title, provinceId)
        }

        binding.etDistrict.setOnClickListener {
            bsKeyValue.title = "Kecamatan"
            bsKeyValue.setSearchFilter(true)
            customerViewModel.getRegion(bsKeyValue.title, cityId)
        }

        binding.etSubDistrict.setOnClickListener {
            bsKeyValue.title = "Kelurahan/Desa"
            bsKeyValue.setSearchFilter(true)
            customerViewModel.getRegion(bsKeyValue.title, districtId)
        }

        binding.btnCreate.setOnClickListener {
            // validateInput returns true when something is missing, so this branch is the failure
            // branch.
            if(validateInput()){
                ViewUtil.showToast(
                    requireContext(),
                    "Data tidak lengkap"
                )
            }else{
                // Email, birth date, address, postal code and KTP are not validated and may be
                // sent as empty strings; region and gender values are the stored ids, not the
                // shown text.
                val request = CreateCustomerRequest(
                    nama = binding.etName.text.toString(),
                    telepon = binding.etPhone.text.toString(),
                    email = binding.etEmail.text.toString(),
                    tanggal_lahir = binding.etBirthDate.text.toString(),
                    alamat = binding.etAddress.text.toString(),
                    kodepos = binding.etPostalCode.text.toString(),
                    jenkel = genderId,
                    ktp = binding.etKtp.text.toString(),
                    provinsi_id = provinceId,
                    kabupaten_id = cityId,
                    kecamatan_id = districtId,
                    kelurahan_id = subDistrictId,

                )
                customerViewModel.createCustomer(request)
            }
        }


    }

    // Returns true when any required field is empty.
    private fun validateInput():Boolean{
        var isNotValid = false
        // Errors from an earlier submit are cleared first, so only fields still empty keep one
        listOf(binding.tilName, binding.tilPhone, binding.tilGender, binding.tilProvince, binding.tilCity, binding.tilDistrict, binding.tilSubDistrict).forEach { it.error = null }
        // Every check runs even after one fails, so all empty fields get their error in the same
        // pass.
        if(binding.etName.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilName.error = "Nama harus diisi"

        }
        if(binding.etPhone.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilPhone.error = "Telepon harus diisi"
        }
        // Picker fields are checked by their text; in this fragment, text and id are always set
        // and cleared together, so empty text means no id.
        if(binding.etGender.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilGender.error = "Jenis kelamin harus dipilih"
        }
        if(binding.etProvince.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilProvince.error = "Provinsi harus dipilih"
        }
        if(binding.etCity.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilCity.error = "Kota harus dipilih"
        }
        if(binding.etDistrict.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilDistrict.error = "Kecamatan harus dipilih"
        }
        if(binding.etSubDistrict.text.isNullOrEmpty()){
            isNotValid = true
            binding.tilSubDistrict.error = "Kelurahan harus dipilih"
        }
        return isNotValid

    }

    /**
     * Loading is updated first, then data and error are handled separately, so a state that
     * carries both shows two toasts.
     */
    private fun handleState(viewState: CreateCustomerViewState?) {
        viewState?.let { s ->
            toggleLoading(s.loading)
            s.data?.let {
                showSuccessCreate(it)
            }
            s.error?.let { showError(it) }
        }
    }

    private fun showSuccessCreate(data: CreateCustomer) {
        ViewUtil.showToast(requireContext(), data.message)
        // The message toast shows whatever the status is; only status 200 leaves the screen.
        if (data.status == 200) {
            if(source == "customer_bottomsheet"){
                // The returned customer gets the shown region names before it is handed back. The
                // safe calls let a null customer pass through as null.
                data.data?.setProvinsi_text(binding.etProvince.text.toString())
                data.data?.setKabupaten_text(binding.etCity.text.toString())
                data.data?.setKecamatan_text(binding.etDistrict.text.toString())
                data.data?.setKelurahan_text(binding.etSubDistrict.text.toString())
                // Both values are written to the previous entry's saved state before popping, so
                // that screen can read them when it resumes. With no previous entry nothing is
                // written, but the pop still runs.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("customer_bottomsheet_edit", false)
                findNavController().previousBackStackEntry?.savedStateHandle?.set("customer_bottomsheet", data.data)

                findNavController().popBackStack()

            }else{
                // The 500 ms delay gives the toast time to show before the screen changes; not if
                // the user has left the screen by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) findNavController().navigate(R.id.action_nav_create_customer_to_nav_customer)
                }, 500)
            }

        }


    }

    private fun showError(error: String) {
        ViewUtil.showToast(requireContext(), error)
    }

    /**
     * Both view states share this overlay, so whichever state arrived last sets its visibility.
     */
    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            binding.loading.root.visibility = View.VISIBLE
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    /**
     * Handles region lists for every level, not only cities, because all four region pickers use
     * getRegion.
     */
    private fun cityHandleState(viewState: CityViewState?) {
        viewState?.let { s ->
            toggleLoading(s.loading)
            s.data?.let {
                showCity(it)
            }
            s.error?.let {
                showError(it)
            }
        }
    }

    /**
     * Replaces the sheet's items with the new list and then shows it, so the sheet opens only
     * after the data is in.
     */
    private fun showCity(data: List<City>) {
        val keyValueData = DataMapper.cityToKeyValue(data)
        bsKeyValue.setData(keyValueData.toMutableList())
        bsKeyValue.show(childFragmentManager, TAG)
    }

    override fun onSelect(type: String, keyValue: KeyValue) {
        // Clearing the filter before dismissing makes the next picker open unfiltered.
        // dismissAllowingStateLoss also works after the state has been saved.
        bsKeyValue.clearFilter()
        bsKeyValue.dismissAllowingStateLoss()
        // Matching is done in lower case, so "Jenis Kelamin" matches "jenis kelamin". For example,
        // a new kecamatan keeps province and city but clears kelurahan, while a new province
        // clears the three levels below it.
        when (type.lowercase()) {
            "provinsi" -> {
                showOptionRegion("provinsi", keyValue)
                clearOptionRegion("kabupaten/kota")
                clearOptionRegion("kecamatan")
                clearOptionRegion("Kelurahan/Desa")
            }

            "kabupaten/kota" -> {
                showOptionRegion("kabupaten/kota", keyValue)
                clearOptionRegion("kecamatan")
                clearOptionRegion("Kelurahan/Desa")
            }

            "kecamatan" -> {
                showOptionRegion("kecamatan", keyValue)
                clearOptionRegion("Kelurahan/Desa")
            }

            "kelurahan/desa" -> {
                showOptionRegion("Kelurahan/Desa", keyValue)
            }
            "jenis kelamin" -> {
                genderId = keyValue.id
                binding.etGender.setText(keyValue.text)
            }
        }
    }

    /**
     * A type that matches no level changes nothing.
     */
    private fun showOptionRegion(type: String, data: KeyValue) {
        when (type.lowercase()) {
            "provinsi" -> {
                provinceId = data.id
                binding.etProvince.setText(data.text)
            }

            "kabupaten/kota" -> {
                cityId = data.id
                binding.etCity.setText(data.text)
            }

            "kecamatan" -> {
                districtId = data.id
                binding.etDistrict.setText(data.text)
            }

            "kelurahan/desa" -> {
                subDistrictId = data.id
                binding.etSubDistrict.setText(data.text)
            }
        }
    }

    /**
     * The else branch clears the sub-district for any other label, including "Kelurahan/Desa" in
     * any case.
     */
    private fun clearOptionRegion(type: String) {
        when (type.lowercase()) {
            "provinsi" -> {
                provinceId = ""
                binding.etProvince.text?.clear()
            }

            "kabupaten/kota" -> {
                cityId = ""
                binding.etCity.text?.clear()
            }

            "kecamatan" -> {
                districtId = ""
                binding.etDistrict.text?.clear()
            }

            else -> {
                subDistrictId = ""
                binding.etSubDistrict.text?.clear()
            }
        }
    }


}

/*
 * Lets the user edit an existing customer, which arrives in the arguments under "data". setData
 * fills the create-customer form and the held ids from that customer. Clicks wired in
 * initializeData open a date picker or the KeyValueBottomSheet, and onSelect writes each pick back
 * into a field and its id. Region lists for each level are requested through
 * customerViewModel.getRegion, and cityHandleState shows each result in the same sheet. On submit,
 * validateInput must pass before updateCustomer runs; handleState then shows the message and, on
 * status 200, either hands the edited customer back to the previous back stack entry or goes to
 * the customer list, depending on the "source" argument.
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
import com.application.gatindo.model.Customer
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
 * The fragment is also the KeyValueListener of its single bottom sheet, so every pick from the
 * gender or region lists comes back through onSelect.
 */
class CustomerUpdateFragment : Fragment(R.layout.fragment_create_customer), KeyValueListener {

    private val binding by viewBinding(FragmentCreateCustomerBinding::bind)
    private val appPreference by lazy { AppPreference(requireContext()) }
    private lateinit var customerViewModel: CustomerViewModel
    private var customer: Customer? = null
    /**
     * Empty when the argument is absent; only the value "customer_bottomsheet" changes what
     * happens after a successful update.
     */
    private var source: String = ""

    /**
     * One sheet instance is reused for gender and all four region levels, and its title is set
     * before each use so the pick can be told apart in onSelect.
     */
    private lateinit var bsKeyValue: KeyValueBottomSheet
    /**
     * These ids are what the update request sends, each kept next to the text shown in its field;
     * the province, city and district ids also serve as the parent for the next level's lookup.
     */
    private var genderId: String = ""
    private var provinceId: String = ""
    private var cityId: String = ""
    private var districtId: String = ""
    private var subDistrictId: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customer = arguments?.getParcelable("data")
        source = arguments?.getString("source").orEmpty()
        // The ViewModel is scoped to this fragment, while both observers are tied to
        // viewLifecycleOwner so they stop when the view is destroyed.
        customerViewModel = ViewModelProvider(this, CustomerFactory(CustomerRepository.instance))[CustomerViewModel::class.java]
        customerViewModel.cityViewState.observe(viewLifecycleOwner, this::cityHandleState)
        customerViewModel.updateCustomerViewState.observe(viewLifecycleOwner, this::handleState)
        initializeData()
        // setData runs on every onViewCreated and overwrites the form and all held ids from the
        // customer argument.
        setData()
    }
    private fun initializeData(){
        bsKeyValue = KeyValueBottomSheet(this)
        binding.etBirthDate.setOnClickListener {
            // A new picker is built on each click, preselected to today in UTC rather than to the
            // customer's stored birth date.
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.ThemeOverlay_App_DatePicker)
                .setTitleText("Select date")
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()
            datePicker.show(childFragmentManager, "CREATE CUSTOMER")
            datePicker.addOnPositiveButtonClickListener {
                // The selection comes as epoch milliseconds and is turned into text by
                // GeneralUtil; that text is later sent as tanggal_lahir.
                val value = GeneralUtil.parseTimemilistoDateYMD(it)
                binding.etBirthDate.setText(value)
            }
        }
        binding.etGender.setOnClickListener {
            bsKeyValue.title = "Jenis Kelamin"
            bsKeyValue.setSearchFilter(false)
            // Gender options are local, so the sheet opens at once; region options open only after
            // the ViewModel answers, in showCity.
            bsKeyValue.setData(KeyValueData.gender().toMutableList())
            bsKeyValue.show(childFragmentManager, "CREATE CUSTOMER")
        }
        binding.etProvince.setOnClickListener{
            bsKeyValue.title = "Provinsi"
            bsKeyValue.setSearchFilter(true)
            customerViewModel.getRegion(bsKeyValue.title, provinceId)
        }
        binding.etCity.setOnClickListener{
            bsKeyValue.title = "Kabupaten/Kota"
            bsKeyValue.setSearchFilter(true)
            // The city list is requested with provinceId as parent, the district list with cityId
            // and the sub-district list with districtId, so each level needs the level above to
            // hold an id.
            customerViewModel.getRegion(bsKeyValue.title, provinceId)
        }
        binding.etDistrict.setOnClickListener{
            bsKeyValue.title = "Kecamatan"
            bsKeyValue.setSearchFilter(true)
            customerViewModel.getRegion(bsKeyValue.title, cityId)
        }
        binding.etSubDistrict.setOnClickListener{
            bsKeyValue.title = "Kelurahan/Desa"
            bsKeyValue.setSearchFilter(true)
            customerViewModel.getRegion(bsKeyValue.title, districtId)
        }
        binding.btnCreate.setOnClickListener {
            // validateInput returns true when something is missing, so true here means show the
            // toast and send nothing.
            val invalidInput = validateInput()
            if(invalidInput){
                ViewUtil.showToast(requireContext(), "Data tidak lengkap")
            }else{
                // The request is built from the form fields and the ids held in this fragment, not
                // from the texts of the region fields; id takes the id of the customer
                // passed in the arguments.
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
                    id = customer?.id.toString()
                )
                customerViewModel.updateCustomer(request)
            }
        }
    }
    private fun setData(){
        // The stored jenkel code is looked up in the local gender list to find its label; with no
        // match the field stays empty and validation then asks for a gender.
        val gender = KeyValueData.gender().filter { it.id == customer?.jenkel }
        val gName = gender.takeIf { it.isNotEmpty() }?.first()?.text ?: ""
        binding.apply {
            // The create layout is shared, so its heading is replaced for editing.
            tvLabelCustomer.text = "Ubah Pelanggan"
            etName.setText(customer?.nama)
            etPhone.setText(customer?.telepon)
            etEmail.setText(customer?.email)
            etBirthDate.setText(customer?.tanggal_lahir)
            etAddress.setText(customer?.alamat)
            etPostalCode.setText(customer?.kodepos)
            etGender.setText(gName)
            etKtp.setText(customer?.ktp)

            // Region fields show the stored names, while the ids set below are what the request
            // actually sends.
            etProvince.setText(customer?.provinsi_text)
            etCity.setText(customer?.kabupaten_text)
            etDistrict.setText(customer?.kecamatan_text)
            etSubDistrict.setText(customer?.kelurahan_text)
            genderId = customer?.jenkel.toString()
            provinceId = customer?.provinsi_id.toString()
            cityId = customer?.kabupaten_id.toString()
            districtId = customer?.kecamatan_id.toString()
            subDistrictId = customer?.kelurahan_id.toString()
        }

    }
    /**
     * Only name, phone, gender and the four region fields must be non-empty; email, birth date,
     * address, postal code and ktp may be blank. Every check runs without stopping early, so all
     * missing fields get their error at once.
     */
    private fun validateInput() : Boolean{
        var invalid = false
        // Errors from an earlier submit are cleared first, so only fields still empty keep one
        listOf(binding.tilName, binding.tilPhone, binding.tilGender, binding.tilProvince, binding.tilCity, binding.tilDistrict, binding.tilSubDistrict).forEach { it.error = null }
        if(binding.etName.text.isNullOrEmpty()){
            binding.tilName.error = "Nama harus diisi"
            invalid = true
        }
        if(binding.etPhone.text.isNullOrEmpty()){
            binding.tilPhone.error = "Telepon harus diisi"
            invalid = true
        }
        if(binding.etGender.text.isNullOrEmpty()){
            binding.tilGender.error = "Jenis kelamin harus dipilih"
            invalid = true
        }
        if(binding.etProvince.text.isNullOrEmpty()){
            binding.tilProvince.error = "Provinsi harus dipilih"
            invalid = true
        }
        if(binding.etCity.text.isNullOrEmpty()){
            binding.tilCity.error = "Kota harus dipilih"
            invalid = true
        }
        if(binding.etDistrict.text.isNullOrEmpty()){
            binding.tilDistrict.error = "Kecamatan harus dipilih"
            invalid = true
        }
        if(binding.etSubDistrict.text.isNullOrEmpty()){
            binding.tilSubDistrict.error = "Kelurahan harus dipilih"
            invalid = true
        }

        return invalid

    }
    /**
     * Loading is toggled on each emission; data and error are handled independently, so a state
     * carrying both runs the success path and then shows the error toast.
     */
    private fun handleState(viewState: CreateCustomerViewState?) {
        viewState?.let {
            toggleLoading(it.loading)

            it.data?.run { showSuccessCreate(this) }
            it.error?.run { showError(this) }

        }
    }
    private fun showSuccessCreate(data: CreateCustomer) {
        ViewUtil.showToast(requireContext(), data.message)
        // The message toast appears for any response, but navigation happens only when status is
        // 200.
        if(data.status == 200){
            if(source == "customer_bottomsheet"){
                // The region names of the returned customer are overwritten with the names shown
                // in the form before it is handed back.
                data.data?.provinsi_text =  binding.etProvince.text.toString()
                data.data?.kabupaten_text =  binding.etCity.text.toString()
                data.data?.kecamatan_text =  binding.etDistrict.text.toString()
                data.data?.kelurahan_text =  binding.etSubDistrict.text.toString()
                val navController = findNavController()

                // Flag the previous back stack entry that the customer was edited

                navController.previousBackStackEntry?.savedStateHandle?.set("customer_bottomsheet_edit", true)


                // Pass the updated customer back to the previous back stack entry
                val savedStateHandle = navController.previousBackStackEntry?.savedStateHandle
                savedStateHandle?.set("customer_bottomsheet", data.data)

                // Navigate back to the previous fragment
                navController.popBackStack()
            }else{
                // Navigation waits 500 ms after the toast, on the main looper, before going to the
                // customer list; not if the user has left the screen by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) findNavController().navigate(R.id.action_nav_update_customer_to_nav_customer)
                }, 500)
            }

        }
    }
    private fun showError(error:String){
        ViewUtil.showToast(requireContext(), error)
    }
    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            // The same overlay serves the region lookups and the update, so whichever state
            // arrives last decides whether it shows.
            binding.loading.root.visibility = View.VISIBLE
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }
    /**
     * Handles getRegion results for every level, not only cities, since all four region clicks go
     * through it.
     */
    private fun cityHandleState(viewState: CityViewState?) {
        viewState?.let {
            toggleLoading(it.loading)

            it.data?.run { showCity(this) }
            it.error?.run { showError(this) }
        }
    }
    private fun showCity(data:List<City>){
        val keyValues = DataMapper.cityToKeyValue(data)
        // Replaces the sheet's items with the fetched level and shows it; the title set in the
        // click listener stays, which is what tells the levels apart later.
        bsKeyValue.setData(keyValues.toMutableList())
        bsKeyValue.show(childFragmentManager, "CREATE CUSTOMER")
    }

    /**
     * The cases match the titles set in initializeData once lowercased. Choosing a level clears
     * every level below it, both id and text, because those belong to the old parent; for example,
     * a new province empties city, district and sub-district, and validation fails until they are
     * chosen again.
     */
    override fun onSelect(type: String, keyValue: KeyValue) {
        bsKeyValue.clearFilter();
        bsKeyValue.dismissAllowingStateLoss()
        when(type.lowercase()){
                "jenis kelamin" -> {
                    genderId = keyValue.id
                    binding.etGender.setText(keyValue.text)
                }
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

            }
    }
    /**
     * Matching is on the lowercased type, so "Kelurahan/Desa" and "kelurahan/desa" both hit the
     * last branch; an unmatched type changes nothing.
     */
    private fun showOptionRegion(type:String, data: KeyValue){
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
     * Unlike showOptionRegion, the last branch is else, so any type not matched above, including
     * "Kelurahan/Desa", clears the sub-district id and text.
     */
    private fun clearOptionRegion(type: String){
        when(type.lowercase()){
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

/*
 * Shows one customer, received as a parcelable under the "data" argument key, as read-only text
 * fields and offers an Edit button that forwards the same object to the update screen.
 * onViewCreated reads the argument into the customer field before wiring the button and filling
 * the fields, so both the click listener and setData see the loaded customer.
 */
package com.application.gatindo.ui.customer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.application.gatindo.R
import com.application.gatindo.databinding.FragmentDetailCustomerBinding
import com.application.gatindo.model.Customer
import com.application.gatindo.utils.viewBinding

class CustomerDetailFragment : Fragment(R.layout.fragment_detail_customer) {
    private var customer: Customer? = null
    private val binding by viewBinding(FragmentDetailCustomerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments or no "data" entry, customer stays null and every field
        // below is given null text.
        customer = arguments?.getParcelable("data")
        initializeData()
        setData()
    }

    private fun initializeData() {
        binding.btnCustomerEdit.setOnClickListener {
            // The customer is read when the button is clicked, not when the listener is set, and
            // is passed on under the same "data" key this screen was opened with.
            val bundle = bundleOf("data" to customer)
            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.action_nav_detail_customer_to_nav_update_customer, bundle
                )
        }
    }

    private fun setData() {
        // Each field is filled straight from the customer with no formatting, so values such as
        // tanggal_lahir appear exactly as stored.
        binding.tvName.setText(customer?.nama)
        binding.tvPhone.setText(customer?.telepon)
        binding.tvEmail.setText(customer?.email)
        binding.tvBirthDate.setText(customer?.tanggal_lahir)
        binding.tvAddress.setText(customer?.alamat)
        binding.tvPostalCode.setText(customer?.kodepos)
        binding.tvGender.setText(customer?.jenkel)
        binding.tvKtp.setText(customer?.ktp)
        binding.tvProvince.setText(customer?.provinsi_text)
        binding.tvCity.setText(customer?.kabupaten_text)
        binding.tvDistrict.setText(customer?.kecamatan_text)
        binding.tvSubDistrict.setText(customer?.kelurahan_text)

    }
}

/*
 * Lists the customers for the user id stored in AppPreference, with pull-to-refresh, a search box,
 * a tap on a row to open its detail, a swipe Edit button to open its update screen and a button to
 * add a customer. A request goes through CustomerViewModel.getCustomer, and its result comes back
 * through the customerViewState LiveData to handleState, which shows the spinner, the rows or the
 * error. Search text goes to the adapter's filter, and showData applies that filter again whenever
 * new rows arrive. The adapter must be set up before the observer is registered, because
 * handleState uses it.
 */
package com.application.gatindo.ui.customer

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.CustomerAdapter
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentCustomerBinding
import com.application.gatindo.factory.CustomerFactory
import com.application.gatindo.listener.CustomerListener
import com.application.gatindo.model.Customer
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.utils.MyButton
import com.application.gatindo.utils.MyButtonListener
import com.application.gatindo.utils.MySwipeHelper
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.CustomerViewModel
import com.application.gatindo.viewstate.CustomerViewState

class CustomerFragment : Fragment(R.layout.fragment_customer), CustomerListener, TextWatcher {
    /**
     * Assigned at the start of onViewCreated; using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customerAdapter: CustomerAdapter
    private var customerViewModel: CustomerViewModel? = null
    private val binding by viewBinding(FragmentCustomerBinding::bind)
    /**
     * Mirrors the last list delivered by the view model, unfiltered. The swipe button reads the
     * adapter's displayed (filtered) rows instead, since it gets an adapter position.
     */
    var listData: List<Customer> = ArrayList()
    /**
     * Lazy so that requireContext is called only once the fragment is attached; the first use is
     * in onViewCreated.
     */
    private val appPreference by lazy { AppPreference(requireContext()) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerAdapter = CustomerAdapter(this)
        binding.rvCustomer.adapter = customerAdapter
        binding.rvCustomer.layoutManager = LinearLayoutManager(context)
        val factory = CustomerFactory(CustomerRepository.instance)

        // Scoped to this fragment, so the same view model is kept across configuration changes and
        // the factory is only used when it is first created.
        customerViewModel = ViewModelProvider(this, factory).get(CustomerViewModel::class.java)
        // Tied to the view lifecycle, so states stop arriving once the view is destroyed and
        // handleState never touches a destroyed binding.
        customerViewModel!!.customerViewState.observe(viewLifecycleOwner, this::handleState)
        // Runs on every view creation, including on return from the detail screen; a missing user
        // id throws NullPointerException here.
        customerViewModel!!.getCustomer(CustomerRequest(appPreference.getUserId()!!))
        // The refresh sends the same request; the spinner stops only when a state with loading
        // false reaches toggleLoading.
        binding.srlCustomer.setOnRefreshListener { customerViewModel!!.getCustomer(CustomerRequest(appPreference.getUserId()!!)) }
        val search = view.findViewById<EditText>(R.id.etSearchQuery)
        search.hint="Cari by nama, telepon, atau alamat"
        search.addTextChangedListener(this)
        initialize()
        swipeAction()
    }

    private fun initialize() {
        binding.fabAdd.setOnClickListener {
            NavHostFragment.findNavController(this@CustomerFragment)
                .navigate(
                    R.id.action_nav_customer_to_nav_create_customer
                )
        }
    }

    // Adds an "Edit" swipe button to each list row
    private fun swipeAction() {
        // The helper is not stored in a field; it is given the RecyclerView when it is built, and
        // the override below adds the buttons for a row.
        object : MySwipeHelper(requireContext(), binding.rvCustomer, 200) {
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
                                // pos is an adapter position, so it indexes the adapter's
                                // filtered rows, not the unfiltered listData.
                                val bundle = bundleOf("data" to customerAdapter.customersFiltered!![pos])
                                NavHostFragment.findNavController(this@CustomerFragment)
                                    .navigate(
                                        R.id.action_nav_customer_to_nav_update_customer, bundle
                                    )
                            }
                        })
                )
            }
        }
    }

    /**
     * A null state is ignored. Data and error are checked separately, so a state carrying both
     * shows the rows and then hides the list in showError, and the error wins.
     */
    private fun handleState(viewState: CustomerViewState?) {
        if (viewState != null) {
            toggleLoading(viewState.loading)
            if (viewState.data != null) {
                showData(viewState.data)
            }
            if (viewState.error != null) {
                showError(viewState.error)
            }
        }
    }

    private fun showData(data: List<Customer>?) {
        // Not null here, because handleState only calls this after checking viewState.data.
        listData = data!!
        customerAdapter.updateData(data)
        // A query still in the search box (kept on refresh and on return from detail or update) is
        // applied to the new rows, which the adapter shows unfiltered until then.
        customerAdapter.filter.filter(binding.etSearchQuery.text)
        binding.rvCustomer.visibility = View.VISIBLE
    }

    private fun showError(error: String?) {
        ViewUtil.showToast(requireContext(), error)
        // The list is hidden on error; showData makes it visible again.
        binding.rvCustomer.visibility = View.GONE
    }

    private fun toggleLoading(loading: Boolean) {
        binding.srlCustomer.isRefreshing = loading
    }


    /**
     * Row taps open the detail screen; its Edit button leads on to the update screen.
     */
    override fun onSelectCustomer(customer: Customer) {
        val bundle =  bundleOf("data" to customer)
        println("CUSTOMER $customer")
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.action_nav_customer_to_nav_detail_customer, bundle
            )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * The filter runs on each change, so typing "and" filters three times, for "a", "an" and
     * "and".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        customerAdapter.filter?.filter(s)
    }

    /**
     * Filtering is done in onTextChanged, so nothing is left to do here.
     */
    override fun afterTextChanged(s: Editable?){}
}

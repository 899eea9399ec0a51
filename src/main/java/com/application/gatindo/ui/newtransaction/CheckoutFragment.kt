/*
 * Runs the checkout screen: it lists the cart with its total, lets the user pick a delivery letter
 * (surat jalan), a customer, a note and one or more payment methods with amounts, then submits the
 * order. onViewCreated builds a fragment-scoped TransactionViewModel, observes its five view
 * states and loads the cart; each cart delivery recomputes totalAmount. Picking a payment method
 * opens a sheet whose input goes into selectedPaymentInfo, the set the validation and the order
 * request are built from. The pay button runs validation, then a stock check whose success state
 * triggers paymentProcess, whose order state clears the cart and navigates to the notification
 * screen.
 */
package com.application.gatindo.ui.newtransaction

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.gatindo.R
import com.application.gatindo.adapter.CartCheckoutAdapter
import com.application.gatindo.adapter.PaymentInfoAdapter
import com.application.gatindo.adapter.PaymentMethodAdapter
import com.application.gatindo.adapter.PaymentTypeAdapter
import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.component.dialog.Dialog
import com.application.gatindo.component.dialog.bottomsheet.CustomerBottomSheet
import com.application.gatindo.component.dialog.bottomsheet.PaymentInfoBottomSheet
import com.application.gatindo.component.dialog.bottomsheet.SuratJalanBottomSheet
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentCheckoutBinding
import com.application.gatindo.factory.TransactionFactory
import com.application.gatindo.listener.CartListener
import com.application.gatindo.listener.CustomerListener
import com.application.gatindo.listener.OrderListener
import com.application.gatindo.listener.PaymentInfoListener
import com.application.gatindo.listener.SuratJalanListener
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.Customer
import com.application.gatindo.model.Order
import com.application.gatindo.model.PaymentInfo
import com.application.gatindo.model.PaymentMethod
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.utils.DataMapper
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.KeyValueData
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.viewmodel.TransactionViewModel
import com.application.gatindo.viewstate.CartViewState
import com.application.gatindo.viewstate.CustomerViewState
import com.application.gatindo.viewstate.OrderViewState
import com.application.gatindo.viewstate.SimpleViewState
import com.application.gatindo.viewstate.SuratJalanViewState
import com.application.idong.mypdam.ui.payment.MyItemDetailsLookup
import com.application.idong.mypdam.ui.payment.MyItemKeyProvider

class CheckoutFragment : Fragment(R.layout.fragment_checkout), CustomerListener, OrderListener,
    CartListener, SuratJalanListener {
    private val binding by viewBinding(FragmentCheckoutBinding::bind)
    private lateinit var transactionViewModel: TransactionViewModel
    private lateinit var cartCheckoutAdapter: CartCheckoutAdapter
    private lateinit var bsCustomer: CustomerBottomSheet
    private lateinit var bsSuratJalan: SuratJalanBottomSheet
    private lateinit var paymentInfoAdapter : PaymentInfoAdapter
    var totalAmount = 0
    var suratJalanId: Int? = null
    var pelangganId: Int? = null
    private var isShowCustomer = false
    private var isShowSuratJalan = false
    var catatanOrder: String? = null
    private val appPreference: AppPreference by lazy {
        AppPreference(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flags are restored only when saved as true; otherwise they keep their false default.
        // A true flag stops a redelivered customer or surat jalan list from reopening its sheet
        // after recreation.
        if (savedInstanceState?.getBoolean("isShowCustomer") == true){
            isShowCustomer = savedInstanceState.getBoolean("isShowCustomer")
        }

        if (savedInstanceState?.getBoolean("isShowSuratJalan") == true){
            isShowSuratJalan = savedInstanceState.getBoolean("isShowSuratJalan")
        }

        // The factory gets the shared repository instances, and ViewModelProvider(this, ...)
        // scopes the view model to this fragment, so it and its states survive rotation.
        val factory = TransactionFactory(
            ProductRepository.instance,
            CategoryRepository.instance,
            CartRepository.instance,
            PaymentMethodRepository.instance,
            OrderRepository.instance,
            CustomerRepository.instance
        )

        val viewModel =
            ViewModelProvider(this, factory).get(TransactionViewModel::class.java)

        initializeLayout()
        initializePaymentButton()
        // LiveData delivers to these observers only once the view lifecycle is started, after this
        // method returns. By then transactionViewModel has been assigned, which
        // checkStockHandleState relies on through paymentProcess.
        viewModel.getCartViewState().observe(viewLifecycleOwner, ::cartHandleState)
        viewModel.getOrderViewState().observe(viewLifecycleOwner, ::orderHandleState)
        viewModel.getCheckStockViewState().observe(viewLifecycleOwner, ::checkStockHandleState)
        viewModel.getCustomerViewState().observe(viewLifecycleOwner, ::customerHandleState)
        viewModel.getSuratJalanViewState().observe(viewLifecycleOwner, ::suratJalanHandleState)

        viewModel.getCart()

        // Click listeners set up in initializeLayout read transactionViewModel only when clicked,
        // so assigning it after initializeLayout runs is enough.
        transactionViewModel = viewModel

        initializePaymentMethod()
        initializePaymentInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isShowCustomer", isShowCustomer)
        outState.putBoolean("isShowSuratJalan", isShowSuratJalan)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        transactionViewModel.getCartViewState().removeObserver(::cartHandleState)
        transactionViewModel.getOrderViewState().removeObserver(::orderHandleState)
        transactionViewModel.getCheckStockViewState().removeObserver(::checkStockHandleState)
        transactionViewModel.getCustomerViewState().removeObserver(::customerHandleState)
    }

    private fun initializeLayout() = with(binding) {
        // The flag is reset so the next surat jalan list delivered opens the sheet. This lookup
        // sends id 0 and only the distribution id.
        etSuratJalan.setOnClickListener {
            isShowSuratJalan = false
            transactionViewModel.getSuratJalan(
                InquiryCustomerBySuratJalanRequest(
                    0,
                    null,
                    null,
                    appPreference.getDistribusiId()?.toInt()
                )
            )
        }

        // The customer is cleared together with the surat jalan because the customer lookup below
        // is filtered by the chosen surat jalan.
        ivClearSuratJalan.setOnClickListener {
            etSuratJalan.setText("")
            etCustomer.setText("")
            suratJalanId = null
            pelangganId = null
        }

        etCustomer.setOnClickListener {
            isShowCustomer = false

            // A typed surat jalan turns the customer lookup into a filtered one using suratJalanId
            // (0 if none was picked), user, warehouse and distribution ids. An empty field sends
            // null and gets the unfiltered list.
            val suratJalanRequest = if (etSuratJalan.text.toString().trim().isNotEmpty()) {
                InquiryCustomerBySuratJalanRequest(
                    suratJalanId ?: 0,
                    appPreference.getUserId(),
                    appPreference.getGudangId(),
                    appPreference.getDistribusiId()?.toInt()
                )
            } else {
                null
            }

            transactionViewModel.getCustomer(
                CustomerRequest(
                    appPreference.getUserId() ?: 0),
                    suratJalanRequest
            )

        }

        ivClearCustomer.setOnClickListener {
            etCustomer.setText("")
            pelangganId = null
        }

        // The note comes back through onInputCatatan, because this fragment is passed as the
        // dialog's listener.
        etCatatan.setOnClickListener {
            Dialog(requireContext()).inputReason(this@CheckoutFragment)
        }

        ivClearCatatan.setOnClickListener {
            etCatatan.setText("")
            catatanOrder = null
        }

    }


    /**
     * Selection keys are the PaymentMethod objects themselves, stored as Parcelables, so the
     * selection can be saved with the fragment state.
     */
    private var tracker: SelectionTracker<PaymentMethod>? = null
    private lateinit var paymentMethodAdapter: PaymentMethodAdapter
    private var selectedPaymentMethod: List<PaymentMethod> = listOf()
    private var listPaymentMethod: List<PaymentMethod> = listOf()
    private var paymentTypeAdapter: PaymentTypeAdapter? = null
    private fun initializePaymentMethod() = with(binding) {

        paymentMethodAdapter = PaymentMethodAdapter()
        listPaymentMethod = KeyValueData.paymentMethod()
        paymentMethodAdapter.updateData(listPaymentMethod.toMutableList())

        rvPaymentMethod.layoutManager = LinearLayoutManager(requireContext())
        rvPaymentMethod.adapter = paymentMethodAdapter
        // The select-anything predicate allows several methods at once, so one bill can be split
        // across methods.
        tracker = SelectionTracker.Builder<PaymentMethod>(
            "paymentMethod",
            rvPaymentMethod,
            MyItemKeyProvider(paymentMethodAdapter), MyItemDetailsLookup(rvPaymentMethod),
            StorageStrategy.createParcelableStorage(PaymentMethod::class.java)
        )
            .withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()

        paymentMethodAdapter.tracker = tracker

        // Starts with only the methods already paid selected (payments outlive the view, e.g. a
        // trip to the customer form); the observer comes later, so no payment sheet opens.
        tracker?.setItemsSelected(listPaymentMethod.filter { m -> selectedPaymentInfo.any { it.paymentId == m.id } }, true)
        // Selecting a method opens its amount sheet; deselecting it drops every amount entered for
        // that method. This keeps selectedPaymentInfo matching the selection.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<PaymentMethod>() {
            override fun onItemStateChanged(key: PaymentMethod, selected: Boolean) {
                super.onItemStateChanged(key, selected)
                tracker?.let {
                    if (selected){
                        // Each confirmed amount is added to the set, and the list is redrawn
                        // sorted by paymentId so the grid keeps a stable order.
                        val bsPaymentInfo = PaymentInfoBottomSheet(object : PaymentInfoListener{
                            override fun onInput(paymentInfo: PaymentInfo) {
                                selectedPaymentInfo.add(paymentInfo)
                                val sortedPaymentInfo = selectedPaymentInfo.sortedBy { it.paymentId }
                                paymentInfoAdapter.updateData(sortedPaymentInfo.toMutableList())
                            }

                            // A cancelled sheet deselects the method. That fires this observer
                            // again with selected false, whose filter then finds nothing to remove
                            // for that method.
                            override fun onCancel(isCancelled: Boolean) {
                                if (isCancelled){
                                    it.deselect(key)
                                }
                            }

                        })
                        // remaining amount still to be covered by this payment method
                        val sumAmount = selectedPaymentInfo.sumOf { it.amount }.toInt()
                        // The sheet's ceiling is what is still unpaid. Example: total 150000 with
                        // 100000 already entered gives a cap of 50000. If amounts exceed the
                        // total, the cap is negative.
                        val maxAmount = totalAmount - sumAmount
                        bsPaymentInfo.setTitle("Metode Pembayaran ${key.text}")
                        bsPaymentInfo.setPaymentId(key.id)
                        bsPaymentInfo.setMaxAmount(maxAmount.toString())
                        // With isCancelable false, back and outside taps don't close the sheet, so
                        // the way out is the listener's onInput or onCancel.
                        bsPaymentInfo.isCancelable = false
                        bsPaymentInfo.show(childFragmentManager, PaymentInfoBottomSheet.TAG)

                    }else{
                        // All entries for the method are removed, not just one, so reselecting
                        // starts from zero.
                        val data = selectedPaymentInfo.filter { it.paymentId == key.id }
                        selectedPaymentInfo.removeAll(data)
                        val sortedPaymentInfo = selectedPaymentInfo.sortedBy { it.paymentId }
                        paymentInfoAdapter.updateData(sortedPaymentInfo.toMutableList())
                    }
                }
            }

            // selectedPaymentMethod is replaced with a copy of the tracker's current selection
            // after each change.
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                tracker?.let {
                    val paymentList = it.selection
                    selectedPaymentMethod = paymentList.toMutableList()
                }


            }
        })
    }

    /**
     * Held by the fragment, not the view, so entered amounts survive view recreation and are shown
     * again by initializePaymentInfo.
     */
    val selectedPaymentInfo: MutableSet<PaymentInfo> = mutableSetOf()
    var paidAmount = 0
    var metodePembayaranId = 0
    /**
     * The grid is filled straight from the retained set, so amounts entered before the view was
     * rebuilt reappear. This adapter replaces the one created in initializePaymentButton.
     */
    private fun initializePaymentInfo() = with(binding){
        paymentInfoAdapter = PaymentInfoAdapter()
        rvPaymentInfo.layoutManager = GridLayoutManager(context, 2)
        rvPaymentInfo.adapter = paymentInfoAdapter
        paymentInfoAdapter.updateData(selectedPaymentInfo.sortedBy { it.paymentId }.toMutableList())
    }

    /**
     * validation returns (isError, message). Only a passing check starts the chain checkStock,
     * then checkStockHandleState, then paymentProcess.
     */
    private fun initializePaymentButton() {
        binding.btnPayment.setOnClickListener {

            val check = validation()
            if (check.first) {
                ViewUtil.showToast(requireContext(), check.second)
            } else {
                checkStock()
            }

        }

        paymentInfoAdapter = PaymentInfoAdapter()
        binding.rvPaymentInfo.layoutManager = GridLayoutManager(context, 2)
        binding.rvPaymentInfo.adapter = paymentInfoAdapter
    }

    /**
     * Checks run in order and the first failure decides the message. Example: total 150000 with
     * payments 100000 + 40000 gives 140000, so it fails on the amount check. A distribution id
     * that is null or 0 also blocks payment.
     */
    private fun validation(): Pair<Boolean, String> = with(binding) {
        var isError = false
        var errorMsg = ""
        if (etCustomer.text.isNullOrEmpty()) {
            isError = true
            errorMsg = "Pelanggan harus dipilih"
        } else if (etCustomer.text.isNullOrEmpty()) {
            isError = true
            errorMsg = "Pelanggan harus dipilih"
        } else if (selectedPaymentInfo.isEmpty()){
            isError = true
            errorMsg = "Jenis pembayaran harus dipilih"
        } else if (totalAmount != selectedPaymentInfo.sumOf { it.amount }.toInt()){
            isError = true
            errorMsg = "Nominal pembayaran tidak sesuai dengan tagihan"
        } else if (appPreference.getDistribusiId() == null || appPreference.getDistribusiId() == 0L){
            isError = true
            errorMsg = "Distribusi id tidak ditemukan, silahkan kontak admin"
        }
        return Pair(isError, errorMsg)

    }

    private fun cartHandleState(viewState: CartViewState?) = viewState?.let {

        it.data?.let { data ->
            initializeCartCheckout(data)
        }

    }

    /**
     * The total is rebuilt from zero on every cart delivery as quantity times harga_jual. Example:
     * 2 × 15000 + 1 × 7500 = 37500, shown as "Rp. " followed by the thousand-formatted value. If
     * the cart changes after payments are entered, the total moves and validation reports the
     * mismatch.
     */
    private fun initializeCartCheckout(data: List<CartItem>) = with(binding) {
        totalAmount = 0
        data.forEach {
            totalAmount += (it.quantity * it.product.harga_jual.toInt())
        }
        tvTotal.text = "Rp. " + GeneralUtil.parseDecimalThousand(totalAmount.toString())
        cartCheckoutAdapter = CartCheckoutAdapter()
        cartCheckoutAdapter.updateData(data)
        cartCheckoutAdapter.setCartListener(this@CheckoutFragment)
        binding.rvCartCheckout.adapter = cartCheckoutAdapter
        binding.rvCartCheckout.layoutManager = LinearLayoutManager(context)

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val decoration =
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_dash_gray)
        divider.setDrawable(decoration!!)
        binding.rvCartCheckout.addItemDecoration(divider)

    }

    /**
     * The loading overlay follows the request. The list opens the sheet only while isShowCustomer
     * is false, so a redelivered state is ignored.
     */
    private fun customerHandleState(viewState: CustomerViewState?) = viewState?.let {
        toggleLoading(it.loading)
        it.data?.let { data ->
            if (!isShowCustomer) showCustomer(data)
        }

        it.error?.let { error ->
            showError(error)
        }
    }

    /**
     * The flag is set before showing so later deliveries of the same state don't open a second
     * sheet.
     */
    private fun showCustomer(data: List<Customer>) {
        isShowCustomer = true
        bsCustomer = CustomerBottomSheet(this)
        bsCustomer.setDataCustomer(data)
        bsCustomer.show(childFragmentManager, CustomerBottomSheet.TAG_CUSTOMER_BS)
    }

    private fun suratJalanHandleState(viewState: SuratJalanViewState?) = viewState?.let {
        toggleLoading(it.loading)
        it.data?.let { data ->

            if (!isShowSuratJalan) {
                showSuratJalan(data)
            }
        }

        it.error?.let { error ->
            showError(error)
        }
    }

    private fun showSuratJalan(data: List<SuratJalanList>) {
        isShowSuratJalan = true
        bsSuratJalan = SuratJalanBottomSheet(this)
        // The sheet takes SuratJalan items, so the response list is converted through DataMapper
        // first.
        bsSuratJalan.setDataSuratJalan(DataMapper.suratJalanListToSuratJalan(data).toMutableList())
        bsSuratJalan.show(childFragmentManager, SuratJalanBottomSheet.TAG_SURAT_JALAN_BS)
    }

    /**
     * The stock check sends the cart as currently held in the view state. A missing cart sends an
     * empty list.
     */
    private fun checkStock() {
        val cart = transactionViewModel.getCartViewState().value?.data
        val cartRequest = mutableListOf<CartItem>()
        cart?.let {
            it.forEach { item ->
                cartRequest.add(item)
            }
        }

        transactionViewModel.checkStock(CheckStockRequest(cartRequest))
    }

    /**
     * The order carries the chosen ids and note (null when cleared), the sum of all entered
     * amounts, the distribution id (0 if absent), the cart and the individual payment entries.
     */
    private fun paymentProcess() {
        val cart = transactionViewModel.getCartViewState().value?.data
        val cartRequest = mutableListOf<CartItem>()
        cart?.let {
            it.forEach { item ->
                cartRequest.add(item)
            }
        }

        val sumRequest = selectedPaymentInfo.sumOf { it.amount }

        val orderRequest = OrderRequest(
            suratJalanId,
            pelangganId,
            catatanOrder,
            sumRequest,
            appPreference.getDistribusiId() ?: 0,
            cartRequest,
            selectedPaymentInfo.toMutableList()
        )

        transactionViewModel.payment(orderRequest)
    }

    /**
     * A successful order goes straight to showSuccessPayment; errors only show a toast and leave
     * the form as filled.
     */
    private fun orderHandleState(viewstate: OrderViewState?) = viewstate?.let {
        toggleLoading(it.loading)
        it.data?.let { orderResponse ->
            showSuccessPayment(orderResponse)
        }

        it.error?.let { error ->
            showError(error)
        }
    }

    /**
     * On success the stored data is nulled before the order is sent.
     */
    private fun checkStockHandleState(viewState: SimpleViewState?) = viewState?.let {
        toggleLoading(it.loading)
        it.data?.let { data ->
            // Taken once: the state is delivered again to a new view (rotation, back from a
            // form), which must not send the order again.
            it.data = null
            paymentProcess()
        }

        it.error?.let { error ->
            showError(error)
        }
    }

    /**
     * The cart is emptied, then the new order's id and the server message are passed to the
     * notification screen. A response without an order id throws at the !! below.
     */
    private fun showSuccessPayment(data: Order.OrderResponse) {
        transactionViewModel.deleteAllCart()
        val bundle = Bundle()
        bundle.putInt("id", data.data?.id!!)
        bundle.putString("message", data.message)
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_checkoutFragment_to_notificationFragment, bundle)
    }

    /**
     * The customer sheet is closed and pelangganId is stored for the order request.
     */
    override fun onSelectCustomer(customer: Customer) {
        bsCustomer.dismiss()
        binding.etCustomer.setText(customer.nama)
        pelangganId = customer.id
    }

    override fun onInputCatatan(catatan: String) {
        binding.etCatatan.setText(catatan)
        catatanOrder = catatan
    }

    /**
     * this.loading is the binding's included loading layout, not the Boolean parameter of the same
     * name.
     */
    private fun toggleLoading(loading: Boolean)= with(binding){
        if (loading) this.loading.root.visibility = View.VISIBLE else this.loading.root.visibility = View.GONE
    }

    private fun showError(message: String) {
        ViewUtil.showToast(requireContext(), message)
    }

    /**
     * Quantity changes go through the view model. The cart state it updates re-runs
     * initializeCartCheckout, so the total follows.
     */
    override fun addCart(cart: CartItem) {
        println(cart)
        transactionViewModel.addItemBorrow(cart)
    }

    override fun removeCart(cart: CartItem) {
        transactionViewModel.removeItemBorrow(cart)
    }

    /**
     * The chosen id feeds both the filtered customer lookup and the order request.
     */
    override fun onSelectSuratJalan(suratJalan: SuratJalan) {
        bsSuratJalan.dismiss()
        binding.etSuratJalan.setText(suratJalan.nomor_surat_jalan)
        suratJalanId = suratJalan.id
    }
}

/*
 * Holds the screen state for a sales flow. It loads products, categories, payment methods, nominal
 * options, customers and surat jalan, keeps a cart, checks stock, submits a payment and fetches a
 * receipt. Each public method starts a coroutine in viewModelScope, calls one repository, and
 * writes the outcome into its own MutableLiveData. Every write copies the previous state, so
 * fields a call does not name keep their old values. The cart methods always finish by calling
 * getCart, so cart observers see data re-read from the repository rather than patched in memory.
 */
package com.application.gatindo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.Category
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.viewstate.CartViewState
import com.application.gatindo.viewstate.CategoryViewState
import com.application.gatindo.viewstate.CustomerViewState
import com.application.gatindo.viewstate.OptionalNominalViewState
import com.application.gatindo.viewstate.OrderViewState
import com.application.gatindo.viewstate.PaymentMethodViewState
import com.application.gatindo.viewstate.PrintReceiptViewState
import com.application.gatindo.viewstate.ProductViewState
import com.application.gatindo.viewstate.SimpleViewState
import com.application.gatindo.viewstate.SuratJalanViewState
import kotlinx.coroutines.launch

/**
 * All six repositories must be supplied by the caller. The class keeps no data of its own beyond
 * the latest value held in each LiveData below.
 */
class TransactionViewModel (
    private val productRepository: ProductRepository,
    private val categoryRepository: CategoryRepository,
    private val cartRepository: CartRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val orderRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
) : ViewModel() {
    /**
     * Product and category start with loading = true, so an observer sees a loading state before
     * getProduct or getCategory runs. Every holder starts non-null through apply, and each update
     * depends on that. Updates use value?.copy, so if a value were ever null, null would be
     * written back and every later copy would stay null.
     */
    private val mProductViewState = MutableLiveData<ProductViewState>().apply {
        this.value = ProductViewState(loading = true)
    }
    private val mCategoryViewState = MutableLiveData<CategoryViewState>().apply {
        this.value = CategoryViewState(loading = true)
    }
    private val mCartViewState = MutableLiveData<CartViewState>().apply {
        this.value = CartViewState()
    }
    private val mPaymentMethodViewState = MutableLiveData<PaymentMethodViewState>().apply {
        this.value = PaymentMethodViewState()
    }
    private val mOptionalNominalViewState = MutableLiveData<OptionalNominalViewState>().apply {
        this.value = OptionalNominalViewState()
    }
    private val mOrderViewState = MutableLiveData<OrderViewState>().apply {
        this.value = OrderViewState()
    }
    /**
     * Stock checks use the generic SimpleViewState, which has the same loading, error and data
     * fields that the other states are copied with.
     */
    private val mCheckStockViewState = MutableLiveData<SimpleViewState>().apply {
        this.value = SimpleViewState()
    }
    private val mCustomerViewState = MutableLiveData<CustomerViewState>().apply {
        this.value = CustomerViewState()
    }
    private val mSuratJalanViewState = MutableLiveData<SuratJalanViewState>().apply {
        this.value = SuratJalanViewState()
    }
    private val mPrintReceiptState = MutableLiveData<PrintReceiptViewState>().apply {
        this.value = PrintReceiptViewState()
    }

    /**
     * Each getter returns the same holder, typed as read-only LiveData, so observers read it while
     * all writes go through the methods below.
     */
    fun getProductViewState(): LiveData<ProductViewState> = mProductViewState

    fun getCategoryViewState(): LiveData<CategoryViewState> = mCategoryViewState

    fun getCartViewState(): LiveData<CartViewState> = mCartViewState

    fun getPaymentMethodViewState(): LiveData<PaymentMethodViewState> = mPaymentMethodViewState

    fun getOptionalNominalViewState(): LiveData<OptionalNominalViewState> = mOptionalNominalViewState

    fun getOrderViewState(): LiveData<OrderViewState> = mOrderViewState

    fun getCheckStockViewState(): LiveData<SimpleViewState> = mCheckStockViewState

    fun getCustomerViewState(): LiveData<CustomerViewState> = mCustomerViewState

    fun getSuratJalanViewState(): LiveData<SuratJalanViewState> = mSuratJalanViewState

    fun getPrintReceiptViewState(): LiveData<PrintReceiptViewState> = mPrintReceiptState

    /**
     * No loading flag is set here, so only the first load shows the initial loading = true;
     * later reloads keep the previous list visible until the result replaces it.
     */
    fun getProduct(data: ProductRequest) = viewModelScope.launch {
        // The catch turns any repository exception into error = e.message. An exception with no
        // message leaves both error and data null, which observers cannot tell apart from an empty
        // result. The same applies to every catch below.
        try {
            val mResult = productRepository.getAllProducts(data)
            // viewModelScope runs on the main dispatcher, which is why assigning value directly
            // here is allowed, since MutableLiveData.setValue must be called on the main thread.
            mProductViewState.value = mProductViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mProductViewState.value = mProductViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Like getProduct, this never sets loading back to true, so a reload keeps the old category
     * list visible until the new one arrives.
     */
    fun getCategory() = viewModelScope.launch {
        try {
            val mResult = categoryRepository.getAllCategory()
            // Prepends a "Semua" entry with id 0 at index 0, so real categories shift one place
            // down in the list. For example, a result of [A, B] becomes [Semua, A, B]. The
            // repository must return a mutable list for this to work. If it returns null, nothing
            // is inserted and the state gets data = null with no error message.
            mResult?.add(0, Category(categoryId = 0, categoryName = "Semua"))
            mCategoryViewState.value = mCategoryViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mCategoryViewState.value = mCategoryViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * addItem completes before getCart is called in the same coroutine, so the refresh reads the
     * cart after the change. getCart then starts its own coroutine, which this one does not wait
     * for.
     */
    fun addItemCart(cartItem: CartItem) {
        viewModelScope.launch {
            cartRepository.addItem(cartItem)
            getCart()
        }
    }

    /**
     * Mirrors addItemCart. The cart state is re-read from the repository after the removal, not
     * edited locally.
     */
    fun removeItemCart(cartItem: CartItem) {
        viewModelScope.launch {
            cartRepository.removeItem(cartItem)
            getCart()
        }
    }

    /**
     * Returns the Job of the launched coroutine. The item-changing methods call it without waiting
     * for the result.
     */
    fun getCart() = viewModelScope.launch {
        val mResult = cartRepository.getAllCart()
        // Replaces only data and keeps any other fields of the cart state as they were.
        mCartViewState.value = mCartViewState.value?.copy(
            data = mResult
        )
    }

    /**
     * Sets data to null instead of reloading, so after a clear observers get null rather than
     * whatever getAllCart would return for an empty cart.
     */
    fun deleteAllCart() = viewModelScope.launch {
        cartRepository.deleteAllCart()
        mCartViewState.value = mCartViewState.value?.copy(
            data = null
        )
    }

    /**
     * Loads once per call. Failure leaves data null alongside the error message.
     */
    fun getPaymentMethod() = viewModelScope.launch {
        try {
            // Payment methods and nominal options both come from paymentMethodRepository but land
            // in separate states, so each screen part can load or fail on its own.
            val mResult = paymentMethodRepository.getAllPaymentMethod()
            mPaymentMethodViewState.value = mPaymentMethodViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mPaymentMethodViewState.value = mPaymentMethodViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Same pattern as getPaymentMethod, with no loading reset, so a repeat call shows the previous
     * options until the result replaces them.
     */
    fun getOptionalNominal() = viewModelScope.launch {
        try {
            val mResult = paymentMethodRepository.getOptionNominal()
            mOptionalNominalViewState.value = mOptionalNominalViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mOptionalNominalViewState.value = mOptionalNominalViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    fun getCustomer(data: CustomerRequest, suratJalan: InquiryCustomerBySuratJalanRequest? = null) = viewModelScope.launch {
        // Sets loading and clears both error and data before the request, so a new search never
        // shows the previous customer list beside a loading flag.
        mCustomerViewState.value = mCustomerViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            // The optional suratJalan request is passed on unchanged with data. If two searches
            // overlap, whichever coroutine finishes last decides the state, even if it belongs to
            // the earlier query.
            val mResult = customerRepository.getAllCustomer(data, suratJalan)
            mCustomerViewState.value = mCustomerViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mCustomerViewState.value = mCustomerViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    fun getSuratJalan(data: InquiryCustomerBySuratJalanRequest) = viewModelScope.launch {
        // Same reset-then-load sequence as getCustomer, on its own state, so a surat jalan lookup
        // does not disturb the customer list.
        mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            // Uses the same customerRepository as getCustomer but a separate state.
            val mResult = customerRepository.getAllSuratJalan(data)
            mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
                loading = false,
                error = null,
                data = mResult
            )
        } catch (e: Exception) {
            mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    fun checkStock(data: CheckStockRequest) = viewModelScope.launch {
        // Clears the previous outcome first. For example, a stock error from an earlier check
        // disappears as soon as a new check starts.
        mCheckStockViewState.value = mCheckStockViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            val mResult = orderRepository.checkStock(data)
            // A null result counts as neither success nor failure. Both data and error end
            // up null, so observers must treat that pair as an empty outcome.
            if (mResult != null) {
                // Only status 200 counts as success. Any other status puts the server's message
                // into error and drops the response body.
                if (mResult.status == 200) {
                    mCheckStockViewState.value = mCheckStockViewState.value?.copy(
                        loading = false,
                        error = null,
                        data = mResult
                    )
                } else {
                    mCheckStockViewState.value = mCheckStockViewState.value?.copy(
                        loading = false,
                        error = mResult.message,
                        data = null
                    )
                }
            } else {
                mCheckStockViewState.value = mCheckStockViewState.value?.copy(
                    loading = false,
                    error = null,
                    data = null
                )
            }
        } catch (e: Exception) {
            // Same error shape as the other catches. A failed call never keeps an earlier
            // successful stock response.
            mCheckStockViewState.value = mCheckStockViewState.value?.copy(
                loading = false,
                data = null,
                error = e.message
            )
        }
    }

    fun payment(data: OrderRequest) = viewModelScope.launch {
        // Resetting data to null here means a successful earlier payment response cannot be
        // mistaken for the result of this one.
        mOrderViewState.value = mOrderViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            val mResult = orderRepository.payment(data)
            // Uses the same three outcomes as checkStock. Status 200 keeps the response, another
            // status keeps only its message, and a null response leaves error and data both null.
            if (mResult != null) {
                if (mResult.status == 200) {
                    mOrderViewState.value = mOrderViewState.value?.copy(
                        loading = false,
                        error = null,
                        data = mResult
                    )
                } else {
                    mOrderViewState.value = mOrderViewState.value?.copy(
                        loading = false,
                        error = mResult.message,
                        data = null
                    )
                }
            } else {
                mOrderViewState.value = mOrderViewState.value?.copy(
                    loading = false,
                    error = null,
                    data = null
                )
            }
        } catch (e: Exception) {
            mOrderViewState.value = mOrderViewState.value?.copy(
                loading = false,
                data = null,
                error = e.message
            )
        }
    }

    /**
     * The status handling matches checkStock and payment, with the same three outcomes.
     */
    fun printReceipt(data: VoidOrderRequest) = viewModelScope.launch {
        // Clears the previous receipt and error before the request, so a stale receipt is not
        // shown for the new order. Unlike the other requests, loading stays false here.
        mPrintReceiptState.value = mPrintReceiptState.value?.copy(
            loading = false,
            error = null,
            data = null
        )
        try {
            val mResult = orderRepository.printReceipt(data)
            if (mResult != null) {
                if (mResult.status == 200) {
                    mPrintReceiptState.value = mPrintReceiptState.value?.copy(
                        loading = false,
                        error = null,
                        data = mResult
                    )
                } else {
                    // For a non-200 status, the server message becomes the error, so observers
                    // must read error rather than data to learn why no receipt came back.
                    mPrintReceiptState.value = mPrintReceiptState.value?.copy(
                        loading = false,
                        data = null,
                        error = mResult.message
                    )
                }
            } else {
                mPrintReceiptState.value = mPrintReceiptState.value?.copy(
                    loading = false,
                    error = null,
                    data = null
                )
            }
        } catch (e: Exception) {
            mPrintReceiptState.value = mPrintReceiptState.value?.copy(
                loading = false,
                data = null,
                error = e.message
            )
        }
    }

    /**
     * Only the repository call differs from addItemCart. The refresh afterwards is the same
     * getCart.
     */
    fun addItemBorrow(cartItem: CartItem) {
        viewModelScope.launch {
            // Uses the borrow-specific repository call, but the same getCart refresh follows, so
            // borrow items appear in the same cart data.
            cartRepository.addItemBorrow(cartItem)
            getCart()
        }
    }

    /**
     * Mirrors removeItemCart with the borrow-specific removal, then re-reads the whole cart
     * through getCart.
     */
    fun removeItemBorrow(cartItem: CartItem) {
        viewModelScope.launch {
            cartRepository.removeItemBorrow(cartItem)
            getCart()
        }
    }
}

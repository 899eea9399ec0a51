/*
 * Loads and submits customer, region and SuratJalan data through CustomerRepository and keeps each
 * result as observable screen state. Each of the seven operations owns one private
 * MutableLiveData, which observers see only as read-only LiveData. Every call takes the same path:
 * it publishes a loading copy of the current state, waits for the repository, then publishes a
 * copy holding either the response in data or the exception message in error. The init block must
 * seed every state before any call is made, because each update copies the current value through a
 * safe call. The operations share the repository but no state.
 */
package com.application.gatindo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.viewstate.CityViewState
import com.application.gatindo.viewstate.CreateCustomerViewState
import com.application.gatindo.viewstate.CreateSuratJalanViewState
import com.application.gatindo.viewstate.CustomerViewState
import com.application.gatindo.viewstate.SuratJalanViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CustomerViewModel(
    private val customerRepository: CustomerRepository
) : ViewModel() {
    /**
     * Backing state for getCustomer. Only this class writes it, and observers read it through
     * customerViewState.
     */
    private val mCustomerViewState = MutableLiveData<CustomerViewState>()
    private val mCityViewState = MutableLiveData<CityViewState>()
    private val mCreateCustomerViewState = MutableLiveData<CreateCustomerViewState>()
    /**
     * Updates get their own LiveData even though they share the CreateCustomerViewState type with
     * create, so a create and an update running at once never overwrite each other's loading, data
     * or error.
     */
    private val mUpdateCustomerViewState = MutableLiveData<CreateCustomerViewState>()

    private val mSuratJalanViewState = MutableLiveData<SuratJalanViewState>()
    private val mCreateSuratJalanViewState = MutableLiveData<CreateSuratJalanViewState>()
    /**
     * This is the same split as the customer pair: SuratJalan create and update results stay in
     * separate streams of one type.
     */
    private val mUpdateSuratJalanViewState = MutableLiveData<CreateSuratJalanViewState>()

    val customerViewState: LiveData<CustomerViewState>
        get() = mCustomerViewState

    val createCustomerViewState: LiveData<CreateCustomerViewState>
        get() = mCreateCustomerViewState

    val updateCustomerViewState: LiveData<CreateCustomerViewState>
        get() = mUpdateCustomerViewState

    val suratJalanViewState: LiveData<SuratJalanViewState>
        get() = mSuratJalanViewState

    val createSuratJalanViewState: LiveData<CreateSuratJalanViewState>
        get() = mCreateSuratJalanViewState

    val updateSuratJalanViewState: LiveData<CreateSuratJalanViewState>
        get() = mUpdateSuratJalanViewState

    val cityViewState: LiveData<CityViewState>
        get() = mCityViewState

    /**
     * Seeding is required because every method writes value?.copy(...). On a null value that
     * expression yields null, so without these defaults no loading, data or error would ever be
     * published. Observers also receive these defaults as soon as they subscribe.
     */
    init {
        mCustomerViewState.value = CustomerViewState()
        mCityViewState.value = CityViewState()
        mCreateCustomerViewState.value = CreateCustomerViewState()
        mUpdateCustomerViewState.value = CreateCustomerViewState()

        mSuratJalanViewState.value = SuratJalanViewState()
        mCreateSuratJalanViewState.value = CreateSuratJalanViewState()
        mUpdateSuratJalanViewState.value = CreateSuratJalanViewState()
    }

    /**
     * Returns the launched Job, so a caller can cancel or join it, and viewModelScope cancels it
     * when the ViewModel is cleared. The coroutine starts on the main dispatcher, which is what
     * allows these methods to assign value directly.
     */
    fun getCustomer(data: CustomerRequest) = viewModelScope.launch {
        // Loading is published first, and data and error are cleared, so an observer never
        // shows the previous result or error next to the new spinner.
        mCustomerViewState.value = mCustomerViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            // Suspends until the repository answers. If two getCustomer calls overlap, each copy
            // reads the latest state, so whichever call finishes last decides data and error.
            val response = customerRepository.getAllCustomer(data)
            mCustomerViewState.value = mCustomerViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            // e.message may be null. In that case the failure leaves loading false with both error
            // and data null.
            mCustomerViewState.value = mCustomerViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * type and id are passed unchanged to getCity. The result goes to cityViewState, not
     * customerViewState.
     */
    fun getRegion(type: String, id: String) = viewModelScope.launch {
        mCityViewState.value = mCityViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.getCity(type, id)
            mCityViewState.value = mCityViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            mCityViewState.value = mCityViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Follows the same loading, success and failure sequence as getCustomer, writing to the
     * create-customer state.
     */
    fun createCustomer(data: CreateCustomerRequest) = viewModelScope.launch {
        mCreateCustomerViewState.value = mCreateCustomerViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.createCustomer(data)
            mCreateCustomerViewState.value = mCreateCustomerViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            mCreateCustomerViewState.value = mCreateCustomerViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Sends the same request type as createCustomer but reports into the separate update state.
     */
    fun updateCustomer(data: CreateCustomerRequest) = viewModelScope.launch {
        mUpdateCustomerViewState.value = mUpdateCustomerViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.updateCustomer(data)
            mUpdateCustomerViewState.value = mUpdateCustomerViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            mUpdateCustomerViewState.value = mUpdateCustomerViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Clears any earlier SuratJalan data while loading and then fills it from getAllSuratJalan for
     * the given inquiry.
     */
    fun getSuratJalan(data: InquiryCustomerBySuratJalanRequest) = viewModelScope.launch {
        mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.getAllSuratJalan(data)
            mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            mSuratJalanViewState.value = mSuratJalanViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Mirrors createCustomer for SuratJalan and writes only to createSuratJalanViewState.
     */
    fun createSuratJalan(data: CreateSuratJalanRequest) = viewModelScope.launch {
        mCreateSuratJalanViewState.value = mCreateSuratJalanViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.createSuratJalan(data)
            mCreateSuratJalanViewState.value = mCreateSuratJalanViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            mCreateSuratJalanViewState.value = mCreateSuratJalanViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }

    /**
     * Uses the same request type as createSuratJalan but reports into updateSuratJalanViewState.
     */
    fun updateSuratJalan(data: CreateSuratJalanRequest) = viewModelScope.launch {
        mUpdateSuratJalanViewState.value = mUpdateSuratJalanViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )

        try {
            val response = customerRepository.updateSuratJalan(data)
            mUpdateSuratJalanViewState.value = mUpdateSuratJalanViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (e: Exception) {
            // Only this failure path prints the message to standard output before publishing it.
            // The published state has the same shape as in the other methods.
            println("EXCEPTION ${e.message}")
            mUpdateSuratJalanViewState.value = mUpdateSuratJalanViewState.value?.copy(
                loading = false,
                error = e.message,
                data = null
            )
        }
    }
}

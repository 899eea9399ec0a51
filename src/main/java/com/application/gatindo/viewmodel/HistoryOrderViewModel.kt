/*
 * Holds separate LiveData state for the order history list, an order's detail and the result of
 * voiding an order, each fed by OrderRepository. Every request follows one pattern. It sets
 * loading and clears error and data, then awaits the repository call. It then fills data on
 * success or error on failure. The three states never touch each other, so a screen can observe
 * them independently.
 */
package com.application.gatindo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.viewstate.HistoryOrderDetailViewState
import com.application.gatindo.viewstate.HistoryOrderViewState
import com.application.gatindo.viewstate.SimpleViewState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryOrderViewModel(
    private val orderRepository: OrderRepository,
) : ViewModel() {
    /**
     * Each state starts as a default instance. This keeps the copy calls below non-null, because a
     * null value would make them leave the state null.
     */
    private val mViewState = MutableLiveData(HistoryOrderViewState())
    val viewState: LiveData<HistoryOrderViewState> get() = mViewState

    private val mDetailViewState = MutableLiveData(HistoryOrderDetailViewState())
    val detailViewState: LiveData<HistoryOrderDetailViewState> get() = mDetailViewState

    private val mVoidViewState = MutableLiveData(SimpleViewState())
    val voidViewState: LiveData<SimpleViewState> get() = mVoidViewState

    /**
     * Runs on viewModelScope's main dispatcher, which is why value can be set directly. The
     * returned Job lets the caller cancel the request.
     */
    fun getHistoryOrder(data: HistoryOrderRequest) = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            val response = orderRepository.historyOrder(data = data)

            mViewState.value = mViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (exception: Exception) {
            // Only the exception message is kept, so an exception without a message gives error =
            // null with loading false.
            mViewState.value = mViewState.value?.copy(
                loading = false,
                error = exception.message,
                data = null
            )
        }
    }

    /**
     * A void counts as successful only when the response body reports status 200. A thrown
     * exception and a non-200 body both end with data cleared.
     */
    fun void(data: VoidOrderRequest) = viewModelScope.launch {
        mVoidViewState.value = mVoidViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            val response = orderRepository.void(data = data)

            // Example: a reply with status 400 and message "not allowed" goes to the else branch,
            // which sets error to "not allowed". A null response also goes there and sets error to
            // null.
            if (response?.status == 200) {
                mVoidViewState.value = mVoidViewState.value?.copy(
                    loading = false,
                    error = null,
                    data = response
                )
            } else {
                mVoidViewState.value = mVoidViewState.value?.copy(
                    loading = false,
                    error = response?.message,
                    data = null
                )
            }
        } catch (exception: Exception) {
            mVoidViewState.value = mVoidViewState.value?.copy(
                loading = false,
                error = exception.message,
                data = null
            )
        }
    }

    /**
     * Follows the same loading, success and failure pattern as getHistoryOrder, but writes only to
     * detailViewState.
     */
    fun detail(data: VoidOrderRequest) = viewModelScope.launch {
        mDetailViewState.value = mDetailViewState.value?.copy(
            loading = true,
            error = null,
            data = null
        )
        try {
            val response = orderRepository.detail(data = data)

            mDetailViewState.value = mDetailViewState.value?.copy(
                loading = false,
                error = null,
                data = response
            )
        } catch (exception: Exception) {
            mDetailViewState.value = mDetailViewState.value?.copy(
                loading = false,
                error = exception.message,
                data = null
            )
        }
    }
}

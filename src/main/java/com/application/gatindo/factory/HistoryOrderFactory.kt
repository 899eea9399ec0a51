package com.application.gatindo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.viewmodel.HistoryOrderViewModel

class HistoryOrderFactory(private val orderRepository: OrderRepository) : ViewModelProvider.Factory{
    /**
     * Only HistoryOrderViewModel or its supertypes can be built here; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(HistoryOrderViewModel::class.java)){
            // The unchecked cast holds because T is HistoryOrderViewModel or a supertype. Every
            // model built gets the same repository.
            return HistoryOrderViewModel(orderRepository) as T
        }else{
            throw IllegalArgumentException()
        }
    }
}

package com.application.gatindo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.viewmodel.CustomerViewModel

class CustomerFactory(private val customerRepository: CustomerRepository) : ViewModelProvider.Factory{
    /**
     * Only CustomerViewModel or its supertypes can be built here; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(CustomerViewModel::class.java)){
            // The unchecked cast holds because T is CustomerViewModel or one of its supertypes.
            // Every model built shares this one repository.
            return CustomerViewModel(customerRepository) as T
        }else{
            throw IllegalArgumentException()
        }
    }
}

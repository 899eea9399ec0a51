/*
 * Forwards customer, city and SuratJalan requests to the CustomerDaoImpl stored by init and
 * returns its results unchanged. One instance is built lazily on first access and shared, so
 * calling init on it affects every caller. Each call returns null, rather than failing, while no
 * store has been set.
 */
package com.application.gatindo.repository

import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.daoimpl.CustomerDaoImpl
import com.application.gatindo.model.City
import com.application.gatindo.model.CreateCustomer
import com.application.gatindo.model.Customer
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.model.SuratJalanResponse

class CustomerRepository private constructor() {
    private var customerDaoImpl: CustomerDaoImpl? = null


    fun init(customerDaoImpl: CustomerDaoImpl) {
        this.customerDaoImpl = customerDaoImpl
    }

    /**
     * suratJalan defaults to null, so callers holding only a CustomerRequest can omit it. Both
     * arguments are passed through as given.
     */
    suspend fun getAllCustomer(data: CustomerRequest, suratJalan: InquiryCustomerBySuratJalanRequest? = null): List<Customer>? {
        return this.customerDaoImpl?.getAllCustomer(data, suratJalan)
    }

    suspend fun createCustomer(data: CreateCustomerRequest): CreateCustomer? {
        return this.customerDaoImpl?.create(data)
    }

    /**
     * Uses the same CreateCustomerRequest type as createCustomer. The store method that is called
     * decides between create and update.
     */
    suspend fun updateCustomer(data: CreateCustomerRequest): CreateCustomer? {
        return this.customerDaoImpl?.update(data)
    }

    suspend fun getCity(type: String, id: String): List<City>? {
        return this.customerDaoImpl?.getCity(type, id)
    }

    suspend fun getAllSuratJalan(suratJalan: InquiryCustomerBySuratJalanRequest): List<SuratJalanList>? {
        return this.customerDaoImpl?.getAllSuratJalan(suratJalan)
    }

    /**
     * createSuratJalan and updateSuratJalan also share one request type and differ only in the
     * store method they call.
     */
    suspend fun createSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse? {
        return this.customerDaoImpl?.createSuratJalan(data)
    }

    suspend fun updateSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse? {
        return this.customerDaoImpl?.updateSuratJalan(data)
    }

    companion object {
        val instance: CustomerRepository by lazy {
            CustomerRepository()
        }
    }

}

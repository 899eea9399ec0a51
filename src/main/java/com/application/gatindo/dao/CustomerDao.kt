/*
 * Declares suspend operations for customers, cities and SuratJalan records, each taking a request
 * object and returning a nullable result. Customer create and update share CreateCustomerRequest
 * and CreateCustomer, and the SuratJalan create and update likewise share one request and one
 * response type.
 */
package com.application.gatindo.dao

import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.model.City
import com.application.gatindo.model.CreateCustomer
import com.application.gatindo.model.Customer
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.model.SuratJalanResponse

interface CustomerDao {
    /**
     * The SuratJalan filter defaults to null, so callers can list customers from a CustomerRequest
     * alone.
     */
    suspend fun getAllCustomer(
        data: CustomerRequest,
        suratJalan: InquiryCustomerBySuratJalanRequest? = null
    ): List<Customer>?

    suspend fun create(data: CreateCustomerRequest): CreateCustomer?
    suspend fun update(data: CreateCustomerRequest): CreateCustomer?
    suspend fun getCity(type: String, id: String): List<City>?
    suspend fun getAllSuratJalan(suratJalan: InquiryCustomerBySuratJalanRequest): List<SuratJalanList>?
    suspend fun createSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse?
    suspend fun updateSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse?
}

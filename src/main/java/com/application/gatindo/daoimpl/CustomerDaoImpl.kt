/*
 * Fetches and sends customer, region and surat jalan data through the customer service of the
 * injected ApiClientAdapter and unwraps each HTTP response. The lookups that return lists throw an
 * Exception with an Indonesian message when the HTTP call fails or the body's own status is not
 * 200, and otherwise return the body's data. The create and update methods instead return failures
 * as values: a non-success error body is parsed with Gson into ResponseError, and any exception
 * becomes status 500. The class keeps no state besides the adapter, so its methods need no call
 * order.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.ResponseError
import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.api.model.CustomerRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.dao.CustomerDao
import com.application.gatindo.model.City
import com.application.gatindo.model.CreateCustomer
import com.application.gatindo.model.Customer
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.model.SuratJalanResponse
import com.google.gson.Gson

import java.util.Locale

class CustomerDaoImpl(private val apiClientAdapter: ApiClientAdapter): CustomerDao {

    override suspend fun getAllCustomer(
        data: CustomerRequest,
        suratJalan: InquiryCustomerBySuratJalanRequest?
    ): List<Customer>? {
        // A non-null suratJalan request narrows the customers to that request through
        // inquiryListBySuratJalan; with null the full list is fetched, and both responses go
        // through the same checks below.
        val response = if (suratJalan != null) {
            apiClientAdapter.getCustomerService().inquiryListBySuratJalan(data = suratJalan)
        } else {
            apiClientAdapter.getCustomerService().getList()
        }

        // This covers HTTP-level failures only; a 404, for example, gives a message ending in
        // "status error 404".
        if (!response.isSuccessful) throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")

        val result = response.body()
        // A successful HTTP response can still carry a failing application status in its body, so
        // only a body status of 200 yields data, and that data may itself be null.
        if (result != null && result.status == 200) {
            return result.data
        }

        // This is also reached when the body is null, and then the message shows "null : null".
        throw Exception("Terjadi kesalahan saat melakukan request data, ${result?.status} : ${result?.message}")
    }

    override suspend fun create(data: CreateCustomerRequest): CreateCustomer? {
        return try{
            val response = apiClientAdapter.getCustomerService().create(data = data)
            if (response.isSuccessful) {
                response.body()
            } else {
                // If the error body is absent, Gson returns null and reading parseError.status
                // throws; malformed JSON also throws, so both end in the catch below with status
                // 500.
                val parseError = Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java)
                CreateCustomer(parseError.status, parseError.message, null)
            }
        } catch (e: Exception) {
            // Failures are returned as a result with status 500 instead of thrown, unlike the list
            // methods; an exception without a message is reported by its name.
            CreateCustomer(500, e.message ?: e.toString(), null)
        }
    }

    /**
     * This uses the same error mapping as create with the same request type, but calls the
     * service's update endpoint.
     */
    override suspend fun update(data: CreateCustomerRequest): CreateCustomer? {
        return try{
            val response = apiClientAdapter.getCustomerService().update(data = data)
            if (response.isSuccessful) {
                response.body()
            } else {
                val parseError = Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java)
                CreateCustomer(parseError.status, parseError.message, null)
            }
        } catch (e: Exception) {
            CreateCustomer(500, e.message ?: e.toString(), null)
        }
    }

    override suspend fun getCity(type: String, id: String): List<City>? {
        // Matching is case-insensitive and ignores surrounding spaces; any unrecognised type falls
        // through to the sub-district lookup.
        val response = when(type.lowercase(Locale.ROOT).trim()) {
            "provinsi" -> apiClientAdapter.getCustomerService().getProvince()
            "kabupaten/kota" -> apiClientAdapter.getCustomerService().getCity(id = id)
            "kecamatan" -> apiClientAdapter.getCustomerService().getDistrict(id = id)
            else -> apiClientAdapter.getCustomerService().getSubDistrict(id = id)
        }

        if (!response.isSuccessful) throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")

        val result = response.body()
        if (result != null && result.status == 200) {
            return result.data
        }

        throw Exception("Terjadi kesalahan saat melakukan request data, ${result?.status} : ${result?.message}")
    }

    /**
     * This follows the same two-level check as getAllCustomer: HTTP success first, then body
     * status 200.
     */
    override suspend fun getAllSuratJalan(suratJalan: InquiryCustomerBySuratJalanRequest): List<SuratJalanList>? {
        val response = apiClientAdapter.getCustomerService().listSuratJalan(data = suratJalan)

        if (!response.isSuccessful) throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")

        val result = response.body()
        if (result != null && result.status == 200) {
            return result.data
        }

        throw Exception("Terjadi kesalahan saat melakukan request data, ${result?.status} : ${result?.message}")
    }

    override suspend fun createSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse? {
        return try{
            val response = apiClientAdapter.getCustomerService().createSuratJalan(
                data = data
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val parseError = Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java)
                // The parsed message fills both the message argument and a one-element list in the
                // fourth argument, so callers reading either one see the server's error text.
                SuratJalanResponse(parseError.status, parseError.message, null, listOf(parseError.message))
            }
        } catch (e: Exception) {
            // Exceptions are reported the same way, with the message, or the exception's name when
            // it has none, repeated in the one-element list.
            SuratJalanResponse(500, e.message ?: e.toString(), null, listOf(e.message ?: e.toString()))
        }
    }

    /**
     * This mirrors createSuratJalan, including the Gson error parsing and the status 500 fallback,
     * but calls the update endpoint.
     */
    override suspend fun updateSuratJalan(data: CreateSuratJalanRequest): SuratJalanResponse? {
        return try{
            val response = apiClientAdapter.getCustomerService().updateSuratJalan(
                data = data
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val parseError = Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java)
                SuratJalanResponse(parseError.status, parseError.message, null, listOf(parseError.message))
            }
        } catch (e: Exception) {
            SuratJalanResponse(500, e.message ?: e.toString(), null, listOf(e.message ?: e.toString()))
        }
    }
}

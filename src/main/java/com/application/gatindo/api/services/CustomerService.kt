/*
 * Groups Retrofit suspend endpoints for customers, surat jalan and region lookups. Every call
 * returns the raw Response, so HTTP error statuses do not throw and the caller must check them
 * before using the body. create and update share CreateCustomerRequest and CreateCustomer, and
 * createSuratJalan and updateSuratJalan share CreateSuratJalanRequest, so only the route tells
 * each pair apart.
 */
package com.application.gatindo.api.services

import com.application.gatindo.api.UriService
import com.application.gatindo.api.model.CreateCustomerRequest
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.api.model.InquiryCustomerBySuratJalanRequest
import com.application.gatindo.model.City
import com.application.gatindo.model.CreateCustomer
import com.application.gatindo.model.Customer
import com.application.gatindo.model.SuratJalanList
import com.application.gatindo.model.SuratJalanResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomerService {

    @POST(UriService.CUSTOMER_LIST)
    suspend fun getList(): Response<Customer.CustomerResponse>

    @POST(UriService.CUSTOMER_CREATE)
    suspend fun create(
        @Body data: CreateCustomerRequest
    ): Response<CreateCustomer>

    @POST(UriService.CUSTOMER_UPDATE)
    suspend fun update(
        @Body data: CreateCustomerRequest
    ): Response<CreateCustomer>

    /**
     * listSuratJalan and inquiryListBySuratJalan send the same InquiryCustomerBySuratJalanRequest
     * body but call different routes and parse different response types.
     */
    @POST(UriService.SURAT_JALAN_LIST)
    suspend fun listSuratJalan(
        @Body data: InquiryCustomerBySuratJalanRequest
    ): Response<SuratJalanList.SuratJalanListResponse>

    @POST(UriService.SURAT_JALAN_PELANGGAN)
    suspend fun inquiryListBySuratJalan(
        @Body data: InquiryCustomerBySuratJalanRequest
    ): Response<Customer.CustomerResponse>

    @POST(UriService.SURAT_JALAN_CREATE)
    suspend fun createSuratJalan(
        @Body data: CreateSuratJalanRequest
    ): Response<SuratJalanResponse>

    @POST(UriService.SURAT_JALAN_UPDATE)
    suspend fun updateSuratJalan(
        @Body data: CreateSuratJalanRequest
    ): Response<SuratJalanResponse>

    /**
     * Region lookups use GET, unlike the POST calls above, and all four parse into
     * City.CityResponse.
     */
    @GET(UriService.REGION_PROVINCE_LIST)
    suspend fun getProvince(): Response<City.CityResponse>

    /**
     * id fills an {id} placeholder in the route constant; Retrofit fails when this method is first
     * parsed if that placeholder is missing.
     */
    @GET(UriService.REGION_CITY_LIST)
    suspend fun getCity(@Path("id") id: String): Response<City.CityResponse>

    @GET(UriService.REGION_DISTRICT_LIST)
    suspend fun getDistrict(@Path("id") id: String): Response<City.CityResponse>

    @GET(UriService.REGION_SUB_DISTRICT_LIST)
    suspend fun getSubDistrict(@Path("id") id: String): Response<City.CityResponse>

}

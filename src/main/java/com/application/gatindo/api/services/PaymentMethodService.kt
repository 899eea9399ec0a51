/*
 * Declares one Retrofit POST, with no body, that reads payment methods into a single PaymentMethod
 * object.
 */
package com.application.gatindo.api.services

import com.application.gatindo.model.PaymentMethod
import retrofit2.Response
import retrofit2.http.POST

interface PaymentMethodService {

    @POST("metode-pembayaran/list")
    suspend fun getAllPaymentMethod(): Response<PaymentMethod>
}

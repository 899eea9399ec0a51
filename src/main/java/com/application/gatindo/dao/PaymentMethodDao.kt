/*
 * Declares suspend lookups for payment methods and for nominal options given as strings.
 */
package com.application.gatindo.dao

import com.application.gatindo.model.PaymentMethod

interface PaymentMethodDao {
    suspend fun getAllPaymentMethod(): List<PaymentMethod>?
    suspend fun getOptionNominal(): List<String>?
}

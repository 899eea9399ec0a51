/*
 * Lazily created shared repository that passes payment-method lookups to a PaymentMethodDaoImpl.
 * init must run first; until then both suspend lookups return null without querying anything.
 */
package com.application.gatindo.repository

import com.application.gatindo.daoimpl.PaymentMethodDaoImpl
import com.application.gatindo.model.PaymentMethod

class PaymentMethodRepository private constructor() {

    private var paymentMethodDaoImpl: PaymentMethodDaoImpl? = null

    /**
     * A second call replaces the DAO seen by every user of the shared instance.
     */
    fun init(paymentMethodDaoImpl: PaymentMethodDaoImpl) {
        this.paymentMethodDaoImpl = paymentMethodDaoImpl
    }

    suspend fun getAllPaymentMethod(): List<PaymentMethod>? =
        paymentMethodDaoImpl?.getAllPaymentMethod()

    suspend fun getOptionNominal(): List<String>? =
        paymentMethodDaoImpl?.getOptionNominal()

    companion object {
        val instance: PaymentMethodRepository by
        lazy { PaymentMethodRepository() }
    }
}

/*
 * Supplies payment options without calling apiClientAdapter: the method list is always null, and
 * the nominal choices are a new list of six fixed labels on each call.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.dao.PaymentMethodDao
import com.application.gatindo.model.PaymentMethod

class PaymentMethodDaoImpl(private val apiClientAdapter: ApiClientAdapter) :  PaymentMethodDao {
    override suspend fun getAllPaymentMethod(): List<PaymentMethod>? {
       return null
     }

    override suspend fun getOptionNominal(): List<String>? {
       return mutableListOf("Uang Pas", "Rp. 50.000", "Rp. 100.000", "Rp. 250.000", "Rp. 500.000", "Input Manual")
    }
}

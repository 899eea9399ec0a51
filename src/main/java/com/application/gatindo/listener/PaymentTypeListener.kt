/*
 * Declares one callback that receives the payment type that was selected.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.KeyValue

interface PaymentTypeListener {
    fun onSelectPaymentType(keyValue: KeyValue)
}

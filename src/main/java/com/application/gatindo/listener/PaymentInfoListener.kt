/*
 * Declares callbacks for entering payment info or cancelling that input.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.PaymentInfo

interface PaymentInfoListener {
    fun onInput(paymentInfo: PaymentInfo)
    fun onCancel(isCancelled: Boolean)
}

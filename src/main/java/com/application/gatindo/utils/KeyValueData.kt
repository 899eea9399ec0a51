package com.application.gatindo.utils

import com.application.gatindo.R
import com.application.gatindo.model.KeyValue
import com.application.gatindo.model.PaymentMethod

/**
 * Fixed choices; the ids are the codes the backend stores (jenkel, metode_pembayaran id).
 */
object KeyValueData {
    /**
     * The id (L or P) is what is sent as jenkel; the text is only shown. The form tests expect
     * exactly these two, in this order.
     */
    fun gender(): List<KeyValue> = listOf(KeyValue("L", "Laki-laki"), KeyValue("P", "Perempuan"))

    /** Id "1" (Tunai) is settled the same day, the others on a chosen due date. */
    fun paymentMethod(): List<PaymentMethod> = listOf(
        PaymentMethod("1", "Tunai", R.drawable.ic_payment_cash, R.drawable.ic_circle_primary),
        PaymentMethod("2", "Transfer", R.drawable.ic_payment_transfer, R.drawable.ic_circle_primary),
        PaymentMethod("3", "Tempo", R.drawable.ic_payment_tempo, R.drawable.ic_circle_primary)
    )
}

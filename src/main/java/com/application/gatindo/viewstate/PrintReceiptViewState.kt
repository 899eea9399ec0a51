/*
 * Bundles a loading flag, optional error text and optional PrintReceiptResponse into one state.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.api.model.PrintReceiptResponse

data class PrintReceiptViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: PrintReceiptResponse? = null)

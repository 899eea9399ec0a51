/*
 * Holds a loading flag, an optional error message and an optional HistoryDetail, all mutable with
 * defaults.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.HistoryDetail

data class HistoryOrderDetailViewState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: HistoryDetail? = null
)

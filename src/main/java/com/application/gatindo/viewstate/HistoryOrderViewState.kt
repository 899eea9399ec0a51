/*
 * Holds a loading flag, an optional error message and an optional History list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.History

data class HistoryOrderViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<History>? = null
)

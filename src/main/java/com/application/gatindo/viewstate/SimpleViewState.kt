/*
 * Carries a loading flag, optional error text and an optional SimpleResponse.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.api.model.SimpleResponse

data class SimpleViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: SimpleResponse? = null)

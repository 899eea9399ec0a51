/*
 * Holds a loading flag, an optional error message and an optional SuratJalanResponse, defaulting
 * to not loading with both null.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.SuratJalanResponse

data class CreateSuratJalanViewState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: SuratJalanResponse? = null
)

/*
 * Carries a loading flag, optional error text and an optional SuratJalanList list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.SuratJalanList

data class SuratJalanViewState (
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<SuratJalanList>? = null)

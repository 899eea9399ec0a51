/*
 * Holds a loading flag, an optional error message and an optional list of strings.
 */
package com.application.gatindo.viewstate

data class OptionalNominalViewState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<String>? = null
)

/*
 * City screen state: loading flag, optional error message and read-only city list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.City

data class CityViewState(
    var loading : Boolean = false,
    var error : String? = null,
    var data : List<City>? = null,
)

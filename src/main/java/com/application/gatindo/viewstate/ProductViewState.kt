/*
 * Carries a loading flag, optional error text and an optional Product list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.Product

data class ProductViewState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: List<Product>? = null
)

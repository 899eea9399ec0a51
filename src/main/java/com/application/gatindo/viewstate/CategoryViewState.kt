/*
 * Category screen state: loading flag, error message and a mutable category list.
 */
package com.application.gatindo.viewstate

import com.application.gatindo.model.Category

data class CategoryViewState(
    var loading : Boolean = false,
    var error : String? = null,
    var data : MutableList<Category>? = null,
)

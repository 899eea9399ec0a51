/*
 * Declares one callback fired when a category is selected.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.Category

interface CategoryListener {
    fun onSelectCategory(data: Category)
}

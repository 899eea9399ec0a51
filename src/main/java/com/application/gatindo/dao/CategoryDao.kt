/*
 * Declares a single suspend call that returns categories as a mutable list.
 */
package com.application.gatindo.dao

import com.application.gatindo.model.Category

interface CategoryDao {
    suspend fun getAllCategory(): MutableList<Category>
}

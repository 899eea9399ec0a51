/*
 * Exposes the category list through one lazily built shared instance by delegating to the
 * CategoryDaoImpl passed to init. getAllCategory yields null if init has not run.
 */
package com.application.gatindo.repository

import com.application.gatindo.daoimpl.CategoryDaoImpl
import com.application.gatindo.model.Category

class CategoryRepository private constructor() {
    private var categoryDaoImpl: CategoryDaoImpl? = null


    fun init(categoryDaoImpl: CategoryDaoImpl) {
        this.categoryDaoImpl = categoryDaoImpl
    }

    suspend fun getAllCategory(): MutableList<Category>? {
        return this.categoryDaoImpl?.getAllCategory()
    }

    companion object {
        val instance: CategoryRepository by lazy {
            CategoryRepository()
        }
    }

}

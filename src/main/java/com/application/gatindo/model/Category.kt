package com.application.gatindo.model

/**
 * Product category (JSON id, nama). The constructor names differ from the properties so both
 * Category(0, "Semua") and Category(categoryId = 0, categoryName = "Semua") build one.
 */
class Category(categoryId: Int, categoryName: String) {
    /**
     * Neither value is checked, so any id or name, including empty, is kept.
     */
    var id: Int = categoryId
    var nama: String = categoryName

    /**
     * Reply of kategori/list; data is non-null because CategoryDaoImpl returns it as is once
     * status is 200.
     */
    data class CategoryResponse(
        var status: Int,
        var message: String,
        var data: MutableList<Category>,
        var errors: List<String>?
    )
}

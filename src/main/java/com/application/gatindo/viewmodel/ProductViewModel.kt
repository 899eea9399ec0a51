/*
 * Exposes product and category screen state as read-only LiveData, each starting as loading, and
 * fills it from two repositories. getProduct and getCategory each launch a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Each returns its Job so
 * a caller can join or cancel the fetch.
 */
package com.application.gatindo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.model.Category
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.viewstate.CategoryViewState
import com.application.gatindo.viewstate.ProductViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductViewModel(
    private val productRepository: ProductRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val mViewState = MutableLiveData(ProductViewState(loading = true))
    private val mCategoryViewState = MutableLiveData(CategoryViewState(loading = true))


    fun getViewState(): LiveData<ProductViewState>{
        return mViewState
    }

    fun getCategoryViewState(): LiveData<CategoryViewState>{
        return mCategoryViewState
    }

    fun getProduct(data: ProductRequest): Job{
        return viewModelScope.launch {
            try {
                val response = productRepository.getAllProducts(data)
                // Success clears any earlier error; viewModelScope runs on the main dispatcher,
                // which setting LiveData value requires.
                mViewState.value = mViewState.value?.copy(loading = false,error = null,data = response)
            }catch (e: Exception){
                // Failure drops earlier data; error holds the exception message, which may itself
                // be null.
                mViewState.value = mViewState.value?.copy(loading = false,error = e.message,data = null)
            }
        }
    }

    fun getCategory(): Job{
        return viewModelScope.launch {
            try {
                val response = categoryRepository.getAllCategory()
                // Inserts a Category with id 0 named "Semua" at index 0, ahead of fetched entries;
                // a null response skips this and data stays null.
                response?.add(0,Category(0,"Semua"))
                mCategoryViewState.value = mCategoryViewState.value?.copy(loading = false,error = null,data = response)
            }catch (e: Exception){
                mCategoryViewState.value = mCategoryViewState.value?.copy(loading = false,error = e.message,data = null)
            }
        }
    }

}

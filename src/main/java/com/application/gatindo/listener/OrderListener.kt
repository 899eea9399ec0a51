/*
 * Declares one callback that receives the text entered as catatan.
 */
package com.application.gatindo.listener

interface OrderListener {
    fun onInputCatatan(catatan: String)
}

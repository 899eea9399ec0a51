/*
 * Declares suspend order operations covering stock check, payment, void, history listing, detail
 * and receipt printing, each returning a nullable result. Void, detail and printReceipt all take a
 * VoidOrderRequest, so one request shape identifies an existing order for all three.
 */
package com.application.gatindo.dao

import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.PrintReceiptResponse
import com.application.gatindo.api.model.SimpleResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.model.History
import com.application.gatindo.model.HistoryDetail
import com.application.gatindo.model.Order

interface OrderDao {
    suspend fun checkStock(data: CheckStockRequest): SimpleResponse?
    suspend fun payment(data: OrderRequest): Order.OrderResponse?
    suspend fun void(data: VoidOrderRequest): SimpleResponse?
    suspend fun historyOrder(data: HistoryOrderRequest): List<History>?
    suspend fun detail(data: VoidOrderRequest): HistoryDetail?
    suspend fun printReceipt(data: VoidOrderRequest): PrintReceiptResponse?
}

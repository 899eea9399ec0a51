/*
 * Forwards order requests for stock checks, payment, history, detail, void and receipt printing to
 * the OrderDaoImpl set by init. All callers share one lazily created instance. Results come back
 * exactly as the store returns them, or as null when init has not run.
 */
package com.application.gatindo.repository

import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.PrintReceiptResponse
import com.application.gatindo.api.model.SimpleResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.daoimpl.OrderDaoImpl
import com.application.gatindo.model.History
import com.application.gatindo.model.HistoryDetail
import com.application.gatindo.model.Order

class OrderRepository private constructor() {
    private var orderDaoImpl: OrderDaoImpl? = null


    fun init(orderDaoImpl: OrderDaoImpl) {
        this.orderDaoImpl = orderDaoImpl
    }

    suspend fun checkStock(data: CheckStockRequest): SimpleResponse? {
        return this.orderDaoImpl?.checkStock(data)
    }

    suspend fun payment(data: OrderRequest): Order.OrderResponse? {
        return this.orderDaoImpl?.payment(data)
    }

    suspend fun historyOrder(data: HistoryOrderRequest): List<History>? {
        return this.orderDaoImpl?.historyOrder(data)
    }

    /**
     * detail, void and printReceipt all take a VoidOrderRequest, so the same request object can be
     * passed to all three.
     */
    suspend fun detail(data: VoidOrderRequest): HistoryDetail? {
        return this.orderDaoImpl?.detail(data)
    }

    suspend fun void(data: VoidOrderRequest): SimpleResponse? {
        return this.orderDaoImpl?.void(data)
    }

    suspend fun printReceipt(data: VoidOrderRequest): PrintReceiptResponse? {
        return this.orderDaoImpl?.printReceipt(data)
    }

    /**
     * lazy builds the instance once, on first access, in its default synchronized mode, so
     * concurrent first calls still share one object.
     */
    companion object {
        val instance: OrderRepository by lazy {
            OrderRepository()
        }
    }

}

package com.application.gatindo.api.services

import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.PrintReceiptResponse
import com.application.gatindo.api.model.SimpleResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.model.HistoryOrderDetail
import com.application.gatindo.model.HistoryOrderResponse
import com.application.gatindo.model.Order
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderService {

    /**
     * Returns a SimpleResponse, so callers read the outcome from it and the HTTP status.
     */
    @POST("order-sales/check-stock")
    suspend fun checkStock(
        @Body data: CheckStockRequest
    ): Response<SimpleResponse>

    @POST("order-sales/payment")
    suspend fun payment(
        @Body data: OrderRequest
    ): Response<Order.OrderResponse>

    @POST("order-sales/history")
    suspend fun historyOrder(
        @Body data: HistoryOrderRequest
    ): Response<HistoryOrderResponse>

    /**
     * Detail, print-receipt and void all send a VoidOrderRequest, so voidBy and voidReason are
     * still serialized when only orderId matters.
     */
    @POST("order-sales/history/detail")
    suspend fun detailOrder(
        @Body data: VoidOrderRequest
    ): Response<HistoryOrderDetail>

    @POST("order-sales/print-receipt")
    suspend fun printReceipt(
        @Body data: VoidOrderRequest
    ): Response<PrintReceiptResponse>

    /**
     * Named void, which Kotlin accepts as a function name because void is not a keyword.
     */
    @POST("order-sales/void")
    suspend fun void(
        @Body data: VoidOrderRequest
    ): Response<SimpleResponse>
}

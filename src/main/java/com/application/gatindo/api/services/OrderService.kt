/*
 * Declares the Retrofit suspend endpoints for the order flow: stock check, payment, history list,
 * per-order detail, receipt printing and voiding. Every call returns the raw Response, so HTTP
 * error statuses do not throw; the caller must check isSuccessful before reading the body.
 */
package com.application.gatindo.api.services

import com.application.gatindo.api.UriService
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

    @POST(UriService.ORDER_CHECK_STOCK)
    suspend fun checkStock(
        @Body data: CheckStockRequest
    ): Response<SimpleResponse>

    @POST(UriService.ORDER_PAYMENT)
    suspend fun payment(
        @Body data: OrderRequest
    ): Response<Order.OrderResponse>

    @POST(UriService.ORDER_HISTORY_LIST)
    suspend fun historyOrder(
        @Body data: HistoryOrderRequest
    ): Response<HistoryOrderResponse>

    /**
     * detailOrder, printReceipt and void all reuse VoidOrderRequest as their body, so the non-null
     * voidBy is sent with detail and print requests as well.
     */
    @POST(UriService.ORDER_HISTORY_DETAIL)
    suspend fun detailOrder(
        @Body data: VoidOrderRequest
    ): Response<HistoryOrderDetail>

    @POST(UriService.ORDER_PRINT_RECEIPT)
    suspend fun printReceipt(
        @Body data: VoidOrderRequest
    ): Response<PrintReceiptResponse>

    /**
     * Like checkStock, this returns only a SimpleResponse and sends no order data back.
     */
    @POST(UriService.ORDER_VOID)
    suspend fun void(
        @Body data: VoidOrderRequest
    ): Response<SimpleResponse>
}

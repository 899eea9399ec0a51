/*
 * Wraps the order endpoints of the service returned by apiClientAdapter.getOrderService(), turning
 * each HTTP response into a domain result. checkStock, payment, void and printReceipt do not throw
 * on failure. They decode the error body as ResponseError with Gson, or catch the exception, and
 * return the usual response type carrying a status and message. historyOrder and detail instead
 * throw an Exception unless both the HTTP call succeeds and the body's own status is 200. The only
 * state kept is the adapter, and the service is fetched again on every call.
 */
package com.application.gatindo.daoimpl

import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.ResponseError
import com.application.gatindo.api.model.CheckStockRequest
import com.application.gatindo.api.model.HistoryOrderRequest
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.PrintReceiptResponse
import com.application.gatindo.api.model.SimpleResponse
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.dao.OrderDao
import com.application.gatindo.model.History
import com.application.gatindo.model.HistoryDetail
import com.application.gatindo.model.Order
import com.google.gson.Gson

class OrderDaoImpl(private val apiClientAdapter: ApiClientAdapter) :  OrderDao {

    /**
     * On success the parsed body is returned as is, so the result is null when the server sends no
     * body.
     */
    override suspend fun checkStock(data: CheckStockRequest): SimpleResponse? {
        return try {
            val response = apiClientAdapter.getOrderService().checkStock(data)
            if (response.isSuccessful) {
                response.body()
            } else {
                // The error body is read once as a string, and its status and message, not the
                // HTTP code, become the result's status and message.
                Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java).let {
                    SimpleResponse(it.status, it.message)
                }
            }
        } catch (e: Exception) {
            // Network or parse failures are reported as status 500 with the exception message (or
            // its name when it has none) instead of propagating.
            SimpleResponse(500, e.message ?: e.toString())
        }
    }

    override suspend fun payment(data: OrderRequest): Order.OrderResponse? {
        return try {
            val response = apiClientAdapter.getOrderService().payment(data)
            if (response.isSuccessful) {
                response.body()
            } else {
                Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java).let {
                     // No order payload exists on failure, so the last two fields stay null and
                     // callers must check the status before using them.
                     Order.OrderResponse(it.status, it.message, null, null)
                }
            }
        } catch (e: Exception) {
            // Uses the same fallback as checkStock, so an unreachable server reads as status 500
            // instead of an exception.
            Order.OrderResponse(500, e.message ?: e.toString(), null, null)
        }
    }

    override suspend fun historyOrder(data: HistoryOrderRequest): List<History>? {
        val response = apiClientAdapter.getOrderService().historyOrder(data)
        // The HTTP-level failure is checked first, and response.code() goes into the message
        // because the body is not parsed for errors.
        if (!response.isSuccessful) {
            throw Exception("Terjadi kesalahan saat melakukan request data, status error ${response.code()}")
        }
        // The application status is separate from HTTP success: an HTTP 200 whose body carries
        // status 401 still throws. A missing body makes status null, which also throws.
        if (response.body()?.status == 200){
            return response.body()?.data
        }else{
            throw Exception("Terjadi kesalahan saat melakukan request data, ${response.body()?.status} : ${response.body()?.message}")
        }
    }

    override suspend fun detail(data: VoidOrderRequest): HistoryDetail? {
        val response = apiClientAdapter.getOrderService().detailOrder(data)
        if (!response.isSuccessful) {
            // Unlike historyOrder, this failure message is built from the parsed body's status and
            // message, not from response.code().
            throw Exception("Terjadi kesalahan saat melakukan request data, ${response.body()?.status} : ${response.body()?.message}")
        }
        if (response.body()?.status == 200){
            return response.body()?.data
        }else{
            throw Exception("Terjadi kesalahan saat melakukan request data, ${response.body()?.status} : ${response.body()?.message}")
        }
    }

    override suspend fun void(data: VoidOrderRequest): SimpleResponse? {
        return try {
            val response = apiClientAdapter.getOrderService().void(data)
            if (response.isSuccessful) {
                // Follows the same success and error mapping as checkStock.
                response.body()
            } else {
                Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java).let {
                    SimpleResponse(it.status, it.message)
                }
            }
        } catch (e: Exception) {
            SimpleResponse(500, e.message ?: e.toString())
        }
    }

    override suspend fun printReceipt(data: VoidOrderRequest): PrintReceiptResponse? {
        return try {
            val response = apiClientAdapter.getOrderService().printReceipt(data)
            if (response.isSuccessful) {
                response.body()
            } else {
                Gson().fromJson(response.errorBody()?.string(), ResponseError::class.java).let {
                    // The error result keeps null in both payload fields, like the failed payment
                    // result.
                    PrintReceiptResponse(it.status, it.message, null, null)
                }
            }
        } catch (e: Exception) {
            PrintReceiptResponse(500, e.message ?: e.toString(), null, null)
        }
    }
}

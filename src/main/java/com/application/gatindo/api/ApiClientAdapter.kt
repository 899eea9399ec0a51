/*
 * Builds Retrofit service proxies on an OkHttp client set up for each adapter. The client logs
 * headers only, applies one timeout to both connecting and reading, and stamps every request with
 * the stored token through InterceptorApi. It can also let InterceptorApi refresh that token after
 * a 401. Each constructor changes one setting (base URL, timeout pair or refresh flag) and leaves
 * the rest at their defaults. Every service getter builds a fresh client and Retrofit from the
 * current field values.
 */
package com.application.gatindo.api

import android.content.Context
import com.application.gatindo.api.services.AuthService
import com.application.gatindo.api.services.CategoryService
import com.application.gatindo.api.services.CustomerService
import com.application.gatindo.api.services.OrderService
import com.application.gatindo.api.services.PaymentMethodService
import com.application.gatindo.api.services.ProductService
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/*
*note:
* default timeout everything is 90 second
* Retrofit is not Singleton, a new instance is built for every service
* */
class ApiClientAdapter {
    /**
     * Passed to each InterceptorApi built here, which reads the token through it and may open the
     * login screen from it.
     */
    var context : Context
    /**
     * Set in every constructor because it is a val with no initializer; one converter is reused by
     * every Retrofit built by this adapter.
     */
    private val gsonConverterFactory: GsonConverterFactory
    private var apiBaseUrl: String = UriService.BASEURL
    /**
     * Read with timeUnit as 90 seconds for both connect and read timeouts.
     */
    private var timeout: Long = 90L
    private var timeUnit: TimeUnit = TimeUnit.SECONDS
    /**
     * When false, no authenticator is installed, so a 401 reaches the caller unchanged instead of
     * starting a refresh; InterceptorApi uses this for the refresh call itself.
     */
    private var isNeedToken: Boolean = true

    constructor(context: Context) {
        gsonConverterFactory = GsonConverterFactory.create(Gson())
        this.context = context
    }

    constructor(context:Context, apiBaseUrl: String) {
        gsonConverterFactory = GsonConverterFactory.create(Gson())
        this.context = context
        this.apiBaseUrl = apiBaseUrl
    }

    /**
     * The one value covers both limits, e.g. (ctx, 30, TimeUnit.SECONDS) gives 30 seconds to
     * connect and 30 to read.
     */
    constructor(context:Context, timeout: Long, timeUnit: TimeUnit) {
        gsonConverterFactory = GsonConverterFactory.create(Gson())
        this.context = context
        this.timeout = timeout
        this.timeUnit = timeUnit
    }

    constructor(context:Context, isNeedToken: Boolean) {
        gsonConverterFactory = GsonConverterFactory.create(Gson())
        this.context = context
        this.isNeedToken = isNeedToken
    }

    private fun okHttpClient(): OkHttpClient {
        val logInterceptor = HttpLoggingInterceptor()
        // Stays at headers, never bodies: the login body carries the password and the login and
        // refresh answers carry the access token.
        logInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // keep the access token out of the logs
        logInterceptor.redactHeader("Authorization")
        val httpClient = OkHttpClient.Builder()
        httpClient.
        addInterceptor(logInterceptor).
        connectTimeout(this.timeout, this.timeUnit).
        readTimeout(this.timeout, this.timeUnit)

        // Two separate InterceptorApi instances are made: this one adds headers to every request,
        // and the one below answers 401 responses.
        httpClient.addInterceptor(InterceptorApi(context))
        if (isNeedToken) {
            httpClient.authenticator(InterceptorApi(context))
        }

        return httpClient.build()
    }

    /**
     * Called anew by each getter, so every service gets its own Retrofit and OkHttpClient, built
     * with the settings at that moment.
     */
    private fun retrofitInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient())
            .build()
    }

    /**
     * The getters differ only in the interface handed to Retrofit.create.
     */
    fun getProductService(): ProductService {
        return retrofitInstance().create(ProductService::class.java)
    }

    fun getAuthService(): AuthService {
        return retrofitInstance().create(AuthService::class.java)
    }

    fun getCategoryService(): CategoryService {
        return retrofitInstance().create(CategoryService::class.java)
    }

    fun getPaymentMethodService(): PaymentMethodService {
        return retrofitInstance().create(PaymentMethodService::class.java)
    }

    fun getOrderService(): OrderService {
        return retrofitInstance().create(OrderService::class.java)
    }

    fun getCustomerService(): CustomerService {
        return retrofitInstance().create(CustomerService::class.java)
    }


}

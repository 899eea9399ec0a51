/*
 * Adds the stored access token to each outgoing request and, after a 401, tries once to refresh
 * it. intercept reads the token from AppPreference on every call. authenticate retries only if the
 * rejected request carried the token that is still stored. The refresh runs on an adapter with no
 * authenticator, stores the new "Bearer" value and retries with it. A refused or failed refresh
 * clears the login flag and opens LoginActivity.
 */
package com.application.gatindo.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.application.gatindo.database.AppPreference
import com.application.gatindo.ui.auth.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class InterceptorApi(var context: Context) : Interceptor, Authenticator {

    var appPreference = AppPreference(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        var token = appPreference.getAccessToken()
        val request = chain.request()
        val requests: Request =
            request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token!!)
                .build()

        return chain.proceed(requests)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        var token = appPreference.getAccessToken()

        // A header that differs from the stored token means the token has changed since the
        // request was sent; returning null tells OkHttp not to retry.
        return if (!response.request.header("Authorization").equals(token)) {
            null
        } else {
            // authenticate is synchronous while refreshToken suspends, so the OkHttp thread blocks
            // until the refresh finishes.
            runBlocking {
                val newToken = refreshToken()
                // An empty string is what refreshToken returns after a failure; null then hands
                // the 401 back to the caller.
                if (newToken != null && newToken != "") {
                    response.request.newBuilder()
                        .header("Authorization", newToken)
                        .build()
                } else {
                    null
                }
            }
        }
    }

    private suspend fun refreshToken(): String? {
        var token = ""
        try {
            // The refresh goes through a new adapter without the authenticator, so a refused
            // refresh (401) ends here instead of refreshing again; it still sends the current
            // Authorization header.
            val response = ApiClientAdapter(context, false)
                .getAuthService()
                .refreshToken()

            if (response.isSuccessful) {
                val responseData = response.body()
                // Stored with the prefix so intercept can put the value straight into the
                // Authorization header.
                token = "Bearer ${responseData?.access_token}"

                //save token to db
                appPreference.setAccessToken(token)
            }else{
                this.automaticLogout()
            }
        }catch (e: Exception){
            this.automaticLogout()
        }

        return token
    }

    /**
     * Any exception is swallowed, including one from the Activity cast when the context is not an
     * Activity; by then startActivity has already run.
     */
    private fun automaticLogout() {
        try {
            appPreference.setIsLoggedin(false)
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            (context as Activity).finish()
        }catch (e: Exception){
            //ignore
        }
    }
}

/*
 * Covers expired and revoked tokens. Opening the customer screen makes an authenticated request.
 * After backend.expireTokens it must still list all three customers and store a new Bearer token.
 * After backend.revokeTokens the app clears the login and moves to LoginActivity.
 */
package com.application.gatindo

import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.database.AppPreference
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.auth.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SessionTest {
    private val pref get() = AppPreference(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = backend.reset()

    /**
     * Opening the customer list is what sends the request the token checks rely on.
     */
    private fun openCustomers(main: MainActivity) =
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_customer, 0)

    @Test
    fun expiredTokenIsRefreshedAndTheRequestSucceeds() {
        val main = login().get()
        val old = pref.getAccessToken()
        backend.expireTokens()
        openCustomers(main)
        // Three customers listed means the retried request went through.
        waitFor { (main.findViewById<RecyclerView?>(R.id.rvCustomer)?.adapter?.itemCount ?: 0) == 3 }
        assertTrue(pref.getAccessToken()!!.startsWith("Bearer "))
        // The stored token was replaced by the refresh.
        assertNotEquals(old, pref.getAccessToken())
        assertTrue(pref.getIsLoggedin())
    }

    @Test
    fun failedRefreshLogsOutToLogin() {
        val main = login().get()
        backend.revokeTokens()
        openCustomers(main)
        next(main, LoginActivity::class.java)
        assertFalse(pref.getIsLoggedin())
    }
}

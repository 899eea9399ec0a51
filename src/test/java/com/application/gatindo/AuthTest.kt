/*
 * Robolectric tests of the login flow against the test backend, which setUp resets before each
 * test. One test checks that a successful login stores the Bearer token and the profile ids in
 * AppPreference, and that neither the password nor the token reaches the OkHttp log. Another
 * checks that an empty field or a wrong password keeps the user on LoginActivity. A third checks
 * that a stored session sends LoginActivity straight to MainActivity.
 */
package com.application.gatindo

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.application.gatindo.database.AppPreference
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(AppTestRunner::class)
class AuthTest {
    /**
     * Built anew from the Robolectric application on each access.
     */
    private val pref get() = AppPreference(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = backend.reset()

    @Test
    fun loginStoresTokenAndProfileThenOpensMain() {
        val logged = StringBuilder() // what the HTTP log writes
        // Collects the records on the java.util.logging logger named okhttp3.OkHttpClient while
        // login() runs. The finally block removes the handler so later tests do not write into
        // this builder.
        val log = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(r: LogRecord) { logged.appendLine(r.message) }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        try { login() } finally { log.removeHandler(handler) }
        assertTrue(logged.contains("auth/login"))
        // The request path must be logged, but neither the password sales123 nor the raw token
        // after "Bearer ".
        assertFalse(logged.contains("sales123") || logged.contains(pref.getAccessToken()!!.removePrefix("Bearer ")))
        assertTrue(pref.getAccessToken()!!.matches(Regex("Bearer \\S+")))
        assertEquals("Budi Santoso", pref.getName())
        assertEquals("budi.santoso@gatindo.test", pref.getEmail())
        assertEquals(1, pref.getUserId())
        assertEquals(1L, pref.getDistribusiId())
        assertEquals(1, pref.getGudangId())
        assertTrue(pref.getIsLoggedin())
    }

    @Test
    fun emptyFieldAndWrongPasswordStayOnLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUsername).setText("sales")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals("Username or password cannot empty", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.etPassword).setText("salah")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        // The empty-field toast above is checked right after the click. The wrong-password toast
        // comes back from the server, so the test waits for it.
        waitFor { ShadowToast.getTextOfLatestToast() == "Username atau password salah" }
        assertEquals(View.GONE, login.findViewById<View>(R.id.loading).visibility)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(pref.getIsLoggedin())
    }

    @Test
    fun storedSessionSkipsTheForm() {
        login()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // login() stored a session, so LoginActivity forwards to MainActivity during setup and
        // finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}

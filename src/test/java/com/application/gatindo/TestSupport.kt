package com.application.gatindo

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import android.widget.EditText
import android.widget.Button
import com.application.gatindo.backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowLooper

/**
 * Runs a test class under Robolectric with the backend stand-in started once, in-process on a free
 * port, before any app class loads; the app is pointed at it through gatindo.baseurl. The backend
 * package stays outside the sandbox, so tests and the runner share one server.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * The backend package is left to the runner's own loader, so its classes and the server exist
     * once, not once per sandbox.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.application.gatindo.backend")
            // the tests' `backend` must be this runner's server, not a second one the sandbox starts
            .doNotAcquireClass(AppTestRunner::class.java.name).doNotAcquireClass(Companion::class.java.name).build()

    companion object {
        val server: BackendServer by lazy {
            // Port 0 takes any free port; baseUrl() carries the one actually bound, and the
            // property is set before the app reads it.
            BackendServer.start(0).also { System.setProperty("gatindo.baseurl", it.baseUrl()) }
        }
    }

    init {
        // Touching the lazy value starts the server while the runner is built, ahead of the first
        // test.
        server
    }
}

val backend: BackendServer get() = AppTestRunner.server

/** The stand-in's state(), read as text: its Gson classes belong to the runner's loader, not the sandbox's. */
fun backendState(): JsonObject =
    Gson().fromJson(BackendServer::class.java.getMethod("state").invoke(backend).toString(), JsonObject::class.java)

/**
 * Runs the main looper until [done] holds, giving the network threads time in between; the
 * looper's clock moves 100 ms a round, so delayed posts (the splash's 3 s) come due.
 */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling comes before the check, so even a condition already true moves the looper 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (done()) return
        // The deadline is wall time, not looper time.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** A second of looper time, with time for the network threads between: what a stray callback or request needs. */
fun settle() = repeat(10) { waitFor { true }; Thread.sleep(50) }

/** The activity [from] started next, built and set up as Android would start it. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    var intent: Intent? = null
    // The activity's queue is checked first, then the application's, where starts made through the
    // application context land; reading an intent takes it off its queue.
    waitFor { (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.also { intent = it } != null }
    assertEquals(type.name, intent!!.component!!.className)
    return Robolectric.buildActivity(type, intent).setup()
}

/** The screen the nav host shows. */
fun MainActivity.current(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** Logs in as the seeded salesperson through LoginActivity's own form; returns MainActivity. */
fun login(username: String = "sales", password: String = "sales123"): ActivityController<MainActivity> {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.etUsername).setText(username)
    login.findViewById<EditText>(R.id.etPassword).setText(password)
    login.findViewById<Button>(R.id.btnLogin).performClick()
    return next(login, MainActivity::class.java)
}

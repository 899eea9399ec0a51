package com.application.gatindo.host

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.gatindo.backend.BackendServer
import com.application.gatindo.ui.SplashscreenActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command's host (not a test): runs the app as Android would, under Robolectric.
 * BaseApplication, then the manifest's launcher activity with BLUETOOTH granted as a device grants
 * a normal permission; waits out the splash, prints the activity reached and the texts it shows,
 * and saves a PNG of that screen (target/screen.png). The backend stand-in runs on a free port.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so the permission already holds in onCreate.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH)
        // setup() drives the activity through create, start, postCreate, resume and visible.
        var activity: Activity = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
        println("Started ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        // Advances the looper's clock by 3 seconds and runs every task due by then, so splash
        // delays up to that length fire.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // A start from the activity is recorded on its shadow, and a start from the application
        // context on the app's shadow; reading it removes it from the queue.
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        if (next != null) {
            // Needs an explicit component: an implicit intent fails on !!, and a non-Activity
            // class fails in asSubclass.
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // The intent is passed on so the new activity sees its extras; a further activity
            // started by this one is not followed.
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        // Runs only tasks already due, without moving the clock.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        println("Texts: ${texts(root)}")
        // createBitmap rejects a zero width or height, so a view never laid out (0×0) yields a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The gatindo.screen property overrides the path; a relative path resolves against the
        // working directory.
        val png = File(System.getProperty("gatindo.screen", "target/screen.png"))
        // PNG is lossless, so the quality 100 is ignored; use closes the stream even if compress
        // throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    /**
     * Collects texts depth-first in child order; an INVISIBLE or GONE view hides its whole
     * subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank text falls back to the hint, so an empty field with hint "Username" yields
        // "Username"; with no hint it contributes nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer.start(0)
            // Set before runClasses, so code running inside run() can read it.
            System.setProperty("gatindo.baseurl", server.baseUrl())
            println("Backend stand-in at ${server.baseUrl()}")
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            // Exits 1 when any test failed, after the server has been stopped.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/*
 * Tests SplashscreenActivity's BLUETOOTH permission flow. With the permission granted, the splash
 * moves on to LoginActivity. Without it, the splash launches the system permission request, which
 * deny answers with a denied result delivered as the platform would. The rationale flag picks the
 * dialog that follows. With a rationale, dialog_need_permission asks again. Without one,
 * dialog_should_active_permission opens this app's details settings.
 */
package com.application.gatindo

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.application.gatindo.ui.SplashscreenActivity
import com.application.gatindo.ui.auth.LoginActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class SplashTest {
    @Test
    fun launcherOpensLoginAfterSplash() {
        // Granted before setup, so the splash makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH)
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
        next(splash, LoginActivity::class.java)
    }

    /** Starts the splash without BLUETOOTH and answers its request with a denial; returns the dialog. */
    private fun deniedSplash(rationale: Boolean): Pair<SplashscreenActivity, AlertDialog> {
        val app = RuntimeEnvironment.getApplication()
        // Sets what the rationale check returns for BLUETOOTH, which decides the dialog and its
        // message.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH, rationale)
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
        assertEquals("Versi 1.0", splash.findViewById<TextView>(R.id.tvVersion).text.toString())
        return splash to deny(splash, app.getString(if (rationale) R.string.dialog_need_permission else R.string.dialog_should_active_permission))
    }

    /** Answers the splash's pending permission request with a denial, as the system delivers it. */
    private fun deny(splash: SplashscreenActivity, message: String): AlertDialog {
        // Extra keys the platform's permission request intent carries.
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        val request = shadowOf(splash).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH), request.getStringArrayExtra(names))
        // The result is routed under the requestPermissions key and REQUEST_PERMISSION code, as
        // the system delivers permission results. The activity therefore handles it as the answer
        // to its own request.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", SplashscreenActivity.REQUEST_PERMISSION,
            Activity.RESULT_OK, Intent().putExtra(names, arrayOf(Manifest.permission.BLUETOOTH))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        // Idling lets the click's posted work, such as a new request or finish, happen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deniedOffersAskingAgainOrClosing() {
        val (splash, dialog) = deniedSplash(rationale = true)
        // Asking again sends a second request. A second denial shows the same dialog, and the
        // negative button then finishes without starting anything.
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        deny(splash, splash.getString(R.string.dialog_need_permission)).press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun deniedForGoodOpensThisAppsSettings() {
        val (splash, dialog) = deniedSplash(rationale = false)
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings screen opens on this app's own package.
        assertEquals("package:com.application.gatindo", intent.dataString)
    }
}

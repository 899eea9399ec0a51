/*
 * Checks MainActivity's shell. The drawer header shows the logged-in user's name and email, and
 * each drawer item opens its fragment as the current navigation destination. Signing out first
 * asks for confirmation. Declining changes nothing. Confirming clears the logged-in flag, finishes
 * the activity and starts LoginActivity.
 */
package com.application.gatindo

import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.application.gatindo.database.AppPreference
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.auth.LoginActivity
import com.application.gatindo.ui.customer.CustomerFragment
import com.application.gatindo.ui.historyorder.HistoryOrderFragment
import com.application.gatindo.ui.newtransaction.TransactionFragment
import com.application.gatindo.ui.surat_jalan.SuratJalanFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class MainShellTest {
    /**
     * Builds a new AppPreference on every access instead of holding one instance.
     */
    private val pref get() = AppPreference(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = backend.reset()

    @Test
    fun drawerShowsProfileAndOpensEachScreen() {
        val main = login().get()
        val nav = main.findViewById<NavigationView>(R.id.nav_view)
        val header = nav.getHeaderView(0)
        assertEquals("Budi Santoso", header.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("budi.santoso@gatindo.test", header.findViewById<TextView>(R.id.tvUsername).text.toString())
        mapOf(R.id.nav_customer to CustomerFragment::class.java, R.id.nav_surat_jalan to SuratJalanFragment::class.java,
            R.id.nav_history_transaction to HistoryOrderFragment::class.java, R.id.nav_transaction to TransactionFragment::class.java
        ).forEach { (item, type) ->
            nav.menu.performIdentifierAction(item, 0)
            // Waiting for isResumed means the fragment's view exists before the next item is
            // pressed.
            waitFor { type.isInstance(main.current()) && main.current()!!.isResumed }
            // Each menu item id is also the id of its navigation destination.
            assertEquals(item, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        }
    }

    /**
     * Idling the main looper runs the work the click posts before the assertions that follow.
     */
    private fun press(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logoutAsksFirstThenClearsSessionAndOpensLogin() {
        val main = login().get()
        val signOut = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<ImageView>(R.id.ivSignout)
        signOut.performClick()
        // Declining closes the dialog without starting any activity or touching the session.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(pref.getIsLoggedin())
        signOut.performClick()
        // Confirming logs out, finishes MainActivity and hands over to LoginActivity.
        press(DialogInterface.BUTTON_POSITIVE)
        assertFalse(pref.getIsLoggedin())
        assertTrue(main.isFinishing)
        next(main, LoginActivity::class.java)
    }
}

/*
 * Robolectric tests of the customer list and detail screens against the reset test backend.
 * openList logs in and opens the list from the drawer. waitRows waits until the laid-out rows show
 * exactly the expected names. gesture feeds a touch sequence to a view, and draw renders a view
 * once so ItemTouchHelper and MySwipeHelper run their drawing code. The tests cover search by
 * name, phone and address, pull to refresh after a refused load, the path from a row to the detail
 * and then to the update form, and swiping a row open to tap Edit after a search.
 */
package com.application.gatindo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.customer.CustomerDetailFragment
import com.application.gatindo.ui.customer.CustomerFragment
import com.application.gatindo.ui.customer.CustomerUpdateFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The customer list (search, refresh, row -> detail, swipe Edit) and the detail. */
@RunWith(AppTestRunner::class)
class CustomerTest {
    @Before fun setUp() = backend.reset()

    /**
     * Reads the text from the fragment shown now, fresh on each call.
     */
    private fun MainActivity.text(id: Int) = current()!!.requireView().findViewById<TextView>(id).text.toString()

    /** Logs in and opens Pelanggan from the drawer; returns MainActivity and the list. */
    private fun openList(): Pair<MainActivity, RecyclerView> {
        val main = login().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_customer, 0)
        waitFor { main.current() is CustomerFragment }
        return main to main.findViewById(R.id.rvCustomer)
    }

    /** The names on the rows laid out, once they are [expected]. */
    private fun waitRows(rv: RecyclerView, expected: List<String>) = waitFor {
        (0 until (rv.adapter?.itemCount ?: 0)).map {
            // A position that is not laid out reads as null, so the list can equal expected only
            // once every row is on screen.
            rv.layoutManager!!.findViewByPosition(it)?.findViewById<TextView>(R.id.tvName)?.text?.toString()
        } == expected
    }

    private fun gesture(v: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, y, 0))
        }
    }

    /** Draws [v] as a frame would: ItemTouchHelper lays the swiped row open (and MySwipeHelper its buttons) in draw. */
    private fun draw(v: View) = v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))

    private val all = listOf("Toko Sumber Rejeki", "Warung Bu Siti", "Agen Gas Makmur")

    @Test
    fun listShowsServerCustomersAndSearchesNamePhoneAddress() {
        val (main, rv) = openList()
        waitRows(rv, all)
        val search = main.findViewById<EditText>(R.id.etSearchQuery)
        // The search ignores case, so SITI matches Warung Bu Siti.
        search.setText("SITI")
        waitRows(rv, listOf("Warung Bu Siti"))
        // Part of a phone number matches: 567803 is in Agen Gas Makmur's phone.
        search.setText("567803")
        waitRows(rv, listOf("Agen Gas Makmur"))
        // raya matches the addresses of two customers.
        search.setText("raya")
        waitRows(rv, listOf("Toko Sumber Rejeki", "Agen Gas Makmur"))
        // back from a detail, the query still in the box applies to the reloaded list
        rv.layoutManager!!.findViewByPosition(1)!!.performClick()
        waitFor { main.current() is CustomerDetailFragment }
        main.onBackPressed()
        waitFor { main.current() is CustomerFragment && main.text(R.id.etSearchQuery) == "raya" }
        val list = main.findViewById<RecyclerView>(R.id.rvCustomer)
        waitRows(list, listOf("Toko Sumber Rejeki", "Agen Gas Makmur"))
        main.findViewById<EditText>(R.id.etSearchQuery).setText("")
        waitRows(list, all)
    }

    @Test
    fun pullToRefreshAfterFailedLoadShowsTheList() {
        val main = login().get()
        // With the tokens revoked, the list request is refused. The list is hidden and an error
        // toast is shown.
        backend.revokeTokens()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_customer, 0)
        waitFor { main.findViewById<RecyclerView>(R.id.rvCustomer)?.visibility == View.GONE }
        val rv = main.findViewById<RecyclerView>(R.id.rvCustomer)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Terjadi kesalahan"))
        // Takes the Login start caused by the refused session off the queue of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity // the refused session's Login
        login() // a live session again
        val srl = main.findViewById<SwipeRefreshLayout>(R.id.srlCustomer)
        // Drags straight down from y 20 to y 300 near the top of the layout, which pulls the
        // refresh spinner down. The last point is repeated so that UP lands where the drag ended.
        gesture(srl, 100f to 20f, 100f to 60f, 100f to 120f, 100f to 200f, 100f to 300f, 100f to 300f)
        assertTrue(srl.isRefreshing)
        // the spinner's settle animation then calls the listener; Robolectric's view animations skip that callback
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh runs under the new session, so the list becomes visible again with every
        // customer.
        waitFor { rv.visibility == View.VISIBLE }
        waitRows(rv, all)
    }

    @Test
    fun rowOpensDetailWithEveryFieldAndEditOpensUpdate() {
        val (main, rv) = openList()
        waitRows(rv, all)
        rv.layoutManager!!.findViewByPosition(0)!!.performClick()
        waitFor { main.current() is CustomerDetailFragment }
        waitFor { main.text(R.id.tvName) == "Toko Sumber Rejeki" }
        // The detail shows gender as the stored code L, while the update form shows the text.
        assertEquals(
            listOf("081234567801", "sumber.rejeki@mail.test", "3273011204800001", "L", "1980-04-12", "Jl. Sarijadi Raya No. 10",
                "Jawa Barat", "Kota Bandung", "Sukasari", "Sarijadi", "40151"),
            listOf(R.id.tvPhone, R.id.tvEmail, R.id.tvKtp, R.id.tvGender, R.id.tvBirthDate, R.id.tvAddress, R.id.tvProvince,
                R.id.tvCity, R.id.tvDistrict, R.id.tvSubDistrict, R.id.tvPostalCode).map { main.text(it) })
        main.findViewById<View>(R.id.btnCustomerEdit).performClick()
        waitFor { main.current() is CustomerUpdateFragment }
        // The update form is filled for the same customer that was opened.
        waitFor { main.text(R.id.etName) == "Toko Sumber Rejeki" && main.text(R.id.etSubDistrict) == "Sarijadi" }
    }

    @Test
    fun swipeEditAfterSearchOpensTheSwipedCustomer() {
        val (main, rv) = openList()
        waitRows(rv, all)
        main.findViewById<EditText>(R.id.etSearchQuery).setText("makmur")
        waitRows(rv, listOf("Agen Gas Makmur"))
        // After the search, position 0 holds the only row left, Agen Gas Makmur.
        val row = rv.layoutManager!!.findViewByPosition(0)!!
        val y = row.top + row.height / 2f
        val w = rv.width.toFloat()
        // Drags left from 10 px inside the right edge to x = 5, almost the full width, so
        // ItemTouchHelper takes it as a swipe.
        gesture(rv, w - 10 to y, w - 40 to y, w - 100 to y, w - 200 to y, w - 280 to y, 5f to y, 5f to y)
        // the open row shows its Edit button in the 200 px it leaves at the right
        waitFor { draw(rv); row.translationX == -200f }
        // A tap 100 px from the right edge falls inside the Edit button. MySwipeHelper's tap
        // detector passes the row's adapter position to the button's listener.
        gesture(rv, w - 100 to y, w - 100 to y)
        waitFor { main.current() is CustomerUpdateFragment }
        // The form must show the swiped row's customer, not the first customer of the unfiltered
        // list.
        waitFor { main.text(R.id.etName) == "Agen Gas Makmur" && main.text(R.id.etPhone) == "081234567803" }
    }
}

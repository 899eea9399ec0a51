/*
 * Tests the surat jalan list, create and update screens, reached from the drawer and from the
 * checkout's SuratJalanBottomSheet. After reset the backend holds SJ/2025/0001 and SJ/2025/0002.
 * Rows are read by laying the list out at a phone size and reading each row's tvDocumentNumber.
 * Pull-to-refresh and the swipe that reveals a row's edit button are sent as MotionEvents.
 * Robolectric does not finish the refresh animation on its own, so two places reach private
 * members of View or SwipeRefreshLayout by reflection.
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
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.model.CreateSuratJalanRequest
import com.application.gatindo.daoimpl.CustomerDaoImpl
import com.application.gatindo.component.dialog.bottomsheet.SuratJalanBottomSheet
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.newtransaction.CheckoutFragment
import com.application.gatindo.ui.surat_jalan.SuratJalanCreateFragment
import com.application.gatindo.ui.surat_jalan.SuratJalanFragment
import com.application.gatindo.ui.surat_jalan.SuratJalanUpdateFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class SuratJalanTest {
    @Before
    fun setUp() = backend.reset()

    /** Document numbers shown by the list [rv] (laid out at a phone's size). */
    private fun rows(rv: RecyclerView): List<String> {
        // Lays out only when not yet measured, leaving an existing layout alone. mapNotNull skips
        // positions with no bound view.
        if (rv.width == 0) { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 1800) }
        return (0 until rv.adapter!!.itemCount).mapNotNull {
            rv.layoutManager!!.findViewByPosition(it)?.findViewById<TextView>(R.id.tvDocumentNumber)?.text?.toString()
        }
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rvSuratJalan)

    private fun openList(): MainActivity {
        val main = login().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_surat_jalan, 0)
        waitFor { main.current() is SuratJalanFragment && rows(main.list()).isNotEmpty() }
        return main
    }

    private fun search(main: MainActivity, text: String) {
        main.current()!!.requireView().findViewById<EditText>(R.id.etSearchQuery).setText(text)
    }

    private fun touch(v: View, action: Int, x: Float, y: Float) {
        // The same uptime is used as down time and event time of each single event.
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, action, x, y, 0).also { v.dispatchTouchEvent(it); it.recycle() }
        // Sleeping 10 ms gives successive events increasing times.
        SystemClock.sleep(10)
    }

    /** A finger drag on [v] from (x0, y0) to (x1, y1) in ten steps. */
    private fun drag(v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0)
        // Step i lands i/10 of the way: from y 50 to 1200, step 1 is at 165 and step 10 at 1200.
        for (i in 1..10) touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        touch(v, MotionEvent.ACTION_UP, x1, y1)
    }

    /**
     * The current fragment's view, whether the create or the update form is showing.
     */
    private fun form(main: MainActivity) = main.current()!!.requireView()

    private fun openCreate(main: MainActivity) {
        main.findViewById<View>(R.id.fabAdd).performClick()
        waitFor { main.current() is SuratJalanCreateFragment }
    }

    /**
     * Create and update screens share the field and btnCreate ids, so one helper saves on both.
     */
    private fun save(main: MainActivity, number: String) {
        form(main).findViewById<EditText>(R.id.etNumberDocument).setText(number)
        form(main).findViewById<View>(R.id.btnCreate).performClick()
    }

    @Test
    fun listSearchRefreshAndRowOpensUpdate() {
        val main = openList()
        assertEquals(listOf("SJ/2025/0001", "SJ/2025/0002"), rows(main.list()))
        // A partial document number filters the list.
        search(main, "0002")
        waitFor { rows(main.list()) == listOf("SJ/2025/0002") }
        // A date also filters the list, to the document dated that day.
        search(main, "2025-01-06")
        waitFor { rows(main.list()) == listOf("SJ/2025/0001") }
        search(main, "")
        waitFor { rows(main.list()).size == 2 }

        // Created directly through the repository, so only a refresh can show it.
        runBlocking { CustomerRepository.instance.createSuratJalan(CreateSuratJalanRequest(nomor_surat_jalan = "SJ/2025/0003")) }
        val srl = main.findViewById<SwipeRefreshLayout>(R.id.srlSuratJalan)
        // A 1150 px pull down from near the top.
        drag(srl, 300f, 50f, 300f, 1200f)
        // Robolectric runs the spinner's view animation itself and skips View.onAnimationEnd, where
        // SwipeRefreshLayout calls its listener: end it as a device would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(srl.getChildAt(1))
        // Three rows, and the spinner stopped.
        waitFor { rows(main.list()).size == 3 && !srl.isRefreshing }

        // Position 1 is SJ/2025/0002.
        main.list().layoutManager!!.findViewByPosition(1)!!.performClick()
        waitFor { main.current() is SuratJalanUpdateFragment }
        assertEquals("SJ/2025/0002", form(main).findViewById<EditText>(R.id.etNumberDocument).text.toString())
    }

    @Test
    fun swipeEditOpensTheFilteredRowsDocument() {
        val main = openList()
        search(main, "0002")
        val rv = main.list()
        waitFor { rows(rv) == listOf("SJ/2025/0002") }
        val row = rv.layoutManager!!.findViewByPosition(0)!!
        val y = row.top + row.height / 2f
        // A leftward drag along the row's centre line.
        drag(rv, rv.width - 20f, y, 20f, y)
        val canvas = Canvas(Bitmap.createBitmap(rv.width, rv.height, Bitmap.Config.ARGB_8888))
        // drawing runs the swipe helper, which opens the row by its one 200 px button
        waitFor { rv.draw(canvas); row.translationX == -200f }
        waitFor { true }
        // 40 px from the right edge lies inside the 200 px button revealed there. The tap opens
        // that row's document, the filtered one.
        touch(rv, MotionEvent.ACTION_DOWN, rv.width - 40f, y)
        touch(rv, MotionEvent.ACTION_UP, rv.width - 40f, y)
        waitFor { main.current() is SuratJalanUpdateFragment }
        assertEquals("SJ/2025/0002", form(main).findViewById<EditText>(R.id.etNumberDocument).text.toString())
        main.onBackPressed() // the list comes back with the search still applied
        waitFor { main.current() is SuratJalanFragment && rows(main.list()) == listOf("SJ/2025/0002") }
    }

    @Test
    fun refreshAfterAFailedLoadShowsTheList() {
        val main = login().get()
        // Nothing listens on port 1 of localhost, so the first load fails.
        CustomerRepository.instance.init(CustomerDaoImpl(ApiClientAdapter(main.application, "http://127.0.0.1:1/api/v1/"))) // no server there
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_surat_jalan, 0)
        // A failed load hides the list.
        waitFor { main.findViewById<RecyclerView?>(R.id.rvSuratJalan)?.visibility == View.GONE }
        CustomerRepository.instance.init(CustomerDaoImpl(ApiClientAdapter(main.application)))
        val srl = main.findViewById<SwipeRefreshLayout>(R.id.srlSuratJalan)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh after restoring the backend must show the list again with both documents.
        waitFor { main.list().visibility == View.VISIBLE && rows(main.list()).size == 2 }
    }

    @Test
    fun leavingRightAfterSavingStaysWhereTheUserWent() {
        val main = openList()
        openCreate(main)
        save(main, "SJ/2025/0100")
        waitFor { ShadowToast.getTextOfLatestToast() == "Surat jalan berhasil dibuat" }
        main.onBackPressed() // before the screen moves on by itself
        // Going back early still lands on a list reloaded with the new document.
        waitFor { main.current() is SuratJalanFragment && rows(main.list()).size == 3 }
        main.list().layoutManager!!.findViewByPosition(0)!!.performClick()
        waitFor { main.current() is SuratJalanUpdateFragment }
        save(main, "SJ/2025/0100-R")
        waitFor { ShadowToast.getTextOfLatestToast() == "Surat jalan berhasil diubah" }
        main.onBackPressed()
        // After the update toast and a back press, nothing may navigate again by itself.
        settle()
        assertTrue(main.current() is SuratJalanFragment)
    }

    @Test
    fun createSendsNumberAndListHasIt() {
        val main = openList()
        openCreate(main)
        save(main, "SJ/2025/0100")
        waitFor { main.current() is SuratJalanFragment && rows(main.list()).contains("SJ/2025/0100") }
        assertEquals("Surat jalan berhasil dibuat", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun createRefusesEmptyNumberAndShowsServerRefusal() {
        val main = openList()
        openCreate(main)
        // An empty number is refused on the form, with the error on its TextInputLayout.
        save(main, "")
        assertEquals("Nomor surat jalan harus diisi", form(main).findViewById<TextInputLayout>(R.id.tilNumberDocument).error)
        // A number that differs from an existing one only in case is refused by the server, and
        // the toast echoes it.
        save(main, "sj/2025/0002")
        waitFor { ShadowToast.getTextOfLatestToast() == "Nomor surat jalan sj/2025/0002 sudah digunakan" }
        assertTrue(main.current() is SuratJalanCreateFragment)
        main.onBackPressed()
        // Nothing was added by the refused saves.
        waitFor { main.current() is SuratJalanFragment && rows(main.list()) == listOf("SJ/2025/0001", "SJ/2025/0002") }
    }

    @Test
    fun updateSendsChangeAndListShowsIt() {
        val main = openList()
        main.list().layoutManager!!.findViewByPosition(0)!!.performClick()
        waitFor { main.current() is SuratJalanUpdateFragment }
        save(main, "SJ/2025/0001-R")
        waitFor { main.current() is SuratJalanFragment && rows(main.list()) == listOf("SJ/2025/0001-R", "SJ/2025/0002") }
        assertEquals("Surat jalan berhasil diubah", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun createFromCheckoutSheetReturnsThereWithTheNewDocument() {
        val main = login().get()
        // Goes straight to checkout through the navigation action.
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_nav_transaction_to_checkoutFragment)
        waitFor { main.current() is CheckoutFragment }
        val checkout = main.current() as CheckoutFragment
        checkout.requireView().findViewById<View>(R.id.etSuratJalan).performClick()
        fun sheet() = checkout.childFragmentManager.findFragmentByTag("surat_jalan_bottomsheet") as SuratJalanBottomSheet?
        waitFor { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.ivAddSuratJalanFromBS).performClick()
        waitFor { main.current() is SuratJalanCreateFragment }
        save(main, "SJ/2025/0200")
        fun field() = checkout.view?.findViewById<EditText>(R.id.etSuratJalan)?.text?.toString()
        waitFor { main.current() is CheckoutFragment && field() == "SJ/2025/0200" } // comes back chosen
        checkout.requireView().findViewById<View>(R.id.etSuratJalan).performClick()
        fun rv() = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rvSuratJalan)
        waitFor { sheet()?.view != null && rows(rv()).size == 3 } // listed once, from the server
        fun row(number: String) = rv().layoutManager!!.findViewByPosition(rows(rv()).indexOf(number))!!
        // tvEdit on a sheet row opens that document's update form.
        row("SJ/2025/0200").findViewById<View>(R.id.tvEdit).performClick()
        waitFor { main.current() is SuratJalanUpdateFragment }
        assertEquals("SJ/2025/0200", form(main).findViewById<EditText>(R.id.etNumberDocument).text.toString())
        save(main, "SJ/2025/0201")
        // After the update, the app returns to checkout with the sheet listing the new number.
        waitFor { main.current() is CheckoutFragment && sheet()?.view?.let { "SJ/2025/0201" in rows(it.findViewById(R.id.rvSuratJalan)) } == true }
        // Clicking a sheet row puts its number into the checkout field.
        row("SJ/2025/0201").performClick()
        assertEquals("SJ/2025/0201", checkout.requireView().findViewById<EditText>(R.id.etSuratJalan).text.toString())
    }
}

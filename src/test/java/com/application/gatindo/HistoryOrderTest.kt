/*
 * Exercises the order-history list and detail screens of MainActivity against a backend that is
 * reset before each test. Each test first creates orders through ProductRepository and
 * OrderRepository, then opens the history from the drawer. It reads rows from the RecyclerView
 * after forcing a layout and opens a detail by clicking the row whose transaction code matches.
 * Date filtering goes through the MaterialDatePicker, whose selection is set reflectively.
 * Printing writes to the file named by the gatindo.printer.out system property. Tests that swap
 * the default time zone or the OrderRepository DAO put the original back afterwards.
 */
package com.application.gatindo

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.api.ApiClientAdapter
import com.application.gatindo.api.model.OrderRequest
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.api.model.VoidOrderRequest
import com.application.gatindo.daoimpl.OrderDaoImpl
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.Order
import com.application.gatindo.model.PaymentInfo
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.historyorder.HistoryOrderDetailFragment
import com.application.gatindo.ui.historyorder.HistoryOrderFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(AppTestRunner::class)
class HistoryOrderTest {
    @Before
    fun setUp() = backend.reset()

    /** Setup only: an order of [qty] x product 1 for [customerId], paid in cash, through the app's repositories. */
    private fun order(customerId: Int, qty: Int = 1, suratJalanId: Int? = null): Order = runBlocking {
        // A null ProductRequest asks for all products. first throws if none has id 1, and !! fails
        // if the list itself is null.
        val p = ProductRepository.instance.getAllProducts(ProductRequest(null))!!.first { it.id == 1 }
        // The single cash payment covers exactly price times qty, dated today. The first argument
        // is the optional surat jalan id. Payment method "1" is what the detail screen shows as
        // Tunai. With qty 2 at 20.000, the payment is 40.000.
        val paid = OrderRepository.instance.payment(OrderRequest(suratJalanId, customerId, null, null, 1,
            listOf(CartItem(p, qty)), listOf(PaymentInfo("1", p.harga_jual * qty, LocalDate.now().toString()))))!!
        // The server's message is the assertion text, so a refused payment reports its reason.
        assertEquals(paid.message, 200, paid.status)
        // The created order; tests use its kode_transaksi and id.
        paid.data!!
    }

    /** The stand-in's stored order [id]. */
    private fun stored(id: Int?): JsonObject =
        backendState()
            .getAsJsonArray("orders").map { it.asJsonObject }.first { it["id"].asInt == id }

    /**
     * Goes through the drawer menu item, as a user would, and returns the fragment only once it is
     * the current one.
     */
    private fun openHistory(main: MainActivity): HistoryOrderFragment {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_history_transaction, 0)
        waitFor { main.current() is HistoryOrderFragment }
        return main.current() as HistoryOrderFragment
    }

    /**
     * Measuring at 1080x4000 and laying out makes the RecyclerView bind its rows without a real
     * display. findViewByPosition then has a view for each position, and !! fails if a row falls
     * below the 4000 px height.
     */
    private fun rowViews(f: Fragment, list: Int = R.id.rvHistoryOrder): List<View> {
        val rv = f.requireView().findViewById<RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.adapter!!.itemCount).map { rv.layoutManager!!.findViewByPosition(it)!! }
    }

    /** The transaction codes of the history rows shown, top to bottom. */
    private fun rows(f: Fragment) = rowViews(f).map { it.findViewById<TextView>(R.id.tvTransactionRef).text.toString() }

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Waits until the code is listed, then clicks that row. It returns the detail only once its
     * llContent is visible, which these tests treat as the detail having loaded.
     */
    private fun openDetail(main: MainActivity, history: HistoryOrderFragment, code: String): HistoryOrderDetailFragment {
        waitFor { code in rows(history) }
        rowViews(history)[rows(history).indexOf(code)].performClick()
        waitFor { (main.current() as? HistoryOrderDetailFragment)?.view?.findViewById<View>(R.id.llContent)?.visibility == View.VISIBLE }
        return main.current() as HistoryOrderDetailFragment
    }

    /** Chooses [from]..[to] in the history's date-range picker as the calendar would (UTC midnights) and confirms. */
    private fun pickRange(history: HistoryOrderFragment, from: LocalDate, to: LocalDate) {
        // The date field opens the range picker as a child fragment of the history screen.
        history.requireView().findViewById<View>(R.id.etDate).performClick()
        waitFor { history.childFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } }
        val picker = history.childFragmentManager.fragments.first { it is MaterialDatePicker<*> } as MaterialDatePicker<*>
        // The picker offers no public way to set a selection, so its private dateSelector field is
        // read. setSelection is then called on it reflectively with a Pair of epoch milliseconds.
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker)
        // Start of the day at offset zero, whatever the default time zone, matching what the
        // calendar itself hands over.
        fun utc(d: LocalDate) = d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        selector.javaClass.getMethod("setSelection", Any::class.java).invoke(selector, androidx.core.util.Pair(utc(from), utc(to)))
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The picker fragment is gone only once the confirm has dismissed it.
        waitFor { history.childFragmentManager.fragments.none { it is MaterialDatePicker<*> } }
    }

    @Test
    fun historyListsTodaysOrders() {
        val main = login()
        val a = order(1).kode_transaksi!!
        val b = order(2).kode_transaksi!!
        val history = openHistory(main.get())
        val today = LocalDate.now()
        // With no pick made, the date field starts as today's single-day range.
        assertEquals("$today - $today", text(history, R.id.etDate))
        waitFor { rows(history).size == 2 }
        // Newest first: b was created after a and is listed above it.
        assertEquals(listOf(b, a), rows(history))
    }

    @Test
    fun detailShowsOrderVoidsAndPrints() {
        val main = login()
        val code = order(1, qty = 2).kode_transaksi!!
        val detail = openDetail(main.get(), openHistory(main.get()), code)
        assertEquals(code, text(detail, R.id.tvTransactionRef))
        assertEquals("Selesai", text(detail, R.id.tvStatus))
        assertEquals("-", text(detail, R.id.tvNomorSuratJalan))
        assertTrue(text(detail, R.id.tvTransactionDate).startsWith(LocalDate.now().toString()))
        // Customer 1's name, phone and address as the backend holds them after reset.
        assertEquals("Toko Sumber Rejeki", text(detail, R.id.tvCustomerName))
        assertEquals("081234567801", text(detail, R.id.tvCustomerPhone))
        assertEquals("Jl. Sarijadi Raya No. 10, Sarijadi, Sukasari, Kota Bandung, Jawa Barat, 40151", text(detail, R.id.tvCustomerAddress))
        // Two units at Rp. 20.000 each; amounts use dots as thousands separators.
        assertEquals("Rp. 40.000", text(detail, R.id.tvAmount))
        val line = rowViews(detail, R.id.rvProductDetail).single()
        assertEquals(listOf("LPG 3 kg", "2", "Rp. 20.000", "Rp. 40.000"),
            listOf(R.id.tvName, R.id.tvTotalItem, R.id.tvHarga, R.id.tvTotalHarga).map { line.findViewById<TextView>(it).text.toString() })
        val pay = rowViews(detail, R.id.rvPaymentMethod).single()
        assertEquals(listOf("Tunai", "Rp. 40.000"), listOf(R.id.tvPaymentMethod, R.id.tvAmount).map { pay.findViewById<TextView>(it).text.toString() })

        // The print path writes its output to the file this property names, so the test can read
        // the receipt. deleteOnExit removes the file when the JVM ends.
        val out = File.createTempFile("printer", ".txt").apply { deleteOnExit() }
        System.setProperty("gatindo.printer.out", out.path)
        // One bonded device lets printing go ahead. The refused-void test below shows the message
        // when none is bonded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")))
        detail.requireView().findViewById<View>(R.id.ivPrint).performClick()
        waitFor { out.readText().contains("[L]No    : $code") }
        // The receipt total uses "Rp" without the dot, unlike the screen's "Rp. 40.000".
        assertTrue(out.readText().contains("[L]<b>TOTAL</b>[R]<b>Rp 40.000</b>"))

        // Void opens a list dialog of reasons. Item 1 is picked, then confirmed with the positive
        // button.
        detail.requireView().findViewById<View>(R.id.ivVoid).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaksi $code berhasil di-void" }
        // After a successful void, the app goes back to the history by itself.
        waitFor { main.get().current() is HistoryOrderFragment }
        val history = main.get().current() as HistoryOrderFragment
        waitFor { rows(history) == listOf(code) }
        assertEquals("Void", rowViews(history)[0].findViewById<TextView>(R.id.tvStatus).text.toString())
        // Order id 1 is the one order this test created. Reason item 1 is stored as "Permintaan
        // pelanggan".
        assertEquals("Permintaan pelanggan", stored(1)["void_reason"].asString)
    }

    @Test
    fun dateRangeIsRequestedAndClearedWithoutDates() {
        // West of UTC the picker's UTC midnights are the day before in local time.
        val zone = TimeZone.getDefault()
        // Sao Paulo is behind UTC, so each picked day must still be applied as that day, not the
        // evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            val main = login()
            val code = order(1).kode_transaksi!!
            val history = openHistory(main.get())
            waitFor { rows(history) == listOf(code) }
            val today = LocalDate.now()
            // Text typed before a pick must be cleared by picking a range, as checked below.
            history.requireView().findViewById<EditText>(R.id.etSearchQuery).setText("zzz")
            // A range ending yesterday leaves out today's order.
            pickRange(history, today.minusDays(5), today.minusDays(1))
            assertEquals("${today.minusDays(5)} - ${today.minusDays(1)}", text(history, R.id.etDate))
            assertEquals("", text(history, R.id.etSearchQuery))
            waitFor { rows(history).isEmpty() }
            // A range that includes today shows the order again.
            pickRange(history, today.minusDays(1), today)
            assertEquals("${today.minusDays(1)} - $today", text(history, R.id.etDate))
            waitFor { rows(history) == listOf(code) }
            pickRange(history, today.minusDays(5), today.minusDays(1))
            waitFor { rows(history).isEmpty() }
            // Clearing the date drops the filter entirely and hides the clear button.
            history.requireView().findViewById<View>(R.id.ivClearDate).performClick()
            assertEquals("", text(history, R.id.etDate))
            assertEquals(View.GONE, history.requireView().findViewById<View>(R.id.ivClearDate).visibility)
            waitFor { rows(history) == listOf(code) }
        } finally {
            // Restored even when an assertion fails, so later tests in the same JVM keep their
            // zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun searchFiltersByCodeCustomerAndStatus() {
        val main = login()
        val a = order(1).kode_transaksi!!
        val b = order(2).kode_transaksi!!
        val c = order(3)
        // Voided directly through the repository, so the screen only sees the result when it
        // loads.
        runBlocking { OrderRepository.instance.void(VoidOrderRequest(c.id!!, 1, "Lainnya")) }
        val history = openHistory(main.get())
        waitFor { rows(history).size == 3 }
        val search = history.requireView().findViewById<EditText>(R.id.etSearchQuery)
        // Expected rows are newest first. A code matches itself, customer 1's name matches
        // regardless of case, and "void" and "selesai" match the Void and Selesai statuses. The
        // empty query shows all three.
        for ((query, expected) in listOf(a to listOf(a), "SUMBER rejeki" to listOf(a), "void" to listOf(c.kode_transaksi), "selesai" to listOf(b, a), "" to listOf(c.kode_transaksi, b, a))) {
            search.setText(query)
            waitFor { rows(history) == expected }
        }
    }

    @Test
    fun activeAndVoidOrdersShowTheirStatus() {
        val main = login()
        // Tied to surat jalan 1, which the detail shows as SJ/2025/0001.
        val active = order(1, suratJalanId = 1).kode_transaksi!!
        val voided = order(2)
        runBlocking { OrderRepository.instance.void(VoidOrderRequest(voided.id!!, 1, "Lainnya")) }
        val history = openHistory(main.get())
        waitFor { rows(history).size == 2 }
        val green = ContextCompat.getColor(main.get(), R.color.colorGreenDark)
        val red = ContextCompat.getColor(main.get(), R.color.colorRedDark)
        // Top to bottom: the voided order, created later, in red; the active one in green.
        assertEquals(listOf(red, green), rowViews(history).map { it.findViewById<TextView>(R.id.tvStatus).currentTextColor })

        var detail = openDetail(main.get(), history, voided.kode_transaksi!!)
        assertEquals("Void", text(detail, R.id.tvStatus))
        assertEquals(red, detail.requireView().findViewById<TextView>(R.id.tvStatus).currentTextColor)
        // The void button is hidden for an order that is already voided.
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.ivVoid).visibility)
        main.get().onBackPressed()
        waitFor { main.get().current() is HistoryOrderFragment }
        detail = openDetail(main.get(), main.get().current() as HistoryOrderFragment, active)
        assertEquals(green, detail.requireView().findViewById<TextView>(R.id.tvStatus).currentTextColor)
        assertEquals("SJ/2025/0001", text(detail, R.id.tvNomorSuratJalan))
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.ivVoid).visibility)
    }

    @Test
    fun refusedVoidAndMissingPrinterShowTheirMessage() {
        val main = login()
        val o = order(1)
        val detail = openDetail(main.get(), openHistory(main.get()), o.kode_transaksi!!)
        // With no bonded device, printing ends in a toast, and the loading view must be hidden
        // again afterwards.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(emptySet())
        detail.requireView().findViewById<View>(R.id.ivPrint).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Printer not connected: no paired Bluetooth printer" }
        waitFor { detail.requireView().findViewById<View>(R.id.loading).visibility == View.GONE }

        runBlocking { OrderRepository.instance.void(VoidOrderRequest(o.id!!, 1, "Lainnya")) } // voided elsewhere meanwhile
        detail.requireView().findViewById<View>(R.id.ivVoid).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server refuses the second void. The app reports it, stays on the detail, and keeps
        // the first reason stored.
        waitFor { ShadowToast.getTextOfLatestToast() == "Transaksi ${o.kode_transaksi} sudah di-void" }
        assertEquals("Lainnya", stored(o.id)["void_reason"].asString)
        assertTrue(main.get().current() is HistoryOrderDetailFragment)

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")))
        val crashes = mutableListOf<Throwable>() // what would end the app on a device
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions are collected in the list instead of ending the test run. A callback
        // that runs after the detail is gone and throws then shows up as an entry.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            detail.requireView().findViewById<View>(R.id.ivPrint).performClick()
            main.get().onBackPressed() // leaves before the receipt arrives
            settle()
        } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
        // Printing finished after the screen was left without throwing.
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(main.get().current() is HistoryOrderFragment)
    }

    @Test
    fun failedLoadHidesTheListUntilALaterLoad() {
        val main = login()
        val code = order(1).kode_transaksi!!
        val app = main.get().application
        // Nothing listens on port 1 of localhost, so the history load fails.
        OrderRepository.instance.init(OrderDaoImpl(ApiClientAdapter(app, "http://127.0.0.1:1/api/v1/"))) // no server there
        val history = openHistory(main.get())
        val list = history.requireView().findViewById<View>(R.id.rvHistoryOrder)
        // A failed load hides the list and shows a toast.
        waitFor { list.visibility == View.GONE && ShadowToast.getTextOfLatestToast() != null }
        // Back to the default backend address.
        OrderRepository.instance.init(OrderDaoImpl(ApiClientAdapter(app)))
        // Clearing the date triggers a new load, which must show the list again.
        history.requireView().findViewById<View>(R.id.ivClearDate).performClick()
        waitFor { rows(history) == listOf(code) }
        assertEquals(View.VISIBLE, list.visibility)
    }
}

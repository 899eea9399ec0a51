package com.application.gatindo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.component.dialog.bottomsheet.PriceBottomSheet
import com.application.gatindo.model.CartItem
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.newtransaction.CheckoutFragment
import com.application.gatindo.ui.newtransaction.NotificationFragment
import com.application.gatindo.ui.newtransaction.TransactionFragment
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Helpers shared by the catalogue, checkout and success-screen tests (issue 5).

private fun MainActivity.current(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

private fun RecyclerView.row(i: Int): View {
    waitFor {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        layoutManager!!.findViewByPosition(i) != null
    }
    return layoutManager!!.findViewByPosition(i)!!
}

private fun RecyclerView.texts(id: Int): List<String> =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

/** A tap (ACTION_DOWN + ACTION_UP) on row i, as the selection tracker hears it. */
private fun RecyclerView.tap(i: Int) {
    val v = row(i)
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, (v.left + v.right) / 2f, (v.top + v.bottom) / 2f, 0))
}

private fun cart(): List<CartItem> = Paper.book().read<ArrayList<CartItem>>("cart", ArrayList())!!

private fun sheet(fm: FragmentManager, tag: String): View {
    waitFor { fm.findFragmentByTag(tag)?.view != null }
    return fm.findFragmentByTag(tag)!!.requireView()
}

/** state() through reflection: its Gson types belong to another class loader than the test's. */
private fun state(): com.google.gson.JsonObject =
    com.google.gson.Gson().fromJson(backend.javaClass.getMethod("state").invoke(backend).toString(), com.google.gson.JsonObject::class.java)

private fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Logs in and waits for the catalogue: returns the activity, the category and product lists. */
private fun catalogue(): Triple<MainActivity, RecyclerView, RecyclerView> {
    val activity = login().get()
    val view = (activity.current() as TransactionFragment).requireView()
    val rvCategory = view.findViewById<RecyclerView>(R.id.rvCategory)
    val rvProduct = view.findViewById<RecyclerView>(R.id.rvProduct)
    waitFor { rvCategory.adapter!!.itemCount == 4 && rvProduct.adapter!!.itemCount == 7 }
    return Triple(activity, rvCategory, rvProduct)
}

/** Adds product [pos] at price tier [tier] through its add button and the price sheet. */
private fun add(activity: MainActivity, rvProduct: RecyclerView, pos: Int, tier: Int = 0) {
    val lines = cart().size
    rvProduct.row(pos).findViewById<View>(R.id.btnAddItem).performClick()
    sheet(activity.supportFragmentManager, PriceBottomSheet.TAG).findViewById<RecyclerView>(R.id.rvPrice).row(tier).performClick()
    waitFor { cart().size == lines + 1 }
}

/** Opens checkout through the cart button; returns its fragment once the cart lines are shown. */
private fun checkout(activity: MainActivity): CheckoutFragment {
    activity.findViewById<View>(R.id.fabCart).performClick()
    waitFor { (activity.current() as? CheckoutFragment)?.view != null }
    val f = activity.current() as CheckoutFragment
    waitFor { f.requireView().findViewById<RecyclerView>(R.id.rvCartCheckout).adapter?.itemCount == cart().size }
    return f
}

/** Taps payment method [pos]; enters [amount] (null keeps the offered one) and saves. Returns the offered amount. */
private fun pay(f: CheckoutFragment, pos: Int, amount: String? = null, due: String? = null): String {
    f.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod).tap(pos)
    val v = sheet(f.childFragmentManager, "bottom_sheet_payment_info")
    val offered = v.findViewById<EditText>(R.id.etAmount).text.toString()
    amount?.let { v.findViewById<EditText>(R.id.etAmount).setText(it) }
    due?.let { v.findViewById<EditText>(R.id.etDueDate).setText(it) }
    v.findViewById<View>(R.id.btnSave).performClick()
    waitFor { f.childFragmentManager.findFragmentByTag("bottom_sheet_payment_info") == null }
    return offered
}

/** Picks row [pos] of the sheet that [field] opens. */
private fun pick(f: CheckoutFragment, field: Int, tag: String, list: Int, pos: Int): List<String> {
    f.requireView().findViewById<View>(field).performClick()
    val rv = sheet(f.childFragmentManager, tag).findViewById<RecyclerView>(list)
    waitFor { rv.adapter!!.itemCount > 0 }
    val names = rv.texts(if (list == R.id.rvCustomer) R.id.tvName else R.id.tvDocumentNumber)
    rv.row(pos).performClick()
    return names
}

@RunWith(AppTestRunner::class)
class TransactionTest {
    @Before fun setUp() { backend.reset(); Paper.book().delete("cart") }

    @Test
    fun catalogueAddsChosenPriceAndOpensCheckout() {
        val (activity, rvCategory, rvProduct) = catalogue()
        assertEquals(listOf("Semua", "Gas LPG", "Air Mineral", "Aksesoris"), rvCategory.texts(R.id.tvName))
        activity.findViewById<View>(R.id.fabCart).performClick()
        assertEquals("Silahkan tambah barang", toast())
        add(activity, rvProduct, 0, tier = 1)
        assertEquals(19000.0, cart()[0].product.harga_jual, 0.0)
        rvProduct.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantity == 2 }
        waitFor { activity.findViewById<TextView>(R.id.fabCart).text.toString() == "2 item (38.000)" }
        checkout(activity)
    }

    @Test
    fun categoryAndSearchFilterProducts() {
        val (activity, rvCategory, rvProduct) = catalogue()
        val search = activity.findViewById<EditText>(R.id.etSearchProduct)
        rvCategory.row(3).findViewById<View>(R.id.tvName).performClick()
        waitFor { rvProduct.adapter!!.itemCount == 2 }
        assertEquals(listOf("Regulator Gas", "Selang Gas 1,8 m"), rvProduct.texts(R.id.tvName))
        search.setText("REG")
        waitFor { rvProduct.adapter!!.itemCount == 1 }
        assertEquals(listOf("Regulator Gas"), rvProduct.texts(R.id.tvName))
        rvCategory.row(0).findViewById<View>(R.id.tvName).performClick()
        waitFor { rvProduct.adapter!!.itemCount == 7 }
        assertEquals("", search.text.toString())
        search.setText("lpg")
        waitFor { rvProduct.adapter!!.itemCount == 3 }
        assertEquals(listOf("LPG 3 kg", "LPG 5,5 kg", "LPG 12 kg"), rvProduct.texts(R.id.tvName))
    }

    @Test
    fun plusStopsAtStockAndMinusRemoves() {
        val (activity, rvCategory, rvProduct) = catalogue()
        rvCategory.row(3).findViewById<View>(R.id.tvName).performClick()
        waitFor { rvProduct.adapter!!.itemCount == 2 }
        rvProduct.row(1).findViewById<View>(R.id.btnAddItem).performClick() // stock 0: no price sheet
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(PriceBottomSheet.TAG))
        add(activity, rvProduct, 0)
        for (n in 2..4) {
            rvProduct.row(0).findViewById<View>(R.id.btnAdd).performClick()
            waitFor { rvProduct.row(0).findViewById<TextView>(R.id.tvQuantity).text.toString() == "${minOf(n, 3)}" }
        }
        assertEquals(3, cart()[0].quantity)
        assertEquals("Stok : 0 pcs", rvProduct.row(0).findViewById<TextView>(R.id.tvStock).text.toString())
        val fab = activity.findViewById<TextView>(R.id.fabCart)
        assertEquals("3 item (225.000)", fab.text.toString())
        for (n in 2 downTo 0) {
            rvProduct.row(0).findViewById<View>(R.id.btnRemove).performClick()
            waitFor { cart().sumOf { it.quantity } == n }
        }
        assertEquals(0, cart().size)
        fab.performClick()
        assertEquals("Silahkan tambah barang", toast())
    }
}

@RunWith(AppTestRunner::class)
class CheckoutTest {
    @Before fun setUp() { backend.reset(); Paper.book().delete("cart") }

    @Test
    fun checkoutPaysSplitAndOpensSuccess() {
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0)
        rvProduct.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantity == 2 }
        add(activity, rvProduct, 3)
        val f = checkout(activity)
        val v = f.requireView()
        assertEquals("Rp. 60.000", v.findViewById<TextView>(R.id.tvTotal).text.toString())
        val rvCart = v.findViewById<RecyclerView>(R.id.rvCartCheckout)
        rvCart.row(0).findViewById<View>(R.id.btnAddItem).performClick()
        waitFor { cart()[0].quantityBorrow == 1 }
        rvCart.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantityBorrow == 2 }
        rvCart.row(0).findViewById<View>(R.id.btnRemove).performClick()
        waitFor { cart()[0].quantityBorrow == 1 }

        assertEquals(listOf("SJ/2025/0001", "SJ/2025/0002"), pick(f, R.id.etSuratJalan, "surat_jalan_bottomsheet", R.id.rvSuratJalan, 0))
        assertEquals("SJ/2025/0001", v.findViewById<EditText>(R.id.etSuratJalan).text.toString())
        assertEquals(listOf("Toko Sumber Rejeki", "Warung Bu Siti"), pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 1))
        assertEquals("Warung Bu Siti", v.findViewById<EditText>(R.id.etCustomer).text.toString())
        v.findViewById<View>(R.id.etCatatan).performClick()
        val note = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        note.findViewById<EditText>(R.id.etCatatan)!!.setText("Antar sore")
        note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { v.findViewById<EditText>(R.id.etCatatan).text.toString() == "Antar sore" }

        assertEquals("60,000", pay(f, 0, "50000"))
        assertEquals("10,000", pay(f, 1, due = "2030-01-31"))
        v.findViewById<View>(R.id.btnPayment).performClick()
        waitFor { (activity.current() as? NotificationFragment)?.view != null }
        waitFor { cart().isEmpty() }
        val order = state().getAsJsonArray("orders")[0].asJsonObject
        assertEquals(60000.0, order["total"].asDouble, 0.0)
        assertEquals(1, order["surat_jalan_id"].asInt)
        assertEquals(2, order["pelanggan_id"].asInt)
        assertEquals("Antar sore", order["catatan"].asString)
        assertEquals(1, order["order_produk"].asJsonArray[0].asJsonObject["jumlah_pinjam"].asInt)
        assertEquals(listOf(50000, 10000), order["order_pembayaran"].asJsonArray.map { it.asJsonObject["jumlah"].asInt })
    }
}

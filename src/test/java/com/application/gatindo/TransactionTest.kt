/*
 * Drives the app's sales flow end to end under AppTestRunner: logging in, adding products from the
 * catalogue through the price sheet, filling the checkout sheets and payments, then reading back
 * the cart, on-screen texts, toasts and the orders the backend recorded. The private helpers wrap
 * each repeated UI step and end with a waitFor on its visible effect, so the tests can chain them
 * without fixed sleeps. The cart lives in Paper under "cart" and is shared between the app and the
 * tests. Several tests rewrite it directly to make a price or stock the server refuses.
 */
package com.application.gatindo

import android.bluetooth.BluetoothAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.component.dialog.bottomsheet.PriceBottomSheet
import com.application.gatindo.database.AppPreference
import com.application.gatindo.model.CartItem
import com.application.gatindo.ui.customer.CustomerCreateFragment
import com.application.gatindo.ui.customer.CustomerUpdateFragment
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.newtransaction.CheckoutFragment
import com.application.gatindo.ui.newtransaction.NotificationFragment
import com.application.gatindo.ui.newtransaction.TransactionFragment
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Helpers shared by the catalogue, checkout and success-screen tests.

private fun RecyclerView.row(i: Int): View {
    // Robolectric runs no real layout pass, so each round measures and lays the list out at a
    // fixed 1080 x 4000 px. It repeats until the layout manager holds a view at position i, which
    // means the adapter data has arrived and that row is bound.
    waitFor {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        layoutManager!!.findViewByPosition(i) != null
    }
    return layoutManager!!.findViewByPosition(i)!!
}

/**
 * Returns one string per adapter item, in adapter order. Each row() call waits for its own row, so
 * this also waits for the whole list.
 */
private fun RecyclerView.texts(id: Int): List<String> =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

/** A tap (ACTION_DOWN + ACTION_UP) on row i, as the selection tracker hears it. */
private fun RecyclerView.tap(i: Int) {
    // Both events hit the row's centre and share down time t. The selection tracker reacts to
    // touch events, so performClick on the row would not select it.
    val v = row(i)
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, (v.left + v.right) / 2f, (v.top + v.bottom) / 2f, 0))
}

/**
 * Returns an empty list when the key is missing, which is the state setUp leaves by deleting it.
 */
private fun cart(): List<CartItem> = Paper.book().read<ArrayList<CartItem>>("cart", ArrayList())!!

/**
 * A bottom sheet is shown asynchronously, so this waits until the fragment with this tag is both
 * added and has a view.
 */
private fun sheet(fm: FragmentManager, tag: String): View {
    waitFor { fm.findFragmentByTag(tag)?.view != null }
    return fm.findFragmentByTag(tag)!!.requireView()
}


/**
 * Returns only the latest toast, or null if none was shown. An assertion therefore reads whatever
 * toast came last, not necessarily the one the last click caused.
 */
private fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Logs in and waits for the catalogue: returns the activity, the category and product lists. */
private fun catalogue(): Triple<MainActivity, RecyclerView, RecyclerView> {
    // After login the nav host's current screen must be TransactionFragment, or the cast throws.
    val activity = login().get()
    val view = (activity.current() as TransactionFragment).requireView()
    val rvCategory = view.findViewById<RecyclerView>(R.id.rvCategory)
    val rvProduct = view.findViewById<RecyclerView>(R.id.rvProduct)
    // Four categories and seven products are the seeded catalogue after backend.reset().
    waitFor { rvCategory.adapter!!.itemCount == 4 && rvProduct.adapter!!.itemCount == 7 }
    return Triple(activity, rvCategory, rvProduct)
}

/** Adds product [pos] at price tier [tier] through its add button and the price sheet. */
private fun add(activity: MainActivity, rvProduct: RecyclerView, pos: Int, tier: Int = 0) {
    // The wait below ends only when the cart holds exactly one more line than before the click.
    val lines = cart().size
    rvProduct.row(pos).findViewById<View>(R.id.btnAddItem).performClick()
    // The price sheet belongs to the activity's fragment manager. Row [tier] of its list is the
    // price chosen, e.g. tier 1 on product 0 stores 19000.
    sheet(activity.supportFragmentManager, PriceBottomSheet.TAG).findViewById<RecyclerView>(R.id.rvPrice).row(tier).performClick()
    waitFor { cart().size == lines + 1 }
}

/** Opens checkout through the cart button; returns its fragment once the cart lines are shown. */
private fun checkout(activity: MainActivity): CheckoutFragment {
    activity.findViewById<View>(R.id.fabCart).performClick()
    waitFor { (activity.current() as? CheckoutFragment)?.view != null }
    val f = activity.current() as CheckoutFragment
    // Checkout is ready only once it shows one row per cart line.
    waitFor { f.requireView().findViewById<RecyclerView>(R.id.rvCartCheckout).adapter?.itemCount == cart().size }
    return f
}

/** Taps payment method [pos]; enters [amount] (null keeps the offered one) and saves. Returns the offered amount. */
private fun pay(f: CheckoutFragment, pos: Int, amount: String? = null, pickDate: Boolean = false): String {
    // Payment methods are picked through the selection tracker, hence a tap and not performClick.
    f.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod).tap(pos)
    val v = sheet(f.childFragmentManager, "bottom_sheet_payment_info")
    // Read before any edit: this is the amount the sheet prefills, formatted with comma groups,
    // e.g. "60,000" for a 60000 bill.
    val offered = v.findViewById<EditText>(R.id.etAmount).text.toString()
    amount?.let { v.findViewById<EditText>(R.id.etAmount).setText(it) }
    if (pickDate) { // the due-date picker, confirmed on the date it opens at (today)
        v.findViewById<View>(R.id.etDueDate).performClick()
        // The date picker is a child of the payment sheet, not of the checkout screen, so it is
        // looked up in the sheet's own fragment manager.
        val fm = f.childFragmentManager.findFragmentByTag("bottom_sheet_payment_info")!!.childFragmentManager
        // Confirming without choosing keeps the day the picker opened at. The checkout test
        // compares that day with today's date in UTC.
        sheet(fm, "CREATE CUSTOMER").findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
    }
    v.findViewById<View>(R.id.btnSave).performClick()
    // Saving dismisses the sheet. The next step waits for the tag to disappear, so a following
    // pay() finds a fresh sheet.
    waitFor { f.childFragmentManager.findFragmentByTag("bottom_sheet_payment_info") == null }
    return offered
}

/** Picks row [pos] of the sheet that [field] opens. */
private fun pick(f: CheckoutFragment, field: Int, tag: String, list: Int, pos: Int): List<String> {
    f.requireView().findViewById<View>(field).performClick()
    val rv = sheet(f.childFragmentManager, tag).findViewById<RecyclerView>(list)
    // The list is filled from the server, so it is empty until the response is bound.
    waitFor { rv.adapter!!.itemCount > 0 }
    // Customer rows show a name; the other lists show a document number. Names are read before the
    // pick, because picking closes the sheet.
    val names = rv.texts(if (list == R.id.rvCustomer) R.id.tvName else R.id.tvDocumentNumber)
    rv.row(pos).performClick()
    return names
}

/**
 * Covers the catalogue: category and search filters, price tiers, and the plus and minus limits
 * against stock.
 */
@RunWith(AppTestRunner::class)
class TransactionTest {
    /**
     * Resets the server to its seeded data and clears the stored cart, so every test starts with
     * an empty cart.
     */
    @Before fun setUp() { backend.reset(); Paper.book().delete("cart") }

    @Test
    fun catalogueAddsChosenPriceAndOpensCheckout() {
        val (activity, rvCategory, rvProduct) = catalogue()
        assertEquals(listOf("Semua", "Gas LPG", "Air Mineral", "Aksesoris"), rvCategory.texts(R.id.tvName))
        activity.findViewById<View>(R.id.fabCart).performClick()
        // With an empty cart the cart button shows a toast instead of opening checkout.
        assertEquals("Silahkan tambah barang", toast())
        add(activity, rvProduct, 0, tier = 1)
        assertEquals(19000.0, cart()[0].product.harga_jual, 0.0)
        // The row's plus button raises the quantity of the line already in the cart, without
        // showing the price sheet again.
        rvProduct.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantity == 2 }
        // Two units at tier 1: 2 x 19000 = 38000, which the button formats with dot grouping.
        waitFor { activity.findViewById<TextView>(R.id.fabCart).text.toString() == "2 item (38.000)" }
        checkout(activity)
    }

    @Test
    fun categoryAndSearchFilterProducts() {
        val (activity, rvCategory, rvProduct) = catalogue()
        val search = activity.findViewById<EditText>(R.id.etSearchProduct)
        // Row 3 is the fourth category in the list checked above. Picking it narrows the seven
        // products to two.
        rvCategory.row(3).findViewById<View>(R.id.tvName).performClick()
        waitFor { rvProduct.adapter!!.itemCount == 2 }
        assertEquals(listOf("Regulator Gas", "Selang Gas 1,8 m"), rvProduct.texts(R.id.tvName))
        // "REG" matches "Regulator Gas" regardless of case, within the chosen category.
        search.setText("REG")
        waitFor { rvProduct.adapter!!.itemCount == 1 }
        assertEquals(listOf("Regulator Gas"), rvProduct.texts(R.id.tvName))
        // Picking the first category shows all seven products again and also clears the search
        // text.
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
        // Row 1 has no stock, so its add button opens no price sheet.
        rvProduct.row(1).findViewById<View>(R.id.btnAddItem).performClick() // stock 0: no price sheet
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(PriceBottomSheet.TAG))
        add(activity, rvProduct, 0)
        // The first accessory has 3 in stock, so presses for n = 2, 3, 4 show 2, 3, 3: the third
        // press beyond stock changes nothing.
        for (n in 2..4) {
            val row = rvProduct.row(0)
            row.findViewById<View>(R.id.btnAdd).performClick()
            // counts on from the cart's amount at once, before the row is bound again
            assertEquals("${minOf(n, 3)}", row.findViewById<TextView>(R.id.tvQuantity).text.toString())
            waitFor { rvProduct.row(0).findViewById<TextView>(R.id.tvQuantity).text.toString() == "${minOf(n, 3)}" }
        }
        assertEquals(3, cart()[0].quantity)
        // The stock shown drops by what is in the cart: 3 in the cart leaves 0 shown.
        assertEquals("Stok : 0 pcs", rvProduct.row(0).findViewById<TextView>(R.id.tvStock).text.toString())
        val fab = activity.findViewById<TextView>(R.id.fabCart)
        // 225.000 for 3 units works out to 75.000 each.
        assertEquals("3 item (225.000)", fab.text.toString())
        // Each minus lowers the total quantity by one. At 0 the line leaves the cart entirely.
        for (n in 2 downTo 0) {
            rvProduct.row(0).findViewById<View>(R.id.btnRemove).performClick()
            waitFor { cart().sumOf { it.quantity } == n }
        }
        assertEquals(0, cart().size)
        fab.performClick()
        assertEquals("Silahkan tambah barang", toast())
    }
}

/**
 * Covers checkout: borrow quantities, customer and document pickers, split payments, validation,
 * refusals from the server and sheets across recreation.
 */
@RunWith(AppTestRunner::class)
class CheckoutTest {
    @Before fun setUp() { backend.reset(); Paper.book().delete("cart") }

    @Test
    fun checkoutPaysSplitAndOpensSuccess() {
        // The cart ends up with product 0 twice and product 3 once. 2 x 20000 + 20000 gives the
        // 60.000 total checked below.
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0)
        rvProduct.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantity == 2 }
        add(activity, rvProduct, 3)
        val f = checkout(activity)
        val v = f.requireView()
        assertEquals("Rp. 60.000", v.findViewById<TextView>(R.id.tvTotal).text.toString())
        val rvCart = v.findViewById<RecyclerView>(R.id.rvCartCheckout)
        // The row's first button starts a borrow count of 1. The plus button raises it up to the
        // line's quantity of 2, and a third press is ignored.
        rvCart.row(0).findViewById<View>(R.id.btnAddItem).performClick()
        waitFor { cart()[0].quantityBorrow == 1 }
        rvCart.row(0).findViewById<View>(R.id.btnAdd).performClick()
        waitFor { cart()[0].quantityBorrow == 2 }
        rvCart.row(0).findViewById<View>(R.id.btnAdd).performClick() // no more than the quantity
        rvCart.row(0).findViewById<View>(R.id.btnRemove).performClick()
        waitFor { rvCart.row(0).findViewById<TextView>(R.id.tvQuantity).text.toString() == "1" }
        assertEquals(1, cart()[0].quantityBorrow)

        // The first document is picked. Its seeded id 1 is what the order later carries as
        // surat_jalan_id.
        assertEquals(listOf("SJ/2025/0001", "SJ/2025/0002"), pick(f, R.id.etSuratJalan, "surat_jalan_bottomsheet", R.id.rvSuratJalan, 0))
        assertEquals("SJ/2025/0001", v.findViewById<EditText>(R.id.etSuratJalan).text.toString())
        // The second customer is picked, seeded with id 2, which the order later carries as
        // pelanggan_id.
        assertEquals(listOf("Toko Sumber Rejeki", "Warung Bu Siti"), pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 1))
        assertEquals("Warung Bu Siti", v.findViewById<EditText>(R.id.etCustomer).text.toString())
        // The note field opens an AlertDialog rather than a bottom sheet, so the latest dialog is
        // driven directly.
        v.findViewById<View>(R.id.etCatatan).performClick()
        val note = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        note.findViewById<EditText>(R.id.etCatatan)!!.setText("Antar sore")
        note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { v.findViewById<EditText>(R.id.etCatatan).text.toString() == "Antar sore" }

        // The first method is offered the whole 60,000 and 50000 is entered. The second is then
        // offered the 10,000 remainder and given today's due date.
        assertEquals("60,000", pay(f, 0, "50000"))
        assertEquals("10,000", pay(f, 1, pickDate = true))
        v.findViewById<View>(R.id.btnPayment).performClick()
        waitFor { (activity.current() as? NotificationFragment)?.view != null }
        waitFor { cart().isEmpty() }
        // Success is checked on the server side: the first recorded order must carry each value
        // chosen on screen.
        val order = backendState().getAsJsonArray("orders")[0].asJsonObject
        assertEquals(60000.0, order["total"].asDouble, 0.0)
        assertEquals(1, order["surat_jalan_id"].asInt)
        assertEquals(2, order["pelanggan_id"].asInt)
        assertEquals("Antar sore", order["catatan"].asString)
        assertEquals(1, order["order_produk"].asJsonArray[0].asJsonObject["jumlah_pinjam"].asInt)
        assertEquals(listOf(50000, 10000), order["order_pembayaran"].asJsonArray.map { it.asJsonObject["jumlah"].asInt })
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), order["order_pembayaran"].asJsonArray[1].asJsonObject["jatuh_tempo"].asString)
    }

    @Test
    fun customerAddedOrEditedFromSheetComesBackSelected() {
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0)
        val f = checkout(activity)
        // Opens the customer sheet and returns its list, fresh on each call.
        val customers = {
            f.requireView().findViewById<View>(R.id.etCustomer).performClick()
            sheet(f.childFragmentManager, "customer_bottomsheet").findViewById<RecyclerView>(R.id.rvCustomer)
        }
        // Clicks a button that navigates to a form. It waits until a different screen from
        // checkout is current with a view, then returns that screen.
        val form = { button: View ->
            button.performClick()
            waitFor { (activity.current() as? Fragment)?.view != null && activity.current() !== f }
            activity.current()!!
        }
        // This payment is entered before leaving for the form, and is checked as still present
        // after returning.
        pay(f, 0, "5000") // a payment entered before the trip to the form is kept
        val c = form(customers().rootView.findViewById(R.id.ivAddCustomerFromBS)) as CustomerCreateFragment
        c.requireView().findViewById<EditText>(R.id.etName).setText("Toko Baru")
        c.requireView().findViewById<EditText>(R.id.etPhone).setText("0811")
        // Each of these fields opens a list sheet tagged "CREATE CUSTOMER" inside the form. The
        // first row is chosen, and the wait ensures the sheet has closed before the next field is
        // opened.
        for (field in listOf(R.id.etGender, R.id.etProvince, R.id.etCity, R.id.etDistrict, R.id.etSubDistrict)) {
            c.requireView().findViewById<View>(field).performClick()
            val rv = sheet(c.childFragmentManager, "CREATE CUSTOMER").findViewById<RecyclerView>(R.id.rvContent)
            waitFor { rv.adapter!!.itemCount > 0 }
            rv.row(0).performClick()
            waitFor { c.childFragmentManager.findFragmentByTag("CREATE CUSTOMER") == null }
        }
        c.requireView().findViewById<View>(R.id.btnCreate).performClick()
        val field = { f.view?.findViewById<EditText>(R.id.etCustomer)?.text?.toString() }
        waitFor { activity.current() === f && field() == "Toko Baru" } // comes back chosen
        // Back on checkout, the single payment entered earlier is still listed and its method is
        // still selected.
        assertEquals(1, f.requireView().findViewById<RecyclerView>(R.id.rvPaymentInfo).adapter!!.itemCount)
        assertTrue(f.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod).row(0).isActivated)

        val again = customers() // a later sheet lists it once, from the server, and stays open
        // Three seeded customers plus the new one make four. The new customer appears once even
        // though it was also chosen locally.
        waitFor { again.adapter!!.itemCount == 4 }
        assertEquals("Toko Baru", field())
        val u = form(again.row(2).findViewById(R.id.tvEdit)) as CustomerUpdateFragment
        u.requireView().findViewById<EditText>(R.id.etName).setText("Warung Bu Siti Baru")
        u.requireView().findViewById<View>(R.id.btnCreate).performClick()
        waitFor { activity.current() === f && field() == "Warung Bu Siti Baru" }
        val later = customers()
        waitFor { later.adapter!!.itemCount == 4 && later.texts(R.id.tvName)[2] == "Warung Bu Siti Baru" }
        // The sheet is still added after loading, so the edited customer was not picked again
        // automatically.
        assertEquals(true, f.childFragmentManager.findFragmentByTag("customer_bottomsheet")?.isAdded) // not chosen again
    }

    @Test
    fun validationStopsPaymentUntilFormIsRight() {
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0)
        val f = checkout(activity)
        val btn = f.requireView().findViewById<View>(R.id.btnPayment)
        btn.performClick()
        assertEquals("Pelanggan harus dipilih", toast())
        assertEquals(listOf("Toko Sumber Rejeki", "Warung Bu Siti", "Agen Gas Makmur"), pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 2))
        btn.performClick()
        assertEquals("Jenis pembayaran harus dipilih", toast())
        pay(f, 0, "15000")
        btn.performClick()
        // 15000 against a 20000 bill fails the amount rule.
        assertEquals("Nominal pembayaran tidak sesuai dengan tagihan", toast())
        // The second method is offered the 5000 left, so the sum now matches. Only the zeroed
        // distribution id still blocks payment.
        pay(f, 1, pickDate = true)
        AppPreference(activity).setDistribusiId(0)
        btn.performClick()
        assertEquals("Distribusi id tidak ditemukan, silahkan kontak admin", toast())
    }

    @Test
    fun amountSheetOffersWhatIsLeftAndCancelDeselects() {
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0)
        val f = checkout(activity)
        val methods = f.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod)
        val infos = f.requireView().findViewById<RecyclerView>(R.id.rvPaymentInfo)
        // One unit of product 0 is offered at 20,000, and 15000 of it is entered.
        assertEquals("20,000", pay(f, 0, "15000"))
        assertTrue(methods.row(0).isActivated)
        methods.tap(1)
        val v = sheet(f.childFragmentManager, "bottom_sheet_payment_info")
        // The next method is offered only what is left: 20000 - 15000 = 5000.
        assertEquals("5,000", v.findViewById<EditText>(R.id.etAmount).text.toString())
        // Closing the sheet without saving deselects that method and adds no payment.
        v.findViewById<View>(R.id.ivClose).performClick()
        waitFor { !methods.row(1).isActivated }
        assertEquals(1, infos.adapter!!.itemCount)
        methods.tap(0) // deselecting drops the amount
        waitFor { !methods.row(0).isActivated && infos.adapter!!.itemCount == 0 }
        // With the first amount dropped, the full bill is offered again.
        assertEquals("20,000", pay(f, 1, pickDate = true))
    }

    @Test
    fun refusedPaymentIsNotSentAgainOnReturnFromAForm() {
        val (activity, _, rvProduct) = catalogue()
        add(activity, rvProduct, 0, tier = 1)
        // Tier 1 stores 19000. The rewrite doubles it to 38000 on one unit, a price the server
        // rejects.
        Paper.book().write("cart", ArrayList(cart().onEach { it.product.harga_jual = 38000.0 })) // a price the server refuses
        val f = checkout(activity)
        pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 0)
        assertEquals("38,000", pay(f, 0))
        f.requireView().findViewById<View>(R.id.btnPayment).performClick()
        waitFor { toast() == "Harga LPG 3 kg tidak valid" }
        // 2 x 19000 keeps the same 38000 total, now valid. Only a resend of the refused payment
        // could create an order.
        Paper.book().write("cart", ArrayList(cart().onEach { it.product.harga_jual = 19000.0; it.quantity = 2 })) // same total, valid
        f.requireView().findViewById<View>(R.id.etCustomer).performClick()
        sheet(f.childFragmentManager, "customer_bottomsheet").findViewById<View>(R.id.ivAddCustomerFromBS).performClick()
        waitFor { activity.current() is CustomerCreateFragment }
        activity.onBackPressed()
        waitFor { activity.current() === f && f.view != null }
        // Gives any stray callback or request about a second to run before the server's orders are
        // counted.
        settle() // time for a stray request
        assertEquals(0, backendState().getAsJsonArray("orders").size())
        assertTrue(activity.current() is CheckoutFragment)
    }

    @Test
    fun sheetsOpenWhenTheScreenIsRecreatedClose() {
        val c = login()
        fun products() = c.get().findViewById<RecyclerView>(R.id.rvProduct)
        waitFor { products().adapter!!.itemCount == 7 }
        products().row(0).findViewById<View>(R.id.btnAddItem).performClick()
        sheet(c.get().supportFragmentManager, PriceBottomSheet.TAG)
        // Recreating with the price sheet open must leave no price sheet behind once the catalogue
        // reloads.
        c.recreate() // e.g. a rotation
        waitFor { c.get().supportFragmentManager.findFragmentByTag(PriceBottomSheet.TAG) == null && products().adapter!!.itemCount == 7 }
        add(c.get(), products(), 0)
        val open = listOf<(CheckoutFragment) -> String>(
            { it.requireView().findViewById<View>(R.id.etCustomer).performClick(); "customer_bottomsheet" },
            { it.requireView().findViewById<View>(R.id.etSuratJalan).performClick(); "surat_jalan_bottomsheet" },
            { it.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod).tap(0); "bottom_sheet_payment_info" })
        var f = checkout(c.get())
        // Each checkout sheet in turn is opened, then the activity is recreated. The restored
        // checkout is a new fragment and must show no bottom sheet.
        for (sheetOf in open) {
            sheet(f.childFragmentManager, sheetOf(f))
            c.recreate()
            waitFor { (c.get().current() as? CheckoutFragment)?.view != null }
            f = c.get().current() as CheckoutFragment
            waitFor { f.childFragmentManager.fragments.none { it is BottomSheetDialogFragment } }
        }
        // After all three recreations the customer picker still opens and lists the seeded
        // customers.
        assertEquals("Warung Bu Siti", pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 1)[1]) // and open again
    }

    @Test
    fun stockRefusalShowsServerMessageAndKeepsCart() {
        val (activity, _, rvProduct) = catalogue()
        // Row 5 is the accessory with 3 in stock.
        add(activity, rvProduct, 5) // Regulator Gas, 3 in stock
        // The cart now asks for 4, one more than the server holds.
        Paper.book().write("cart", ArrayList(cart().onEach { it.quantity = 4 })) // stock sold since it was added
        val f = checkout(activity)
        pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 0)
        pay(f, 0)
        f.requireView().findViewById<View>(R.id.btnPayment).performClick()
        waitFor { toast() == "Stok Regulator Gas tidak mencukupi, tersisa 3 pcs" }
        assertTrue(activity.current() is CheckoutFragment)
        // The refusal leaves the cart as it was and records no order.
        assertEquals(4, cart().single().quantity)
        assertEquals(0, backendState().getAsJsonArray("orders").size())
    }
}

/**
 * Covers the success screen: its message, the Bluetooth receipt written to a file, and the printer
 * errors.
 */
@RunWith(AppTestRunner::class)
class NotificationTest {
    /**
     * Each test reads what was printed from this file.
     */
    private val printed = java.io.File.createTempFile("printer", ".txt")

    @Before fun setUp() {
        backend.reset(); Paper.book().delete("cart")
        // The printer output goes to this file path for each test. The failed-print test overrides
        // it.
        System.setProperty("gatindo.printer.out", printed.path)
    }

    /** Pays one LPG 3 kg in cash for the first customer; returns the success screen. */
    private fun order(activity: MainActivity): NotificationFragment {
        // Expects the catalogue screen to be current, as it is right after login().
        val rvProduct = (activity.current() as TransactionFragment).requireView().findViewById<RecyclerView>(R.id.rvProduct)
        waitFor { rvProduct.adapter!!.itemCount == 7 }
        add(activity, rvProduct, 0)
        val f = checkout(activity)
        pick(f, R.id.etCustomer, "customer_bottomsheet", R.id.rvCustomer, 0)
        pay(f, 0)
        f.requireView().findViewById<View>(R.id.btnPayment).performClick()
        waitFor { (activity.current() as? NotificationFragment)?.view != null }
        return activity.current() as NotificationFragment
    }

    @Test
    fun successPrintsReceiptOnceAndCloses() {
        // One bonded device is registered, so a paired printer is found.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB")))
        val ctrl = login()
        val n = order(ctrl.get())
        // The message quotes the transaction code the server stored for the first order.
        assertEquals("Transaksi ${backendState().getAsJsonArray("orders")[0].asJsonObject["kode_transaksi"].asString} berhasil disimpan",
            n.requireView().findViewById<TextView>(R.id.tvSuccessMessage).text.toString())
        waitFor { printed.readText().contains("Terima kasih") }
        // Each item is printed as a bold name line, followed by a line of quantity x price and the
        // line total.
        assertTrue(printed.readText().contains("[L]<b>LPG 3 kg</b>\n[L]1 x 20.000[R]20.000"))
        ctrl.recreate() // a rotation: the restored screen neither fetches nor prints again
        waitFor { (ctrl.get().current() as? NotificationFragment)?.view != null }
        // Counts receipts by how many times the closing line appears in the file.
        val receipts = { printed.readText().split("Terima kasih").size - 1 }
        // Waits one second for a second receipt. The timeout is expected and is swallowed.
        runCatching { waitFor(1_000) { receipts() > 1 } }
        assertEquals(1, receipts())
        ctrl.get().findViewById<View>(R.id.btnCloseNotification).performClick()
        waitFor { ctrl.get().current() is TransactionFragment }
        assertEquals(1, receipts())
    }

    @Test
    fun failedPrintShowsItsError() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB")))
        // The path now names a folder, so writing the receipt fails and the error is shown as a
        // toast.
        System.setProperty("gatindo.printer.out", printed.parent) // a folder: the printer can't take the receipt
        order(login().get())
        waitFor { toast()?.startsWith("Print receipt error : ") == true }
    }

    @Test
    fun noPairedPrinterShowsToast() {
        // No device is bonded in this test, so nothing is written to the file.
        order(login().get())
        waitFor { toast() == "Printer bluetooth tidak ditemukan, silahkan koneksikan printer terlebih dahulu" }
        assertEquals("", printed.readText())
    }
}

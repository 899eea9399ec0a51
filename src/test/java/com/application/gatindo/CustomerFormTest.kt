/*
 * Robolectric tests of the customer create and update forms, reached from the drawer's customer
 * list, with the backend reset before each test. openList, openCreate and openUpdate drive the UI
 * to a screen and wait until it is shown. pick taps a field, waits for that field's
 * KeyValueBottomSheet to lay out its rows, taps the wanted row and returns the texts it listed.
 * backendState then shows what the server stored. The tests cover the province, city, district and
 * subdistrict cascade, the gender and date pickers, the form's own validation, a server refusal,
 * recreation while a sheet is open, and leaving right after an update.
 */
package com.application.gatindo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.component.dialog.bottomsheet.KeyValueBottomSheet
import com.application.gatindo.ui.MainActivity
import com.application.gatindo.ui.customer.CustomerCreateFragment
import com.application.gatindo.ui.customer.CustomerDetailFragment
import com.application.gatindo.ui.customer.CustomerFragment
import com.application.gatindo.ui.customer.CustomerUpdateFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The customer create form (region cascade, gender, birth date, validation, refusal) and update. */
@RunWith(AppTestRunner::class)
class CustomerFormTest {
    @Before fun setUp() = backend.reset()

    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The !! fails the test at once when main.current() gives null.
     */
    private fun current(): Fragment = main.current()!!

    /**
     * Looks the view up in whichever fragment is shown now, so it follows screen changes. Both the
     * EditText fields and the TextViews are read through it.
     */
    private fun field(id: Int) = current().requireView().findViewById<TextView>(id)

    /** The server's customers. */
    private fun customers(): List<JsonObject> =
        backendState()["customers"].asJsonArray.map { it.asJsonObject }

    private fun openList() {
        // The controller is kept so a test can recreate the activity. Waiting for itemCount > 0
        // means the server's list has loaded before a test goes on.
        controller = login()
        main = controller.get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_customer, 0)
        waitFor { current() is CustomerFragment && (main.findViewById<RecyclerView>(R.id.rvCustomer).adapter?.itemCount ?: 0) > 0 }
    }

    private fun openCreate() {
        openList()
        main.findViewById<View>(R.id.fabAdd).performClick()
        waitFor { current() is CustomerCreateFragment }
    }

    /** Opens the first customer's update form through its detail. */
    private fun openUpdate() {
        openList()
        val rv = main.findViewById<RecyclerView>(R.id.rvCustomer)
        // The row must be laid out, not only present in the adapter, before it can be clicked.
        waitFor { rv.layoutManager!!.findViewByPosition(0) != null }
        rv.layoutManager!!.findViewByPosition(0)!!.performClick()
        waitFor { current() is CustomerDetailFragment }
        main.findViewById<View>(R.id.btnCustomerEdit).performClick()
        waitFor { current() is CustomerUpdateFragment }
    }

    /** Taps the field [id], then in the picker sheet the option [choice]; returns the options shown. */
    private fun pick(id: Int, choice: String): List<String> {
        field(id).performClick()
        var options = emptyList<String>()
        waitFor {
            // Only a sheet whose dialog is showing counts, so a closed sheet still held by the
            // fragment manager is skipped.
            val rv = current().childFragmentManager.fragments.filterIsInstance<KeyValueBottomSheet>()
                .firstOrNull { it.dialog?.isShowing == true }?.view?.findViewById<RecyclerView>(R.id.rvContent)
            // mapNotNull drops positions that are not laid out yet, so a pass can see fewer rows
            // than the adapter holds.
            val rows = (0 until (rv?.adapter?.itemCount ?: 0)).mapNotNull { rv!!.layoutManager!!.findViewByPosition(it) }
            options = rows.map { it.findViewById<TextView>(R.id.tvName).text.toString() }
            // The condition turns true only once the row with the choice text was found and
            // clicked. Until then waitFor retries, and options keeps the list from the last read.
            rows.firstOrNull { it.findViewById<TextView>(R.id.tvName).text == choice }?.performClick() != null
        }
        // Waits until the form shows the picked text in the tapped field.
        waitFor { field(id).text.toString() == choice }
        return options
    }

    /**
     * Each id must name an EditText; the cast fails the test otherwise.
     */
    private fun type(vararg pairs: Pair<Int, String>) = pairs.forEach { (id, text) -> (field(id) as EditText).setText(text) }

    /**
     * The texts of the four region levels, from province down to subdistrict.
     */
    private fun regions() = listOf(R.id.etProvince, R.id.etCity, R.id.etDistrict, R.id.etSubDistrict).map { field(it).text.toString() }

    @Test
    fun createCustomerWithGenderBirthDateAndRegions() {
        openCreate()
        type(R.id.etName to "Toko Baru", R.id.etPhone to "081299990000", R.id.etEmail to "baru@mail.test",
            R.id.etKtp to "3273000000000009", R.id.etAddress to "Jl. Dago No. 1", R.id.etPostalCode to "40135")
        // The sheet lists the texts of KeyValueData.gender(). Picking Perempuan must later be
        // stored as its id, P.
        assertEquals(listOf("Laki-laki", "Perempuan"), pick(R.id.etGender, "Perempuan"))
        field(R.id.etBirthDate).performClick()
        // No day is chosen in the picker; the confirm button accepts its default selection.
        waitFor { current().childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull()?.dialog?.isShowing == true }
        val picker = current().childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().first()
        picker.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        // The selection is a UTC-midnight millisecond value. Formatting it in UTC gives the picked
        // day whatever the device's zone, and the field must show that day.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(picker.selection as Long)
        waitFor { field(R.id.etBirthDate).text.toString() == date }
        pick(R.id.etProvince, "Jawa Barat")
        pick(R.id.etCity, "Kota Bandung")
        pick(R.id.etDistrict, "Coblong")
        pick(R.id.etSubDistrict, "Dago")
        field(R.id.btnCreate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Pelanggan berhasil ditambahkan" }
        // The reset backend holds 3 customers, so a list of 4 means it reloaded with the new one.
        waitFor { current() is CustomerFragment && main.findViewById<RecyclerView>(R.id.rvCustomer).adapter?.itemCount == 4 }
        val saved = customers().single { it["nama"].asString == "Toko Baru" }
        // Regions are stored as the ids of the picked options, e.g. Jawa Barat as 32 and Dago as
        // 32730201. Gender is stored as its code.
        assertEquals(listOf("081299990000", "baru@mail.test", date, "Jl. Dago No. 1", "40135", "P", "3273000000000009", "32", "3273", "327302", "32730201"),
            listOf("telepon", "email", "tanggal_lahir", "alamat", "kodepos", "jenkel", "ktp", "provinsi_id", "kabupaten_id", "kecamatan_id", "kelurahan_id")
                .map { saved[it].asString })
    }

    @Test
    fun regionChangeClearsItsChildrenAndServerRefusalKeepsTheForm() {
        openCreate()
        pick(R.id.etProvince, "Jawa Barat")
        // Each sheet lists only the children of the option picked one level above.
        assertEquals(listOf("Kabupaten Bandung", "Kota Bandung"), pick(R.id.etCity, "Kota Bandung"))
        assertEquals(listOf("Sukasari", "Coblong"), pick(R.id.etDistrict, "Coblong"))
        assertEquals(listOf("Dago", "Lebak Siliwangi"), pick(R.id.etSubDistrict, "Dago"))
        // Picking a different district clears only the subdistrict below it; the levels above are
        // kept.
        pick(R.id.etDistrict, "Sukasari")
        assertEquals(listOf("Jawa Barat", "Kota Bandung", "Sukasari", ""), regions())
        // Changing the province clears all three levels below it.
        assertEquals(listOf("DKI Jakarta", "Jawa Barat", "Jawa Tengah"), pick(R.id.etProvince, "Jawa Tengah"))
        assertEquals(listOf("Jawa Tengah", "", "", ""), regions())
        assertEquals(listOf("Kota Semarang"), pick(R.id.etCity, "Kota Semarang"))
        assertEquals(listOf("Semarang Tengah"), pick(R.id.etDistrict, "Semarang Tengah"))
        assertEquals(listOf("Pekunden"), pick(R.id.etSubDistrict, "Pekunden"))
        pick(R.id.etGender, "Laki-laki")
        // A name of spaces and a short phone get past the form's own check, so the request is
        // sent. The server's refusal text then comes back as the toast.
        type(R.id.etName to "   ", R.id.etPhone to "0812")
        field(R.id.btnCreate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Nama harus diisi" }
        // After the refusal the loading view must be hidden again and the create form must stay
        // open.
        waitFor { current().requireView().findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(CustomerCreateFragment::class.java, current().javaClass)
        // Still the 3 customers the reset backend starts with, so nothing was saved.
        assertEquals(3, customers().size)
    }

    @Test
    fun missingRequiredFieldsAreMarkedAndNothingIsSent() {
        openCreate()
        field(R.id.btnCreate).performClick()
        // This check runs before any request, so its toast is already there right after the click
        // and the loading view stays hidden.
        assertEquals("Data tidak lengkap", ShadowToast.getTextOfLatestToast())
        val loading = current().requireView().findViewById<View>(R.id.loading)
        assertEquals(View.GONE, loading.visibility)
        // Each of these seven fields shows its own error in its TextInputLayout.
        assertEquals(listOf("Nama harus diisi", "Telepon harus diisi", "Jenis kelamin harus dipilih", "Provinsi harus dipilih",
            "Kota harus dipilih", "Kecamatan harus dipilih", "Kelurahan harus dipilih"),
            listOf(R.id.tilName, R.id.tilPhone, R.id.tilGender, R.id.tilProvince, R.id.tilCity, R.id.tilDistrict, R.id.tilSubDistrict)
                .map { current().requireView().findViewById<TextInputLayout>(it).error.toString() })
        assertEquals(3, customers().size)
    }

    @Test
    fun updateFormIsFilledFromTheCustomerAndSavesTheChange() {
        openUpdate()
        // The form is filled from the first customer. Gender shows the text Laki-laki, while the
        // server stores L.
        assertEquals(listOf("Toko Sumber Rejeki", "081234567801", "sumber.rejeki@mail.test", "1980-04-12", "Jl. Sarijadi Raya No. 10",
            "40151", "Laki-laki", "3273011204800001", "Jawa Barat", "Kota Bandung", "Sukasari", "Sarijadi"),
            listOf(R.id.etName, R.id.etPhone, R.id.etEmail, R.id.etBirthDate, R.id.etAddress, R.id.etPostalCode, R.id.etGender,
                R.id.etKtp, R.id.etProvince, R.id.etCity, R.id.etDistrict, R.id.etSubDistrict).map { field(it).text.toString() })
        type(R.id.etPhone to "081200001111")
        // The subdistrict sheet lists the subdistricts of the customer's district, Sukasari.
        assertEquals(listOf("Sarijadi", "Gegerkalong"), pick(R.id.etSubDistrict, "Gegerkalong"))
        field(R.id.btnCreate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Data pelanggan berhasil diubah" }
        // The screen returns to the list, and its first row must show the new phone, read again
        // from the server.
        waitFor { current() is CustomerFragment && main.findViewById<RecyclerView>(R.id.rvCustomer).layoutManager!!.findViewByPosition(0)
            ?.findViewById<TextView>(R.id.tvPhone)?.text == "081200001111" }
        val saved = customers().single { it["id"].asInt == 1 }
        // The other fields keep their stored values. Only telepon and kelurahan_id change.
        assertEquals(listOf("Toko Sumber Rejeki", "081200001111", "L", "1980-04-12", "32", "3273", "327301", "32730102"),
            listOf("nama", "telepon", "jenkel", "tanggal_lahir", "provinsi_id", "kabupaten_id", "kecamatan_id", "kelurahan_id").map { saved[it].asString })
    }

    @Test
    fun pickerOpenWhenTheScreenIsRecreatedIsShownOnce() {
        openCreate()
        // Opens the province sheet, then recreates the activity while the sheet is attached.
        field(R.id.etProvince).performClick()
        waitFor { current().childFragmentManager.fragments.any { it is KeyValueBottomSheet && it.view != null } }
        controller.recreate() // e.g. a rotation: the old sheet closes, the new screen shows the loaded list in its own
        main = controller.get()
        // The recreated fragment must end with exactly one KeyValueBottomSheet among its child
        // fragments.
        waitFor { (main.current() as? CustomerCreateFragment)?.view != null && current().childFragmentManager.fragments.count { it is KeyValueBottomSheet } == 1 }
    }

    @Test
    fun leavingRightAfterAnUpdateStaysWhereTheUserWent() {
        openUpdate()
        // Saves the form unchanged. The success toast appears before the form moves on by itself.
        field(R.id.btnCreate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Data pelanggan berhasil diubah" }
        main.onBackPressed() // before the screen moves on by itself
        // Once pending work has run, the back press must still hold, leaving the detail screen
        // shown.
        settle()
        assertEquals(CustomerDetailFragment::class.java, current().javaClass)
    }
}

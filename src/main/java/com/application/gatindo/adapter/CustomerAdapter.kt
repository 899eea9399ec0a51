package com.application.gatindo.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.listener.CustomerListener
import com.application.gatindo.model.Customer
import com.application.gatindo.utils.ExtensionFunction
import java.util.Locale

/**
 * Adapter untuk daftar customers dengan fitur pencarian (search/filter).
 * Jika editable = true, tombol "Edit" ditampilkan dan membuka halaman update customer.
 *
 * Filtering: Mencari berdasarkan nama, nomor telepon, alamat, atau wilayah.
 *
 * @property customerListener Callback untuk event klik pada pelanggan
 */
class CustomerAdapter(private val customerListener: CustomerListener?) :
    RecyclerView.Adapter<CustomerAdapter.ViewHolder>(), Filterable {

    // List customer yang ditampilkan (sudah difilter)
    internal var customersFiltered: MutableList<Customer>? = ArrayList()

    // List customer original (tanpa filter)
    private var customers: MutableList<Customer>? = customersFiltered

    // Flag apakah item bisa diedit (default: false)
    private var editable: Boolean = false

    // Referensi ke fragment parent untuk navigasi
    private var parentFragment: Fragment? = null

    /**
     * ViewHolder yang menyimpan referensi ke view items
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Inisial nama
        internal var tvInitialCustomer: TextView = itemView.findViewById(R.id.tvInitialCustomer)

        // Nama lengkap customer
        internal var tvName: TextView = itemView.findViewById(R.id.tvName)

        // Nomor telepon
        internal var tvPhone: TextView = itemView.findViewById(R.id.tvPhone)

        // Alamat lengkap dengan wilayah
        internal var tvAddressCustomer: TextView = itemView.findViewById(R.id.tvAddressCustomer)

        // Tombol edit (hanya terlihat di mode editable)
        internal var tvEdit: TextView = itemView.findViewById(R.id.tvEdit)
    }

    /**
     * Update data di adapter
     *
     * @param newCustomer List customer baru
     */
    fun updateData(newCustomer: List<Customer>) {
        // The new rows are shown, unfiltered, until the filter runs again: after a non-empty query
        // customersFiltered is a separate list that would keep the old rows.
        customers?.clear()
        customers?.addAll(newCustomer)
        customersFiltered = customers
        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so the change applies only to rows bound afterwards.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setParentFragment(fragment: Fragment) {
        parentFragment = fragment
    }

    /**
     * Membuat ViewHolder baru
     *
     * @param parent ViewGroup parent
     * @param viewType Tipe view
     * @return ViewHolder baru
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_customers, parent, false)
        return ViewHolder(view)
    }

    /**
     * Mengembalikan jumlah item yang ditampilkan (sudah difilter)
     */
    override fun getItemCount(): Int {
        // A null filtered list counts as zero rows.
        return customersFiltered?.size ?: 0
    }

    /**
     * Bind data customer ke ViewHolder
     *
     * @param holder ViewHolder yang akan diisi data
     * @param position Posisi item dalam list
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CustomerAdapter.ViewHolder, position: Int) {
        // Ambil customer berdasarkan posisi
        val customer = customersFiltered?.get(position)

        // Tampilkan inisial nama
        holder.tvInitialCustomer.text = customer?.nama?.let { with(ExtensionFunction) { it.getInitial() } }

        // Tampilkan nama lengkap
        holder.tvName.text = customer?.nama

        // Tampilkan nomor telepon
        holder.tvPhone.text = customer?.telepon

        // Gabungkan alamat dan wilayah dalam satu string
        holder.tvAddressCustomer.text =
            "${customer?.alamat}, ${customer?.kelurahan_text}, ${customer?.kecamatan_text}, " +
                    "${customer?.kabupaten_text}, ${customer?.provinsi_text}, ${customer?.kodepos}"

        // Handle klik pada item
        holder.itemView.setOnClickListener {
            // The customer captured at bind time is passed. If customerListener is null, the click
            // is ignored.
            customerListener?.onSelectCustomer(customer!!)
        }

        // Jika mode editable, tampilkan tombol Edit dan handle klik-nya
        if (editable) {
            // This only turns the button on. Nothing here hides it, so non-editable rows rely on
            // the visibility set in the layout.
            holder.tvEdit.visibility = View.VISIBLE
            // The Customer must be a type bundleOf accepts, such as Parcelable or Serializable,
            // otherwise bundleOf throws IllegalArgumentException. If parentFragment was never set,
            // tapping does nothing.
            holder.tvEdit.setOnClickListener {
                // Navigasi ke halaman update customer dengan membawa data customer
                parentFragment?.findNavController()
                    ?.navigate(
                        R.id.nav_update_customer, bundleOf(
                            "source" to "customer_bottomsheet",
                            "data" to customer
                        )
                    )
            }
        }
    }

    /**
     * Implementasi Filterable untuk fitur pencarian
     *
     * Pencarian dilakukan berdasarkan:
     * - Nama customer
     * - Nomor telepon
     * - Alamat lengkap
     * - Detail wilayah (kelurahan, kecamatan, kabupaten, provinsi)
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault())

                // Jika query kosong, tampilkan semua customer
                val filtered = if (charSequence?.isEmpty() == true) {
                    // Returns the customers list itself, not a copy, so the displayed rows and the
                    // unfiltered list become the same object again.
                    customers
                } else {
                    // Filter customers berdasarkan query pencarian
                    val resultList = ArrayList<Customer>()
                    customers?.forEach {
                        // This is a case-insensitive substring match on the default locale. For
                        // example, the query "ban" matches kabupaten_text "Bandung". kodepos is
                        // not searched.
                        if (
                            it.nama?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.telepon?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.alamat?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.kelurahan_text?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.kecamatan_text?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.kabupaten_text?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true ||
                            it.provinsi_text?.lowercase(Locale.getDefault())
                                ?.contains(filterPattern) == true
                        ) {
                            resultList.add(it)
                        }
                    }
                    resultList
                }

                // Only publishResults, on the main thread, makes it the shown list.
                val filterResult = FilterResults()
                filterResult.values = filtered
                return filterResult
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Results with null values are dropped and the current rows stay.
                if (filterResults?.values != null) {
                    // The cast holds because both branches above produce an ArrayList: the
                    // original list, or resultList.
                    customersFiltered = filterResults?.values as ArrayList<Customer>
                    notifyDataSetChanged()
                }
            }
        }
    }
}

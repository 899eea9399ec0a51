/*
 * Shows SuratJalan records as RecyclerView rows and narrows them with a text filter. The adapter
 * keeps two references: suratJalans holds every record, and suratJalansFiltered is the list that
 * rows are counted and bound from. Both point to the same list until a non-empty filter builds a
 * separate one. Clicking a row passes its record to the listener. When setEditable(true) was
 * called before binding, an edit label sends the parent fragment to the update screen with that
 * record, but only if setParentFragment was called first.
 */
package com.application.gatindo.adapter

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
import com.application.gatindo.listener.SuratJalanListener
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.utils.ExtensionFunction.getInitial
import com.application.gatindo.utils.GeneralUtil
import java.util.ArrayList
import java.util.Locale

class SuratJalanAdapter(private val suratJalanListener: SuratJalanListener?) :
    RecyclerView.Adapter<SuratJalanAdapter.ViewHolder>(), Filterable {
    /**
     * Master list of all records, changed in place by updateData and read by the filter as the
     * source for every search.
     */
    private var suratJalans: MutableList<SuratJalan>? = ArrayList()
    /**
     * Starts as the same object as suratJalans, so with no filter applied every record is shown.
     */
    var suratJalansFiltered: MutableList<SuratJalan>? = suratJalans
    private var parentFragment: Fragment? = null
    /**
     * Read only in onBindViewHolder, so a change affects rows bound after it.
     */
    private var editable: Boolean = false

    /**
     * Replaces contents in place and shows them, unfiltered, until the filter runs again; an
     * earlier non-empty filter's separate list would keep the old rows.
     */
    fun updateData(newSuratJalan: List<SuratJalan>) {
        suratJalans?.clear()
        suratJalans?.addAll(newSuratJalan)
        suratJalansFiltered = suratJalans
        notifyDataSetChanged()
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setParentFragment(fragment: Fragment) {
        parentFragment = fragment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_surat_jalan, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return suratJalansFiltered?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suratJalan = suratJalansFiltered?.get(position)
        holder.tvInitialSuratJalan.text =
            suratJalan?.nomor_surat_jalan?.getInitial()
        holder.tvDocumentNumber.text = suratJalan?.nomor_surat_jalan
        // The !! means a record whose tanggal is null fails during binding rather than showing a
        // blank date.
        holder.tvDocumentDate.text = GeneralUtil.parseTanggalSpecificFormat(
            suratJalan?.tanggal!!,
            "yyyy-MM-dd",
            "dd-MM-yyyy"
        )

        // The record is captured at bind time; without a listener, clicks do nothing.
        holder.itemView.setOnClickListener {
            suratJalan.let {
                suratJalanListener?.onSelectSuratJalan(
                    it!!
                )
            }
        }

        if (editable) {
            holder.tvEdit.setVisibility(View.VISIBLE)

            // Puts the bound record in the bundle under "data"; if no parent fragment is set, the
            // navigation is skipped.
            holder.tvEdit.setOnClickListener {
                parentFragment?.findNavController()?.navigate(
                    R.id.nav_update_surat_jalan,
                    bundleOf(
                        "source" to "surat_jalan_bottomsheet",
                        "data" to suratJalan
                    )
                )
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" through toString, so only an empty
                // constraint returns the full list.
                val key = constraint.toString()
                // An empty key hands back the master list itself, not a copy.
                val filtered = if (key.isEmpty()) suratJalans
                else {
                    val filteredList = ArrayList<SuratJalan>()
                    if (suratJalans != null)
                        // Both sides are lowercased with the default locale, so "ABC" matches the
                        // key "bc". nomor_surat_jalan must be non-null, while a null tanggal
                        // counts as no match.
                        for (row in suratJalans!!) {
                            // Match on document number or date
                            (row.nomor_surat_jalan!!.lowercase(Locale.getDefault())
                                .contains(key.lowercase(Locale.getDefault())) or
                                    (row.tanggal?.lowercase(Locale.getDefault())
                                        ?.contains(key.lowercase(Locale.getDefault())) ?: false))
                                .let { if (it) filteredList.add(row) }
                        }

                    filteredList
                }

                val filterResults = FilterResults()
                // Only publishResults, on the main thread, makes it the shown list.
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results leave the current list and rows unchanged.
                if (results?.values != null) {
                    // An empty match list is still non-null, so it shows zero rows rather than
                    // keeping the old ones.
                    suratJalansFiltered = results.values as ArrayList<SuratJalan>?
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Looks up the four label views once per inflated row, so binding reuses them instead of
     * searching the view hierarchy each time.
     */
    inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal var tvInitialSuratJalan: TextView = itemView.findViewById(R.id.tvInitialSuratJalan)
        internal var tvDocumentNumber: TextView = itemView.findViewById(R.id.tvDocumentNumber)
        internal var tvDocumentDate: TextView = itemView.findViewById(R.id.tvDocumentDate)
        internal var tvEdit: TextView = itemView.findViewById(R.id.tvEdit)

    }
}

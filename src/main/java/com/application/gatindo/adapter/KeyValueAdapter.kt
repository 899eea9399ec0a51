/*
 * Lists KeyValue entries by text with a case-insensitive search: updateData fills datas, the
 * filter publishes its matches into datasFiltered, and only datasFiltered is counted and bound.
 * Each tap reports the adapter's type string with the chosen entry, so one listener can serve
 * several lists.
 */
package com.application.gatindo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.application.gatindo.R
import com.application.gatindo.listener.KeyValueListener
import com.application.gatindo.model.KeyValue

import java.util.ArrayList
import java.util.Locale

@Suppress("unchecked_cast")
internal class KeyValueAdapter(private val type: String, private val keyValueListener: KeyValueListener): RecyclerView.Adapter<KeyValueAdapter.ViewHolder>(), Filterable {

    private var datas: MutableList<KeyValue> = mutableListOf()
    /**
     * Starts as the same object as datas, so rows from updateData show until a search publishes
     * its own list.
     */
    private var datasFiltered: MutableList<KeyValue> = datas

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding only sets text.
         */
        internal var tvName: TextView = itemView.findViewById(R.id.tvName)
    }

    /**
     * Clears and refills datas in place, keeping the shared reference in datasFiltered valid, then
     * redraws all rows.
     */
    fun updateData(newData: MutableList<KeyValue>) {
        datas.clear()
        datas.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datasFiltered.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value: KeyValue = datasFiltered[position]
        holder.tvName.text = value.text
        // A new listener on each bind, so a recycled row passes the KeyValue it currently holds.
        holder.itemView.setOnClickListener {
            keyValueListener.onSelect(type, value)
        }
    }

    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(searchText: CharSequence?): FilterResults {
                val query = searchText.toString()

                // The shown list is only replaced in publishResults, on the main thread.
                val filtered = if (query.isEmpty()) {
                    // Returns datas itself for an empty query, so both fields share one list again
                    // once the search is cleared.
                    datas
                } else {
                    val filteredList: ArrayList<KeyValue> = ArrayList()
                    for (row: KeyValue in datas) {
                        // Only the text field is searched, as a lowercased substring, so the query
                        // "jak" matches "Jakarta".
                        if (row.text.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(searchText: CharSequence?, results: FilterResults?) {
                datasFiltered = results?.values as ArrayList<KeyValue>
                notifyDataSetChanged()
            }
        }
    }
}

/*
 * Lists categories with one selected by index and reports the selection to CategoryListener.
 * setLayout picks a vertical style, which colours the selected row's background, or a horizontal
 * style, which bolds the selected name and shows an underline view. selectedItem starts at 0. A
 * click stores the new index, rebinds the old and new rows, and reports the category. Binding the
 * selected row also reports it, so one click can reach the listener more than once.
 */
package com.application.gatindo.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.listener.CategoryListener
import com.application.gatindo.model.Category

class CategoryAdapter(val categoryListener: CategoryListener) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val llCategory: LinearLayout = itemView.findViewById(R.id.llCategory)
        val vLine: View = itemView.findViewById(R.id.vLine)
    }

    private val categories: MutableList<Category> = mutableListOf()
    /**
     * Not reset by updateData, so after new data it marks whatever category sits at the same
     * index.
     */
    private var selectedItem: Int = 0
    private var isVerticalLayout = true

    /**
     * Does not notify: it only affects view holders created afterwards, so it must be called
     * before the list first inflates rows.
     */
    fun setLayout(isVerticalLayout: Boolean) {
        this.isVerticalLayout = isVerticalLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout comes from the flag at creation time; viewType is not used.
        val view = if (isVerticalLayout) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_horizontal, parent, false)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[holder.adapterPosition]
        holder.tvName.text = category.nama
        if (isVerticalLayout) {
            // Every row is first reset to the unselected colours because recycled views keep the
            // colours of earlier binds; the selected row is then overridden.
            holder.llCategory.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorWhite
                )
            )
            holder.tvName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorBlackDark
                )
            )
            if (selectedItem == position) {
                holder.llCategory.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorSecondary
                    )
                )
                holder.tvName.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorWhite
                    )
                )
                // Runs on every bind of the selected row, not only on clicks.
                categoryListener.onSelectCategory(categories[selectedItem])
            }
            holder.tvName.setOnClickListener {
                // With row 2 selected and row 5 tapped, selectedItem becomes 5 and rows 2 and 5
                // are rebound. The rebind of row 5 reports it again on top of the call below.
                val previousItem = selectedItem
                selectedItem = position

                notifyItemChanged(previousItem)
                notifyItemChanged(position)
                categoryListener.onSelectCategory(categories[selectedItem])
            }
        } else {
            holder.tvName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorGrey
                )
            )
            // Resets the font and hides the underline for rows that previously showed the
            // selection.
            holder.tvName.typeface = Typeface.DEFAULT
            holder.vLine.visibility = View.GONE
            if (selectedItem == position) {
                holder.tvName.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorGreyDark
                    )
                )
                holder.tvName.typeface = Typeface.DEFAULT_BOLD
                holder.vLine.visibility = View.VISIBLE
                categoryListener.onSelectCategory(categories[selectedItem])
            }
            holder.tvName.setOnClickListener {
                val previousItem = selectedItem
                selectedItem = position

                notifyItemChanged(previousItem)
                notifyItemChanged(position)
                categoryListener.onSelectCategory(categories[selectedItem])
            }
        }
    }

    /**
     * A full rebind, during which the row at selectedItem reports its category again.
     */
    fun updateData(newCategory: List<Category>) {
        categories.clear()
        categories.addAll(newCategory)
        notifyDataSetChanged()
    }

}

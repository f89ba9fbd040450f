/*
 * Shows a searchable list of banks in which one row can be marked as chosen. index holds the
 * chosen position within the list currently shown, and that row is drawn bold in pink. A tap moves
 * index, redraws every row and passes the bank to onClick. getFilter matches names against a
 * query, swaps the shown list for the result, redraws and reports the new count through onResults.
 */
package com.eldarel.pinkapp.ui.general

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.Bank
import com.eldarel.pinkapp.databinding.ItemListBinding
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.normalize
import java.util.Locale

class BanksAdapter(
    private var index: Int,
    private val banks: List<Bank>,
    private val context: Context,
    private val onClick: (Bank) -> Unit,
    private val onResults: (Int) -> Unit
) : RecyclerView.Adapter<BanksAdapter.ItemViewHolder>(), Filterable {

    /**
     * -1 equals no position, so no row is highlighted after the next redraw. This method does not
     * notify, so the caller has to trigger that redraw.
     */
    fun resetIndex() {
        index = -1
    }

    /**
     * Each font is loaded once, on the first bind that needs it, and reused for later rows.
     */
    private val normalFont by lazy { ResourcesCompat.getFont(context, R.font.din_next_regular) }
    private val boldFont by lazy { ResourcesCompat.getFont(context, R.font.din_next_bold) }

    /**
     * This starts as the full list and is replaced only in publishResults. Counting, binding and
     * clicks all read this list rather than banks.
     */
    private var banksFiltered: List<Bank> = banks

    class ItemViewHolder(val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return banksFiltered.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.apply {
            title.text = banksFiltered[position].name
            if (index == position) {
                title.typeface = boldFont
                title.setTextColor(color(context.resources, R.color.pinkColor))
            } else {
                title.typeface = normalFont
                title.setTextColor(color(context.resources, R.color.blueGery))

            }

            item.setOnClickListener {
                index = position
                // A full redraw is needed so the previously bold row is rebound with the normal
                // font and color, not only the tapped one.
                notifyDataSetChanged()
                onClick(banksFiltered[position])
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val charString = constraint.toString()
                val filtered: List<Bank>
                // An empty query gives back the banks list itself, so every bank is shown again.
                if (charString.isEmpty()) {
                    filtered = banks
                } else {
                    val filteredList = ArrayList<Bank>()
                    for (row in banks) {
                        // Both the name and the query are lowercased with the default locale and
                        // passed through normalize before the substring test. A bank with a null
                        // name gives null from the safe-call chain, and null == true is false, so
                        // it never matches.
                        if (row.name?.lowercase(Locale.getDefault())?.normalize()
                                ?.contains(charString.lowercase(Locale.getDefault()).normalize()) == true
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filtered = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // performFiltering runs on the Filter's worker thread and publishResults on the
                // main thread, so the shown list is swapped only here. onResults then gets the new
                // size, for example 0 when nothing matches.
                banksFiltered = results.values as List<Bank>
                notifyDataSetChanged()
                onResults(banksFiltered.size)
            }
        }
    }
}

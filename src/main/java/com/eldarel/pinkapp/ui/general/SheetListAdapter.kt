/*
 * Shows a list of strings in a RecyclerView, drawing one selected row in a bold font and pink
 * color and the rest in a regular font and blue-grey. A Filter narrows the rows by substring match
 * and replaces listFiltered, which every bind and the item count read. Clicks set the selection,
 * redraw all rows and pass the tapped string to onClick, while onResults receives the row count
 * after each filter pass.
 */
package com.eldarel.pinkapp.ui.general

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.ItemListBinding
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.normalize
import java.util.Locale

/**
 * index is a position in listFiltered, not in list; -1, as set by resetIndex, matches no position,
 * so every row draws normal.
 */
class SheetListAdapter(
    private var index: Int,
    private val list: List<String>,
    private val context: Context,
    private val onClick: (String) -> Unit,
    private val onResults: (Int) -> Unit
) : RecyclerView.Adapter<SheetListAdapter.ItemViewHolder>(), Filterable {

    /**
     * Starts as the full list in init and is replaced by each published filter result.
     */
    private lateinit var listFiltered: List<String>

    /**
     * Both fonts load once, on first use during binding, and stay nullable because getFont returns
     * Typeface?.
     */
    private val normalFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.din_next_regular)
    }

    private val boldFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.din_next_bold)
    }

    init {
        listFiltered = list
    }

    fun resetIndex() {
        index = -1
    }

    class ItemViewHolder(val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = listFiltered.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding

        binding.title.text = listFiltered[position]

        if (index == position) {
            binding.title.typeface = boldFont
            binding.title.setTextColor(context.resources.color(R.color.pinkColor))
        } else {
            binding.title.typeface = normalFont
            binding.title.setTextColor(context.resources.color(R.color.blueGery))
        }

        // The click uses the position captured at bind time, and notifyDataSetChanged rebinds
        // every row so the previously bold row turns normal; clicking row 2 and then row 5 leaves
        // index 5.
        binding.item.setOnClickListener {
            index = position
            notifyDataSetChanged()
            onClick(listFiltered[position])
        }

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // An empty constraint hands back list itself, restoring all rows; otherwise both
                // sides go through the same lowercase with the default locale and normalize before
                // contains, so "AB" matches "cab".
                val filtered = if (constraint.isEmpty()) {
                    list
                } else {
                    val filteredList = ArrayList<String>()
                    list.forEach {
                        if (it.lowercase(Locale.getDefault()).normalize()
                                .contains(constraint.toString().lowercase(Locale.getDefault()).normalize())
                        )
                            filteredList.add(it)
                    }
                    filteredList
                }
                return FilterResults().apply { values = filtered }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // values always holds the List<String> built in performFiltering; index is kept,
                // so the same number may now fall on another string. onResults gets the new size,
                // 0 when nothing matches.
                listFiltered = results.values as List<String>
                notifyDataSetChanged()
                onResults.invoke(listFiltered.size)
            }
        }
    }
}

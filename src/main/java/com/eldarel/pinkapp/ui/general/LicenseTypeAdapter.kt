/*
 * Shows driver license types in a RecyclerView, with one selected row in bold pink and the others
 * in regular blue-grey, and narrows the list by a search string. Search goes through the Filter:
 * performFiltering builds a subset of the full licenseTypes list, and publishResults swaps that
 * subset into licenseTypeFiltered, redraws and reports the new count through onResults. A click
 * stores the row's position in index, redraws every row and then passes the clicked item to
 * onClick. The full list is never changed; only licenseTypeFiltered is replaced.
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
import com.eldarel.pinkapp.data.model.auth.DriverLicenseType
import com.eldarel.pinkapp.databinding.ItemListBinding
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.normalize

class LicenseTypeAdapter(
    private var index: Int,
    private val licenseTypes: List<DriverLicenseType>,
    private val context: Context,
    private val onClick: (it: DriverLicenseType) -> Unit,
    private val onResults: (it: Int) -> Unit
) :
    RecyclerView.Adapter<LicenseTypeAdapter.ItemViewHolder>(), Filterable {

    /**
     * Loaded on first use and then reused; getFont can return null, so both font fields are
     * nullable.
     */
    private val normalFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.din_next_regular)
    }

    private val boldFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.din_next_bold)
    }
    /**
     * Starts as the full list, so every item shows before any filter runs.
     */
    private var licenseTypeFiltered = licenseTypes
    /**
     * No row position equals -1, so after this call the next redraw shows no row highlighted.
     */
    fun resetIndex() {
        index = -1
    }

    class ItemViewHolder(val binding: ItemListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = licenseTypeFiltered.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        binding.title.text = licenseTypeFiltered[position].name

        if (index == position) {
            binding.title.typeface = boldFont
            binding.title.setTextColor(context.resources.color(R.color.pinkColor))
        } else {
            binding.title.typeface = normalFont
            binding.title.setTextColor(context.resources.color(R.color.blueGery))
        }

        binding.item.setOnClickListener {
            // index is a position in licenseTypeFiltered, not in licenseTypes, so a later filter
            // result can put the highlight on a different item.
            index = position
            // Every row is redrawn so that the previously bold row goes back to the normal style.
            notifyDataSetChanged()
            onClick(licenseTypeFiltered[position])
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString: String = charSequence.toString()
                // An empty query yields the full list itself, not a copy.
                val filtered = if (charString.isNotEmpty()) {
                    val filteredList = mutableListOf<DriverLicenseType>()
                    for (licenseType in licenseTypes) {
                        // This is a substring test after both sides are lowercased and normalized,
                        // so a match can start anywhere in the name.
                        if (licenseType.name.lowercase().normalize()
                                .contains(charString.lowercase().normalize())
                        ) {
                            filteredList.add(licenseType)
                        }
                    }
                    filteredList
                } else {
                    licenseTypes
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: Filter.FilterResults
            ) {
                // Filter runs performFiltering off the main thread and this method on it, so the
                // list swap and redraw happen on the UI thread.
                licenseTypeFiltered = filterResults.values as List<DriverLicenseType>
                notifyDataSetChanged()
                // The count is read after the swap, so it is 0 when nothing matches.
                onResults(licenseTypeFiltered.size)
            }
        }
    }
}

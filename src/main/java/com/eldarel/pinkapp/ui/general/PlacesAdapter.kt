/*
 * Shows place results as rows of name and address. It reports a tapped row's position through
 * onSelect, so the caller looks the place up in its own list.
 */
package com.eldarel.pinkapp.ui.general

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.data.model.place.Result
import com.eldarel.pinkapp.databinding.ItemPlaceBinding

class PlacesAdapter(
    private val places: List<Result>,
    private val onSelect: (index: Int) -> Unit,
) : RecyclerView.Adapter<PlacesAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class ItemViewHolder(val binding: ItemPlaceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = places.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding

        binding.name.text = places[position].name
        // A null formattedAddress shows a fixed Arabic placeholder instead of an empty line.
        binding.address.text = places[position].formattedAddress ?: "عنوان المكان غير متوفر"

        binding.item.setOnClickListener {
            onSelect(position)
        }
    }
}

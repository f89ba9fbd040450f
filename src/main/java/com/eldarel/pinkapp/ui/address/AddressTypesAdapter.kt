/*
 * Shows address types as tappable chips with exactly one position highlighted, tracked by a
 * private index that starts at 0. A tap stores the tapped position, redraws every row so the
 * highlight moves, then passes the position to the caller's callback.
 */
package com.eldarel.pinkapp.ui.address

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.AddressType
import com.eldarel.pinkapp.databinding.ItemAddressTypeBinding
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.colorTint
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.setPhoto

class AddressTypesAdapter(
    private val list: List<AddressType>,
    private val context: Context,
    private val onClick:(Int)->Unit): RecyclerView.Adapter<AddressTypesAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemAddressTypeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Highlighted row; starting at 0 means the first type looks selected before any tap, and an
     * empty list simply highlights nothing.
     */
    private var index=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemAddressTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false))    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.run {

            title.text=list[position].name
            pic.setPhoto(list[position].image,context)
            // Both branches set background, text colour and icon tint because a recycled holder
            // would otherwise keep the styling of the row it last showed.
            if(index==position){
                title.setTextColor(color(context.resources,R.color.white))
                item.setBackgroundResource(R.drawable.shape_14)
                item.setBackgroundTintList(colorTint(context.resources,R.color.pinkColor))
                pic.imageTintList=colorTint(context.resources,R.color.white)
            }else{
                title.setTextColor(color(context.resources,R.color.blueGeryLight))
                item.setBackgroundResource(R.drawable.shape_14)
                item.setBackgroundTintList(null)
                pic.imageTintList=colorTint(context.resources,R.color.blueGeryLight)
            }

            // The listener captures this bind's position, which is fixed for the rebind below.
            item.onClick {
                index=position
                // A full rebind is needed so the previous row loses its highlight, e.g. tapping 2
                // while 0 is highlighted restyles both.
                notifyDataSetChanged()
                onClick.invoke(position)

            }

        }
    }
}

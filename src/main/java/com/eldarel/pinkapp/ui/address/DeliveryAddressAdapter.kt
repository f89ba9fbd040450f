/*
 * Lists delivery addresses, each with a radio and an optional delete button, and records taps in
 * selectedIndex or deletedIndex, readable outside but set only here, before passing the position
 * and an anchor view to the caller's callbacks. When deletion is allowed the radio mirrors each
 * address's isDefault flag; otherwise it mirrors selectedIndex. The adapter never notifies itself
 * after a tap, so radios change on screen only when the caller refreshes the list.
 */
package com.eldarel.pinkapp.ui.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.data.model.order.Address
import com.eldarel.pinkapp.databinding.ItemDeliveryAddressBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.visible

class DeliveryAddressAdapter(
    private val allowDelete:Boolean=true,
    private val list: List<Address>,
    private val context: Context,
    private val onClick: (Int, View) -> Unit,
    private val onDelete: (Int, ImageView) -> Unit
) : RecyclerView.Adapter<DeliveryAddressAdapter.ItemViewHolder>() {

    /**
     * Starts at 0, so with deletion off the first row is checked before any tap.
     */
    var selectedIndex=0
        private set

    /**
     * -1 until a delete button has been tapped.
     */
    var deletedIndex=-1
        private set

    class ItemViewHolder(val binding: ItemDeliveryAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemDeliveryAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.run {

            // A null custom name falls back to the name of the address's type.
            title.text = list[position].name?:list[position].addressType .name
            address.text = list[position].details
            ico.setPhoto( list[position].addressType.image, context )

            //delete showed or not
            if(allowDelete){
                deleteButton.visible()
                // Only an isDefault of exactly 1 checks the radio; any other value leaves it
                // unchecked.
                radio.isChecked = list[position].isDefault==1

            } else {
                deleteButton.gone()
                // With selectedIndex 1, only row 1 is checked and all others are cleared, which
                // also resets recycled rows.
                radio.isChecked = position == selectedIndex
            }

            //set on item click
            item.setOnClickListener {
                log("item setOnClickListener")
                selectedIndex = position
                onClick(position, anchor)
            }

            //set on delete clicker
            deleteButton.setOnClickListener {
                // The listener is attached even when the button is gone, but a gone view cannot
                // receive taps.
                deletedIndex=position
                onDelete(position, deleteButton)
            }
        }
    }

}

/*
 * Fills client rating rows from a fixed list of Rate entries. Each row shows order details and a
 * star value. It then shows either a captain photo and name or the order name, plus optional
 * notes. RecyclerView's create and bind calls do all the work, and nothing here changes the list
 * after construction.
 */
package com.eldarel.pinkapp.ui.clients

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.Rate
import com.eldarel.pinkapp.databinding.ItemClientRateBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.isNull
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.visible

class RatingsAdapter(
    private val list: List<Rate>,
    private val context: Context
) : RecyclerView.Adapter<RatingsAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemClientRateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemClientRateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.apply {
            // position indexes list directly, so it stays below list.size, the count getItemCount
            // reports.
            val rate = list[position]
            name.text = rate.order.name
            time.text = rate.order.createText
            orderNum.text = context.getString(R.string.order_num) + ": " + rate.order.orderNumber
            // The rating bar takes a float, so an integer rate of 4 becomes 4.0f.
            rating.rating = rate.rate.toFloat()
            // Captain ratings show the captain's photo and full name; a null last name leaves
            // "First " with a trailing space. Other types show the order name and no photo.
            if (rate.type == "captain") {
                pic.setPhoto(rate.order.captain.image, context)
                name.text = rate.order.captain.firstName + " " + (rate.order.captain.lastName ?: "")
            } else {
                // Holders are recycled, so a holder last bound to a captain rating would keep that
                // captain's photo unless the image is cleared here.
                Glide.with(context).clear(pic)
                name.text = rate.order.name
            }

            // The divider and details are hidden when isNull reports the notes as missing. Both
            // branches set visibility because a recycled holder may carry the opposite state.
            if (isNull(rate.notes)) {
                line.gone()
                details.gone()
            } else {
                line.visible()
                details.visible()
                details.text = rate.notes

            }
        }
    }
}

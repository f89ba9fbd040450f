/*
 * Lists payment types as rows, each with an image, a name chosen by app language and a check icon.
 * Only the row whose position equals selectedIndex is checked. Tapping a row moves selectedIndex
 * there, redraws every row so the old check clears, then passes the position to onClick.
 */
package com.eldarel.pinkapp.ui.general

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.PaymentType
import com.eldarel.pinkapp.databinding.ItemPaymentBinding
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.yariksoffice.lingver.Lingver

class PaymentMethodsAdapter(
    private var selectedIndex: Int,
    private val list: List<PaymentType>,
    private val context: Context,
    private val onClick: (index: Int) -> Unit,
) : RecyclerView.Adapter<PaymentMethodsAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class ItemViewHolder(val binding: ItemPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding

        binding.pic.setPhoto(list[position].image, context )
        log(list[position].name)

        // Arabic shows name, and every other language shows nameEn.
        binding.title.text = if (Lingver.getInstance().getLanguage() == "ar") list[position].name else
            list[position].nameEn

        // A selectedIndex outside the list, such as -1, leaves every row unchecked.
        if (selectedIndex == position) {
            binding.check.setImageResource(R.drawable.ic_check_on)
        } else {
            binding.check.setImageResource(R.drawable.ic_check_off)
        }

        binding.item.setOnClickListener {
            selectedIndex = position
            // The full refresh is what clears the previously checked row, since that row's holder
            // is not tracked.
            notifyDataSetChanged()
            onClick(position)
        }
    }

}

/*
 * Binds a fixed list of Balance entries to bill rows in a RecyclerView. onBindViewHolder makes two
 * independent passes per row: first it decides whether the row reacts to taps, where only rows
 * whose order type is "delivery" get the ripple background and pass their position to onClick;
 * then it picks title, details, amount, colour and icon from the entry's type id. Because holders
 * are recycled, the tap pass sets every view property it touches in both of its branches.
 */
package com.eldarel.pinkapp.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.Balance
import com.eldarel.pinkapp.databinding.ItemBillBinding
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.drawable
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.withCurrency

/**
 * onClick receives the adapter position of the tapped row, not an item id; context supplies
 * resources for strings, colours and drawables.
 */
class TransactionsAdapter(
    private val list: List<Balance>,
    private val context: Context,
    private val onClick: (Int) -> Unit

) : RecyclerView.Adapter<TransactionsAdapter.ItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        return ItemViewHolder(
            ItemBillBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding

        // Rows without an order take no tap and no ripple, whatever the holder showed before.
        if (list[position].order != null) {
            list[position].order?.type?.let { log(it) }
            // A non-null order still splits in two: only a "delivery" order makes the row tappable
            // with a ripple; any other type gets the same plain white, untappable look as a row
            // without an order.
            if (list[position].order?.type == "delivery") {
                binding.item.isClickable = true
                binding.item.isFocusable = true
                binding.item.background =
                    drawable(context.resources, R.drawable.shape_sharp_ripple)
            } else {
                binding.item.isClickable = false
                binding.item.isFocusable = false
                binding.item.background = null
                binding.item.setBackgroundColor(color(context.resources, R.color.white))
            }
            log(binding.item.isClickable)

            // The listener re-reads the order type at tap time, so even when attached to a
            // non-delivery row it never calls onClick for it.
            binding.item.setOnClickListener {
                if (list[position].order?.type == "delivery") {
                    onClick(position)
                }
            }

        } else {
            // Clearing the listener comes first because setting a listener can turn clickability
            // back on; the flags set afterwards are the ones that stay.
            binding.item.setOnClickListener(null)
            binding.item.isClickable = false
            binding.item.isFocusable = false
            binding.item.background = null
            binding.item.setBackgroundColor(color(context.resources, R.color.white))
        }
        // Ids 1 and 2 are money coming in, shown green with the in icon; ids 6, 7 and 8 are
        // deductions, shown pink with the out icon.
        when (list[position].type.id) {
            1 -> {
                // For orderNumber 1042 the title is the new_order text followed by ": 1042"; with
                // no order it ends in ": " alone.
                binding.title.text =
                    context.getString(R.string.new_order) + ": " + (list[position].order?.orderNumber ?: "")
                binding.details.text = list[position].order?.name ?: ""
                binding.price.text = withCurrency(list[position].amount)
                binding.price.setTextColor(color(context.resources, R.color.green))
                binding.pic.setImageResource(R.drawable.ic_money_in)
            }
            2 -> {
                binding.title.text = context.getString(R.string.money_from_app)
                binding.details.text = context.getString(R.string.app_mangement)
                binding.price.text = withCurrency(list[position].amount)
                binding.price.setTextColor(color(context.resources, R.color.green))
                binding.pic.setImageResource(R.drawable.ic_money_in)
            }
            6 -> {
                binding.title.text = context.getString(R.string.pay_dues)
                binding.details.text = context.getString(R.string.app_mangement)
                binding.price.text = withCurrency(list[position].amount)
                binding.price.setTextColor(color(context.resources, R.color.pinkColor))
                binding.pic.setImageResource(R.drawable.ic_money_out)
            }
            7 -> {
                // Titles for ids 7 and 8 use a fixed literal prefix rather than a string resource,
                // followed by the order number or nothing.
                binding.title.text =
                    "خصم عمولة التطبيق: " + (list[position].order?.orderNumber ?: "")
                binding.details.text = context.getString(R.string.app_mangement)
                binding.price.text = withCurrency(list[position].amount)
                binding.price.setTextColor(color(context.resources, R.color.pinkColor))
                binding.pic.setImageResource(R.drawable.ic_money_out)
            }
            8 -> {
                binding.title.text =
                    "خصم قيمة الضريبة: " + (list[position].order?.orderNumber ?: "")
                binding.details.text = context.getString(R.string.app_mangement)
                binding.price.text = withCurrency(list[position].amount)
                binding.price.setTextColor(color(context.resources, R.color.pinkColor))
                binding.pic.setImageResource(R.drawable.ic_money_out)
            }
        }
    }

    class ItemViewHolder(val binding: ItemBillBinding) : RecyclerView.ViewHolder(binding.root)

}

/*
 * Binds each Notification to a row showing its title, message and created time, with a colored
 * icon while it is unseen, and reports taps by row position.
 */
package com.eldarel.pinkapp.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.Notification
import com.eldarel.pinkapp.databinding.ItemNotificationBinding

class NotificationsAdapter(
    private val list: List<Notification>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<NotificationsAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding

        // The callback gets the bind-time position, not the item, so the caller must index the
        // same list passed in.
        binding.item.setOnClickListener {
            onClick.invoke(position)
        }

        val item = list[position]
        binding.titleTxt.text = item.title
        binding.messageTxt.text = item.message
        binding.time.text = item.createdText

        // is_seen equal to 0 picks the colored icon, and any other value, such as 1, picks the
        // plain one.
        binding.Pic.setImageResource(if (item.is_seen == 0) R.drawable.ic_notification_color else R.drawable.ic_notification)

    }
}

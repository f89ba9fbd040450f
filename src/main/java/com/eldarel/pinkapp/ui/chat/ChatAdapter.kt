/*
 * Shows chat messages in a RecyclerView using one of four layouts: sent or received, text or
 * image. Each message's viewType picks the layout. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts the holder back and fills it, wiring image taps to
 * onImageClicked with the message value. The adapter holds the list, which updateList replaces and
 * addNewMessage appends to; both redraw every row.
 */
package com.eldarel.pinkapp.ui.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.data.model.ChatMessage
import com.eldarel.pinkapp.databinding.ItemChatReceiverBinding
import com.eldarel.pinkapp.databinding.ItemChatReceiverImgBinding
import com.eldarel.pinkapp.databinding.ItemChatSenderBinding
import com.eldarel.pinkapp.databinding.ItemChatSenderImgBinding
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.toPx

/**
 * updateList stores the caller's list object itself, not a copy, so addNewMessage later appends
 * into that same caller-owned list.
 */
class ChatAdapter(
    private var list: MutableList<ChatMessage> = mutableListOf(),
    private val context: Context,
    private val onImageClicked: (String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants equal the raw viewType values 0 to 3, so the mapping below is one to one.
     */
    companion object {
        private const val TYPE_SENDER_TXT = 0
        private const val TYPE_SENDER_IMG = 1
        private const val TYPE_RECEIVER_TXT = 2
        private const val TYPE_RECEIVER_IMG = 3
    }

    /**
     * A viewType outside 0 to 3 throws IllegalArgumentException while the row is laid out, rather
     * than falling back to a default layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].viewType) {
            0 -> TYPE_SENDER_TXT
            1 -> TYPE_SENDER_IMG
            2 -> TYPE_RECEIVER_TXT
            3 -> TYPE_RECEIVER_IMG
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SENDER_TXT -> {
                val binding = ItemChatSenderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemSenderTxtVH(binding)
            }
            TYPE_SENDER_IMG -> {
                val binding = ItemChatSenderImgBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemSenderImgVH(binding)
            }
            TYPE_RECEIVER_TXT -> {
                val binding = ItemChatReceiverBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemReceiverTxtVH(binding)
            }
            TYPE_RECEIVER_IMG -> {
                val binding = ItemChatReceiverImgBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemReceiverImgVH(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Text holders put the message value straight into a text view, while image holders pass that
     * same field to setPhoto, so value holds text or an image reference depending on viewType.
     */
    class ItemSenderTxtVH(val binding: ItemChatSenderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMessage: ChatMessage) {
            binding.textView.text = chatMessage.value
        }
    }

    class ItemSenderImgVH(val binding: ItemChatSenderImgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMessage: ChatMessage, context: Context) {
            binding.image.setPhoto(
                chatMessage.value, context, 20.toPx
            )
        }
    }

    class ItemReceiverTxtVH(val binding: ItemChatReceiverBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMessage: ChatMessage) {
            binding.textView.text = chatMessage.value
        }
    }

    class ItemReceiverImgVH(val binding: ItemChatReceiverImgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMessage: ChatMessage, context: Context) {
            binding.image.setPhoto(
                chatMessage.value, context, 20.toPx
            )
        }
    }

    /**
     * The cast always matches itemViewType, because onCreateViewHolder built the holder from that
     * same value.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            TYPE_SENDER_TXT -> {
                viewHolder as ItemSenderTxtVH
                viewHolder.bind(list[position])
            }
            TYPE_SENDER_IMG -> {
                viewHolder as ItemSenderImgVH
                viewHolder.bind(list[position], context)
                // The listener reads list[position] at tap time, not at bind time, so it reports
                // whatever message sits at that index when tapped. Each bind sets a new listener,
                // replacing the previous one.
                viewHolder.binding.image.setOnClickListener {
                    onImageClicked(list[position].value)
                }
            }
            TYPE_RECEIVER_TXT -> {
                viewHolder as ItemReceiverTxtVH
                viewHolder.bind(list[position])
            }
            TYPE_RECEIVER_IMG -> {
                viewHolder as ItemReceiverImgVH
                viewHolder.bind(list[position], context)
                viewHolder.binding.image.setOnClickListener {
                    onImageClicked(list[position].value)
                }
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Logs the old and new sizes, then rebinds all rows; no per-item changes are reported.
     */
    fun updateList(newList: MutableList<ChatMessage>) {
        log("list ${list.size}")
        log("updatedList ${newList.size}")
        list = newList
        notifyDataSetChanged()
    }

    fun addNewMessage(chatMessage: ChatMessage) {
        log("chat msg = $chatMessage")
        // The message goes to the end of the list, and notifyDataSetChanged rebinds every row, not
        // just the new one.
        list.add(chatMessage)
        notifyDataSetChanged()
    }
}

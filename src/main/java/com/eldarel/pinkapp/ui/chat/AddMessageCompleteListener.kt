/*
 * The order's conversation is the first conversations document whose order_id matches. A new one
 * is added when the query finds none; otherwise the existing one is merged with is_read false.
 * addMessage runs only after that write succeeds, so if the write fails, no message is stored, no
 * view is reset and no notification is sent.
 */
package com.eldarel.pinkapp.ui.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User

/**
 * Gets the order's conversation query: creates the conversation or marks it unread, adds the
 * message (type "TXT" or "IMG") to its messages, resets the input and pushes the message to the
 * other party.
 */
internal class AddMessageCompleteListener(
    private val activity: ChatActivity,
    private val collection: CollectionReference,
    private val loggedUser: User,
    private val message: String,
    private val type: String = "TXT"
) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        // A failed query is only logged; nothing is written or reset.
        if (!task.isSuccessful) {
            task.exception?.printStackTrace()
            return
        }
        val conversation = hashMapOf<String, Any>("order_id" to activity.order.id, "is_read" to false)
        val id = task.result.documents.firstOrNull()?.id
        if (id == null) {
            collection.add(conversation).addOnSuccessListener { addMessage(it.id) }
        } else {
            // merge leaves the conversation's other fields in place and sets only order_id and
            // is_read.
            collection.document(id).set(conversation, SetOptions.merge()).addOnSuccessListener { addMessage(id) }
        }
    }

    private fun addMessage(conversationId: String) {
        val fields = hashMapOf<String, Any>(
            "sender_id" to loggedUser.id,
            "type" to type,
            "value" to message,
            "created" to activity.getTimestamp()
        )
        // The message write is not awaited: views are reset and the notification is sent as soon
        // as it has been started.
        activity.rootRef.collection("conversations/$conversationId/messages").add(fields)
        activity.resetViews()
        activity.orderViewModel.sendNotification(
            activity.order,
            if (type == "TXT") message else activity.getString(R.string.chat_image)
        )
    }
}

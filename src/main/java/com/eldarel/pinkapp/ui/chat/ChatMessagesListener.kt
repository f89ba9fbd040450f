/*
 * Watches the conversations query. On the first event that holds a conversation, it adds a
 * messages listener and stores its registration in activity.listeners. The listening flag stops
 * later events from attaching duplicates.
 */
package com.eldarel.pinkapp.ui.chat

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

/**
 * Listens to the order's conversation. Once it exists (the first message creates it), its messages
 * are listened to, and every change refills chatMessages in the order they were sent, until the
 * activity removes its listeners.
 */
internal class ChatMessagesListener(
    private val activity: ChatActivity,
    private val collection: CollectionReference
) : EventListener<QuerySnapshot> {
    private var listening = false

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        error?.printStackTrace()
        // A null snapshot or an empty result returns before listening is set, so a later event can
        // still attach the listener.
        val conversation = value?.documents?.firstOrNull() ?: return
        if (listening) return
        listening = true
        activity.listeners += activity.rootRef.collection("conversations/${conversation.id}/messages")
            .addSnapshotListener { messages, e ->
                e?.printStackTrace()
                messages?.let {
                    // Every change rebuilds the whole list from all documents, sorted by created
                    // ascending, and the recycler then jumps to the last, newest item.
                    activity.chatMessages = it.documents.map { document -> activity.getMessage(document) }
                        .sortedBy { message -> message.created }.toMutableList()
                    activity.adapter.updateList(activity.chatMessages)
                    activity.binding.recycler.scrollToPosition(activity.chatMessages.size - 1)
                }
            }
    }
}

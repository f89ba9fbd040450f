/*
 * Chat message record holding its text, type, sender id, Firebase creation Timestamp and view
 * type.
 */
package com.eldarel.pinkapp.data.model

import com.google.firebase.Timestamp

data class ChatMessage(
    val id: String,
    val value: String,
    val type: String,
    val sender_id: Int,
    val created: Timestamp,
    val viewType: Int,
)

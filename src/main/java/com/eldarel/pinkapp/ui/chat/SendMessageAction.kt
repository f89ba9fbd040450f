/*
 * Action that sends the input's text through the activity's addMessageToFirestore unless it is
 * empty or whitespace only; the text is sent untrimmed.
 */
package com.eldarel.pinkapp.ui.chat

import com.eldarel.pinkapp.databinding.ActivityChatBinding

internal class SendMessageAction(
    private val binding: ActivityChatBinding,
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        if (binding.inputMessage.text.toString().isNotBlank()) {
            activity.addMessageToFirestore(
                binding.inputMessage.text.toString()
            )
        }
    }
}

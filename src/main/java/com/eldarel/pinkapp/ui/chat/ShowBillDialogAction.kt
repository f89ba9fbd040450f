/*
 * Function object that asks the chat activity to show its bill dialog.
 */
package com.eldarel.pinkapp.ui.chat

import com.eldarel.pinkapp.databinding.ActivityChatBinding

internal class ShowBillDialogAction(
    private val binding: ActivityChatBinding,
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        activity.showBillDialog()
    }
}

/*
 * Click listener that has the activity reset the bill dialog's binding, then dismisses the dialog,
 * so the reset runs while the dialog still shows.
 */
package com.eldarel.pinkapp.ui.chat

import android.app.Dialog
import android.view.View
import com.eldarel.pinkapp.databinding.DialogBillBinding

internal class ResetBillClickListener(
    private val binding: DialogBillBinding,
    private val activity: ChatActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.resetBillDialog(binding)
        dialog.dismiss()
    }
}

/*
 * Handles the activate tap on the code page: an empty code shows an alert, otherwise the button is
 * disabled and the view model activates the stored mobile with the entered code.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

class StepThreeActivateClickListener(private  val binding: LayoutReg3Binding,
                                     private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = this.binding // the page's binding, which the activity's own would hide below
        activity.apply {
            if (pinIsEmpty(binding)){
                showErrorAlert(getString(R.string.code_4_req))
                return@apply
            }
            // Disabled before the request so the same code cannot be sent again by repeated taps.
            codeButton.disableAlpha()
            // The code is sent as an Int, so leading zeros drop: "0123" becomes 123.
            viewModel.activateMobileUser(mobile,getCode(binding).toInt())
        }

    }
}

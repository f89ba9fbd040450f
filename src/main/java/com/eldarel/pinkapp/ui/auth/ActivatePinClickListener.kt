/*
 * Handles the tap that submits the registration PIN. An empty PIN shows an error alert and stops;
 * otherwise the code button goes through disableAlpha and the view model is asked to activate the
 * activity's mobile number with the entered code.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

class ActivatePinClickListener(private val binding: LayoutDriverReg2Binding, private val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.pinIsEmpty(binding)) {
            activity.showErrorAlert(activity.getString(R.string.code_4_req))
            return
        }

        disableAlpha(activity.codeButton)
        // The entered code is parsed with toInt, which throws if the text is not a valid integer.
        activity.viewModel.activateMobileCaptain(activity.mobile , activity.getCode(binding).toInt())
    }
}

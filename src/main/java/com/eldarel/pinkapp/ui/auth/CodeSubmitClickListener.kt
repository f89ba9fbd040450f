/*
 * Handles the submit tap on the code page. An empty PIN shows an error alert. Otherwise the code
 * button is dimmed and the view model checks the entered code against the stored mobile.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

internal class CodeSubmitClickListener(
    private val binding: LayoutDriverReg2Binding,
    private val host: ForgotPasswordActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (host.pinIsEmpty(binding)) {
            host.showErrorAlert(host.getString(R.string.code_4_req))
        } else {
            host.codeButton.disableAlpha()
            // toInt drops leading zeros, so a code of "0427" is sent as 427.
            host.viewModel.checkForgotCode(host.mobile, host.getCode(binding).toInt())
        }
    }
}

/*
 * Validates the mobile number on the first page before the reset request. The checks run in order,
 * and the first failure shows an error alert and stops. If all checks pass, the number from
 * getValidNumber is saved on the activity and passed to the view model's forgetPassword.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutPassword1Binding
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.isBlank
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

internal class MobileNextClickListener(
    private val binding: LayoutPassword1Binding,
    private val host: ForgotPasswordActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (binding.inputMobile.isBlank()) {
            host.showErrorAlert(
                host.getString(R.string.field) + " " + binding.inputMobile.hint + " " + host.getString(
                    R.string.req
                )
            )
        } else if (!host.isValidPrefix()) {
            host.showErrorAlert(host.getString(R.string.starts_with))
        } else if (binding.inputMobile.getText().startsWith("05") && binding.inputMobile.getText().length != 10) {
            host.showErrorAlert(host.getString(R.string.num_10_req))
        } else if (binding.inputMobile.getText().startsWith("5") && binding.inputMobile.getText().length != 9) {
            host.showErrorAlert(host.getString(R.string.num_9_req))
        } else {
            // mobile is stored before the call because the code-check and reset listeners later
            // read host.mobile.
            host.mobile = host.getValidNumber()
            host.viewModel.forgetPassword(host.mobile)
        }
    }
}

/*
 * Checks both password fields on the reset page. An empty field shows an alert built from the
 * field string, that input's hint and the req string. When both fields are filled, the stored
 * mobile and the two texts go to the view model's resetPassword.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutPassword3Binding
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

internal class ResetPasswordClickListener(
    private val binding: LayoutPassword3Binding,
    private val host: ForgotPasswordActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val passLength = binding.inputPassNew.getText().length

        // inputPassNew is checked first, so if both fields are empty only its alert appears.
        if (passLength == 0) {
            host.showErrorAlert(
                "${host.getString(R.string.field)} ${binding.inputPassNew.hint} ${host.getString(R.string.req)}"
            )
        } else if (binding.inputPass.getText().isEmpty()) {
            host.showErrorAlert(
                "${host.getString(R.string.field)} ${binding.inputPass.hint} ${host.getString(R.string.req)}"
            )
        } else {
            // The arguments go in this order: mobile, the inputPassNew text, then the inputPass
            // text.
            host.viewModel.resetPassword(
                host.mobile,
                binding.inputPassNew.getText(),
                binding.inputPass.getText()
            )
        }
    }
}

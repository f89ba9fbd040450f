/*
 * Validates the first registration page when Next is tapped, then stores the name and number on
 * the activity and asks the view model to check the mobile. Checks run in a fixed order, and the
 * first failure shows an error alert and stops the click. The fields stored here are read later by
 * the step-two listener to build the registration request.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutReg1Binding
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.isBlank
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

class StepOneNextClickListener(private val binding: LayoutReg1Binding, private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = this.binding // the page's binding, which the activity's own would hide below
        activity.apply {
            // The alert text joins the field and req strings around the field's hint, so it names
            // the empty field.
            if (binding.inputName.getText().isEmpty()){
                showErrorAlert(getString(R.string.field)+" "+ binding.inputName.hint+" "+getString(R.string.req))
                return@apply
            }
            else if (binding.inputLastName.getText().isEmpty()){
                showErrorAlert(getString(R.string.field)+" "+ binding.inputLastName.hint+" "+getString(R.string.req))
                return@apply
            }

            else if (binding.inputMobile.isBlank()){
                showErrorAlert(getString(R.string.field)+" "+ binding.inputMobile.hint+" "+getString(R.string.req))
                return@apply
            }
            else if(!isValidPrefix())
            {
                // Reached only when the name, surname and mobile are all filled but isValidPrefix
                // rejects the number.
                showErrorAlert(getString(R.string.starts_with))
                return@apply
            }
            // A number starting with "05" must be 10 characters long, for example 0501234567;
            // 050123456 is rejected.
            if (  binding.inputMobile.getText().startsWith("05")&&binding.inputMobile.getText().length!=10){
                showErrorAlert(getString(R.string.num_10_req))
                return@apply
            }
            else if ( binding.inputMobile.getText().startsWith("5")&&binding.inputMobile.getText().length!=9){
                showErrorAlert(getString(R.string.num_9_req))
                return@apply
            }
          // Saved on the activity because the step-two listener sends these values.
          firstName =  binding.inputName.getText()
          lastName = binding.inputLastName.getText()
          // getValidNumber supplies the stored value rather than the raw field text.
          mobile  =  getValidNumber()
            viewModel.checkUserMobile(mobile)
        }
    }
}

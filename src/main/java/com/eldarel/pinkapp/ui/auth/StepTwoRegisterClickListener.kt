/*
 * Builds the registration request on the password page: it requires a password, adds an optional
 * email, the step-one name and mobile, the device type and then the current location. It sends the
 * request to the view model only once the location arrives.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutReg2Binding
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.gps.LocationProvider

class StepTwoRegisterClickListener(private val binding: LayoutReg2Binding,
                                   private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = this.binding // the page's binding, which the activity's own would hide below
        activity.apply {
            // The password is the only required field on this page; the email may stay empty.
            if (binding.inputPass.getText().isEmpty()){
                showErrorAlert(getString(R.string.field)+" "+ binding.inputPass.hint +" "+getString(R.string.req))
                return@apply
            }
            val params = HashMap<String,String>()
            // The email key is present only when text was entered, so an empty email is not sent.
            if (binding.inputEmail.getText().isNotEmpty()){
                params["email"] =  binding.inputEmail.getText()
            }
            // These values were stored on the activity by the step-one listener.
            params["first_name"] =firstName
            params["last_name"] = lastName
            params["mobile"] =  mobile
            params["password"] = binding.inputPass.getText()
            // This is a fixed value, the same on every request.
            params["device_type"] = "Android"
            // The coordinates go as decimal strings, e.g. "24.7", once the location is known.
            LocationProvider(this).getMyLocation { location ->
                params["lat"] = "${location.latitude}"
                params["lng"] = "${location.longitude}"
                // the password is left out of the logged body
                params.filterKeys { it != "password" }.toString().log()
                // Called only inside the location callback, so if no location is delivered, no
                // registration request is made.
                viewModel.registerUser(params)
            }
        }

    }
}

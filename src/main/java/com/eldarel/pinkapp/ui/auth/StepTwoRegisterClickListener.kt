package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutReg2Binding
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.gps.LocationProvider
import kotlin.jvm.internal.Ref

class StepTwoRegisterClickListener(private val binding: LayoutReg2Binding,
                                   private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            // The password is the only field required here. The email is added only when it is
            // filled in.
            if (binding.inputPass.getText().isEmpty()){
                showErrorAlert(getString(R.string.field)+" "+ binding.inputPass.hint +" "+getString(R.string.req))
                return@apply
            }
            val params = HashMap<String,String>()
            if (binding.inputEmail.getText().isNotEmpty()){
                params["email"] =  binding.inputEmail.getText()
            }
            // These come from the activity, where the first step stores them after validation.
            params["first_name"] =firstName
            params["last_name"] = lastName
            params["mobile"] =  mobile
            params["password"] = binding.inputPass.getText()
            params["device_type"] = "Android"
            // Both coordinates default to 0.0 and are sent as decimal strings, e.g. "0.0".
            val lat = Ref.DoubleRef()
            lat.element = 0.0
            val lng = Ref.DoubleRef()
            lng.element = 0.0
            LocationProvider(this).getMyLocation(StepTwoLocationCallback(lat,lng))
            params["lat"] = "${lat.element}"
            params["lng"] = "${lng.element}"
            // the password is left out of the logged body
            params.filterKeys { it != "password" }.toString().log()
            viewModel.registerUser(params)
        }

    }
}

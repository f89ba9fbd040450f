/*
 * Validates the first driver registration step and, when every check passes, builds a map of form
 * fields and submits it through the activity's view model. The checks run in a fixed order, and
 * the first failure shows an error alert and returns, so each click shows at most one message.
 * Submission waits for the device location, which adds coordinates to the map before
 * registerCaptain is called.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.utill.extentions.isNull
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.isBlank
import com.eldarel.pinkapp.utill.extentions.text
import com.eldarel.pinkapp.utill.gps.LocationProvider

class CaptainRegisterClickListener (private val binding: LayoutDriverReg1Binding,
                                       private val activity: DriverRegActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Text fields come from the binding, while city, delivery type, licence type, birth date
        // and the prefix check are read from the activity.
        if (binding.inputName.text.isEmpty()) {
            activity.showErrorAlert(
                activity.getString(R.string.field) + " " + binding.inputName.hint + " " + activity.getString(
                    R.string.req
                )
            )

            return
        } else if (binding.inputLastName.text.isEmpty()) {
            activity.showErrorAlert(
                activity.getString(R.string.field) + " " + binding.inputLastName.hint + " " + activity.getString(
                    R.string.req
                )
            )

            return
        } else if (binding.inputMobile.isBlank()) {
            activity.showErrorAlert(
                activity.getString(R.string.field) + " " + binding.inputMobile.hint + " " + activity.getString(
                    R.string.req
                )
            )

            return
        }else if (!activity.isValidPrefix()) {
            activity.showErrorAlert(activity.getString(R.string.starts_with))
            return
        }
        else if (binding.inputMobile.text.startsWith("05") && binding.inputMobile.text.length != 10) {
            activity.showErrorAlert(activity.getString(R.string.num_10_req))
            return
        } else if (binding.inputMobile.text.startsWith("5") && binding.inputMobile.text.length != 9) {
            activity.showErrorAlert(activity.getString(R.string.num_9_req))
            return
        } else if (binding.inputPass.text.isEmpty()) {
            activity.showErrorAlert(
                activity.getString(R.string.field) + " " + binding.inputPass.hint + " " + activity.getString(
                    R.string.req
                )
            )

            return
        } else if (activity.selectedCity.isNull()) {
            activity.showErrorAlert(activity.getString(R.string.select_city))

            return;
        } else if (activity.selectedDeliveryType.isEmpty()) {
            activity.showErrorAlert(activity.getString(R.string.dev_type_req))

            return;
        } else if (activity.selectedLicenseType.isNull()) {
            activity.showErrorAlert(activity.getString(R.string.pick_licesne_type))

            return;
        } else if (activity.dateOfBirth.isEmpty()) {
            activity.showErrorAlert(activity.getString(R.string.dob_req))

            return;
        }

        // Identity number and email are optional and are only added when typed; every other key is
        // always set. The mobile value is activity.validNumber, not the raw input text.
        val inputs: HashMap<String, String> = HashMap()
        if (binding.inputID.text.isNotEmpty()) inputs["identity_number"] = binding.inputID.text
        if (binding.inputEmail.text.isNotEmpty()) inputs["email"] = binding.inputEmail.text
        inputs["first_name"] = binding.inputName.text
        inputs["last_name"] = binding.inputLastName.text
        inputs["mobile"] = activity.validNumber
        inputs["password"] = binding.inputPass.text
        inputs["city_id"] = activity.selectedCity?.id.toString()
        inputs["birth_date"] = activity.dateOfBirth
        inputs["device_type"] = "Android"
        // The selected delivery type is compared with localized labels: orders_cap sends delivery,
        // pass_cap sends taxi, and any other selection sends all.
        inputs["delivery_type"] =   if (activity.selectedDeliveryType == activity.getString(R.string.orders_cap)) "delivery"
        else if(activity.selectedDeliveryType == activity.getString(R.string.pass_cap)) "taxi"
        else if(activity.selectedDeliveryType == activity.getString(R.string.orders_cap)) "all"
        else "all"
        inputs["driver_license_type"] = activity.selectedLicenseType?.id.toString()

        // Sent once the location is known, with the coordinates it delivers.
        LocationProvider(activity).getMyLocation { location ->
            inputs["lat"] = location.latitude.toString()
            inputs["lng"] = location.longitude.toString()
            // the password is left out of the logged body
            log(inputs.filterKeys { it != "password" }.toString())
            // The map handed over now also holds lat and lng. If getMyLocation never calls back,
            // this click makes no registration request.
            activity.viewModel.registerCaptain(inputs)
        }
    }

}

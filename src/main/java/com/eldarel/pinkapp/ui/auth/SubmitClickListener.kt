/*
 * Validates the final registration step and then fills the activity's request body from the form
 * and the config lists. The checks run top to bottom, and the first failure shows one alert and
 * returns. Once every check passes, the body is filled with bank, car, plate and serial fields.
 * The chosen brand, name and type indices are used to look up ids in config. Finally, swiping is
 * re-enabled and the pager moves on.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.text
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

class SubmitClickListener(private val binding: LayoutDriverReg3Binding,
                          private val config: ConfigBase,
                          private val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Each branch returns after its alert, so a tap reports at most one problem, and passing
        // every branch is what makes the indices used below non-negative.
        when {
            activity.selectedBank == null -> {
                activity.showErrorAlert("يرجى اختيار البنك")
                return
            }

            binding.accountNumber.text.toString().isNullOrEmpty() -> {
                // The label comes from the field's hint with asterisks removed; for example, a
                // hint of "IBAN*" gives field + " IBAN " + req. The later year, passenger, colour
                // and serial messages keep the hint unchanged.
                activity.showErrorAlert(activity.getString(R.string.field) + " " +binding.accountNumber.hint.toString().replace("*","") + " "  + activity.getString(R.string.req))
                return
            }

            binding.iban.text.toString().isNullOrEmpty() -> {
                activity.showErrorAlert(activity.getString(R.string.field) + " " +binding.iban.hint.toString().replace("*","") + " "  + activity.getString(R.string.req))
                return
            }

            // An index of -1 means nothing was picked from that sheet; these checks keep the later
            // config lookups from being indexed with -1.
            activity.carBrandIndex == -1 -> {
                activity.showErrorAlert(activity.getString(R.string.pick_type))
                return
            }

            activity.carNameIndex == -1 -> {
                activity.showErrorAlert(activity.getString(R.string.pick_name))
                return
            }

            binding.inputYear.text.toString().isEmpty() -> {
                activity.showErrorAlert(activity.getString(R.string.field) + " " + binding.inputYear.hint.toString() + " "  + activity.getString(R.string.req))
                return
            }

            binding.inputPassengers.text.toString().isEmpty() -> {
                activity.showErrorAlert(activity.getString(R.string.field) + " " + binding.inputPassengers.hint.toString() + " "  + activity.getString(R.string.req))
                return
            }

            binding.inputColor.text.toString().isEmpty() -> {
                activity.showErrorAlert(activity.getString(R.string.field) + " " + binding.inputColor.hint.toString() + " "  + activity.getString(R.string.req))
                return
            }

            activity.carTypeIndex == -1 -> {
                activity.showErrorAlert(activity.getString(R.string.pick_type))
                return
            }

            // The English and the Arabic plate inputs are checked separately by activity helpers,
            // and each has its own fixed message.
            activity.enPinsAreEmpty(binding) -> {
                activity.showErrorAlert("يرجى ادخال رقم المركبة باللغة الانجليزية كاملاً (3 حروف و 4 أرقام)")
                return
            }


            activity.arPinsAreEmpty(binding) -> {
                activity.showErrorAlert("يرجى ادخال رقم المركبة باللغة العربية كاملاً (3 حروف و 4 أرقام)")
                return
            }

            binding.inputSerialNum.text.toString().isEmpty() -> {
                activity.showErrorAlert(activity.getString(R.string.field) + " " + binding.inputSerialNum.hint.toString() + " "  + activity.getString(R.string.req))
                return
            }

        }


        // The intent's userID replaces the activity's value only when the extra exists;
        // getIntExtra falls back to 0 if that extra is not an Int.
        if (activity.intent.hasExtra("userID")) {
            activity.userID = activity.intent.getIntExtra("userID", 0)
        }

        activity.body.put("user_id", activity.userID.toString())
        // selectedBank was checked non-null above, so this stores the bank's id as text.
        activity.body.put("bank_id", activity.selectedBank?.id.toString())
        activity.body.put("bank_account", binding.accountNumber.text.toString())
        activity.body.put("iban", binding.iban.text.toString())
        // The brand id is taken from config.carTypes at carBrandIndex, so the brand sheet's list
        // must keep that list's order.
        activity.body.put("car_type_id", config.carTypes[activity.carBrandIndex].id.toString())
        // carNameIndex is used as a position within the chosen brand's carModels; for example,
        // brand 2 and name 0 give config.carTypes[2].carModels[0].id, so carNames must mirror that
        // list.
        activity.body.put("car_model_id", config.carTypes[activity.carBrandIndex].carModels[activity.carNameIndex].id.toString())
        activity.body.put("manufactured_year", binding.inputYear.text.toString())
        activity.body.put("passenger_size", binding.inputPassengers.text.toString())
        activity.body.put("car_color", binding.inputColor.text.toString())
        // carTypeIndex is read against config.generalCarTypes, so the activity's carTypes must
        // follow the same order.
        activity.body.put("general_car_type_id", config.generalCarTypes[activity.carTypeIndex].id.toString())

        // Both plate forms come from activity helpers that assemble the letter and digit boxes.
        activity.body.put("car_number", activity.getEnText(binding))
        activity.body.put("car_number_ar", activity.getArText(binding))

        activity.body.put("vehicle_sequence_number", binding.inputSerialNum.text.toString())

        log(activity.body.toString())
        // Nothing is sent here; the body is only filled, swiping is re-enabled and the pager
        // animates to index 3, where a later step can use activity.body.
        activity.binding.viewPager.isUserInputEnabled = true
        activity.binding.viewPager.setCurrentItem(3,true)
    }
}

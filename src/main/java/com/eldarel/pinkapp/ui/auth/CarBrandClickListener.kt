/*
 * Opens a list sheet for choosing a car brand during driver registration and, when a brand is
 * picked, refreshes the car model choices that depend on it. The chosen index is stored on the
 * activity and used to index both carBrands and config.carTypes, so those two lists must share
 * order and length.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.general.CarModel
import com.eldarel.pinkapp.data.model.general.CarType
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.ui.general.ListSheet
import com.eldarel.pinkapp.utill.extentions.color

class CarBrandClickListener (private val binding: LayoutDriverReg3Binding,
                                                 private val config: ConfigBase,

                                                 private val activity: DriverRegActivity
)  : View.OnClickListener {
    override fun onClick(v: View) {
        ListSheet(
            activity.carBrandIndex,
            activity.getString(R.string.brand_),
            activity.carBrands,
            { index: Int ->
                activity.carBrandIndex = index
                binding.carBrand.text = activity.carBrands[activity.carBrandIndex]
                binding.carBrand.setTextColor(color(activity.resources, R.color.blueGery))
                binding.carBrand.typeface = activity.boldFont

                // setup models
                val types: List<CarType> = config.carTypes
                // For example, picking index 2 shows carBrands[2] and loads the model names of
                // carTypes[2] into carNames.
                val models: List<CarModel> = types[activity.carBrandIndex].carModels

                activity.carNames = models.map { model -> model.name }
                // Resetting carNameIndex to -1 and restoring the placeholder text, normal font and
                // light colour stops a model chosen under the previous brand from staying
                // selected.
                activity.carNameIndex = -1
                binding.carName.text = activity.getString(R.string.pick_list)
                binding.carName.typeface = activity.normalFont
                binding.carName.setTextColor(color(activity.resources, R.color.blueGeryLight))
            }
        ).show(activity.supportFragmentManager, "")
    }
}

/*
 * Opens a CitySheet from the first registration layout. It passes the activity's cached city list
 * and current selectedCity, and on a pick it stores the new city and writes its name into the city
 * field in blueGery with the bold font.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.ui.general.CitySheet
import com.eldarel.pinkapp.utill.extentions.color

class CityClickListener(
    private val binding: LayoutDriverReg1Binding,
    private val activity: DriverRegActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // onFetched stores the fetched list on the activity, so the next click passes it back in
        // as cachedList.
        CitySheet(
            cachedList = activity.cachedCityList,
            oldSelection = activity.selectedCity,
            onFetched = { activity.cachedCityList = it },
            selectionUpdate = { selectedCity ->
                activity.selectedCity = selectedCity
                binding.city.text = activity.selectedCity?.name
                binding.city.setTextColor(activity.resources.color(R.color.blueGery))
                binding.city.typeface = activity.boldFont
            },
        ).show(activity.supportFragmentManager, "")
    }
}

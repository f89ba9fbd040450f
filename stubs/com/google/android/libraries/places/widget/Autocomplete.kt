// Stand-in for the Places SDK's autocomplete widget (com.google.android.libraries.places, served only in a
// version needing Compose): reads a pick's result Intent. A result carries the place as a double array
// extra "place_lat_lng" (latitude, longitude), an error its play-services Status as extra "status".
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

object Autocomplete {
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent) =
        Place(intent.getDoubleArrayExtra("place_lat_lng")?.let { LatLng(it[0], it[1]) })

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getStatusFromIntent(intent: Intent): Status =
        intent.getParcelableExtra("status") ?: Status(CommonStatusCodes.INTERNAL_ERROR)
}

class AutocompleteActivity private constructor() {
    companion object {
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER
    }
}

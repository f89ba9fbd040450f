/*
 * Turns a latitude and longitude into one address string in the app's chosen language and hands it
 * to a LoadDataCallback. It asks the platform geocoder for up to five results. Street, sub-admin
 * area and admin area come from the first result, and a descriptive place name comes from the
 * first result that has a usable one. The parts are joined with comma(). An empty result or any
 * thrown exception, including coordinates that do not parse, ends in onDataNotAvailable with code
 * 1.
 */
package com.eldarel.pinkapp.utill.gps

import android.content.Context
import android.location.Geocoder
import android.text.TextUtils
import com.eldarel.pinkapp.utill.extentions.comma
import com.eldarel.pinkapp.utill.extentions.log
import com.yariksoffice.lingver.Lingver
import java.util.Locale

object GeoCoderUtil {

    fun execute(context: Context, latitude: String, longitude: String, callback: LoadDataCallback<String>) {
        try {
            // The locale is built from the language tag Lingver reports, so the names follow the
            // in-app language setting rather than the device default.
            val geocoder = Geocoder(context, Locale.forLanguageTag(Lingver.getInstance().getLanguage()))
            val addresses = geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 5)

             log(addresses.size)
            if (addresses.isNotEmpty()) {
                val address = addresses[0]

                var streetName = ""
                var areaName = ""
                var regionName = ""
                var infoName = ""
                if (address.thoroughfare != null) {
                    streetName = address.thoroughfare
                    log("streetName = $streetName")
                }
                if (address.subAdminArea != null) {
                    areaName = address.subAdminArea
                    log("areaName = $areaName")

                }

                if (address.adminArea != null) {
                    regionName = address.adminArea
                    log("regionName = $regionName")

                }
                // Scans every result, not only the first. It keeps the first feature name that is
                // not digits, still not digits once hyphens are removed (so "12-14" is skipped),
                // and not equal to the street or the country name.
                for (add in addresses) {
                    if (add.featureName != null &&
                        !TextUtils.isDigitsOnly(add.featureName) &&
                        add.featureName != streetName &&
                        add.featureName != add.countryName &&
                        !TextUtils.isDigitsOnly(add.featureName.replace("-", ""))) {
                        infoName = add.featureName
                        log("infoName = $infoName")
                        break
                    }
                }

                var completeAddress = ""
                // A missing part adds a single space instead, and the trims below strip any
                // leading or trailing spaces and a separator left at the end.
                completeAddress += if (streetName.isNotEmpty() && streetName != "Unnamed Road") comma(streetName) else " "
                completeAddress += if (infoName.isNotEmpty()) comma(infoName) else " "
                completeAddress += if (areaName.isNotEmpty()) comma(areaName) else " "

                // The region is added only when it differs from the area, so area "X" with region
                // "X" yields "X" once.
                completeAddress += if (regionName != areaName) regionName else ""
                completeAddress = completeAddress.trimStart()
                // Strips both the ASCII comma and the Arabic comma.
                completeAddress = completeAddress.trimEnd().trimEnd(',', '،')
               log(completeAddress)
                callback.onDataLoaded(completeAddress.trimEnd())

            } else {
                callback.onDataNotAvailable(1, "Something went wrong!")

            }

        } catch (e: Exception) {
            e.printStackTrace()
            callback.onDataNotAvailable(1, "Something went wrong!")

        }

    }
}

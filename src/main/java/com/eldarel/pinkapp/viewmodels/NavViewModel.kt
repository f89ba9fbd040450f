/*
 * Shares the latest map coordinates and the GoogleMap instance between screens through LiveData.
 * Callers push values with updateLocation and initMap and observe them through the two getters,
 * which return the same LiveData objects.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

open class NavViewModel(app: Application) : AndroidViewModel(app) {

    private var currentLocation = MutableLiveData<LatLng>()
    val locationProvider : MutableLiveData<LatLng>
        get() = currentLocation

    private var googleMap = MutableLiveData<GoogleMap>()
    val googleMapInitializer : MutableLiveData<GoogleMap>
        get() = googleMap

    fun updateLocation(location: LatLng) {
        currentLocation.value = location
    }
    fun initMap(map: GoogleMap){
        googleMap.value = map

    }

    init {
        // Observers see 0,0 until the first updateLocation call.
        currentLocation.value = LatLng(0.0,0.0)
        googleMap.value = null
    }
}

/*
 * Runs the address-book and map lookups on viewModelScope and publishes each outcome as a Resource
 * into a LiveData owned by that operation alone. Every public method follows the same order: post
 * loading, stop with an "internet" error when offline, gather inputs, call AddressRepo, then post
 * success or error. The address calls read the signed-in User from Hawk under "user", and the map
 * calls read an API key from string resources plus the Lingver language. The only shared state is
 * the repository singleton, so the methods can be called in any order, though the address calls
 * need a stored user.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.directions.DirectionResultsBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase
import com.eldarel.pinkapp.data.model.place.PlacesResultsBase
import com.eldarel.pinkapp.data.repository.AddressRepo
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.haveNetworkConnection
import com.orhanobut.hawk.Hawk
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.launch

/**
 * AndroidViewModel is used so the Application is available for the connectivity check, string
 * resources and the generic error text.
 */
class AddressViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * The same AddressRepo instance comes back from getInstance, so all view models share its
     * client.
     */
    private var repo: AddressRepo = AddressRepo.getInstance()

    /**
     * Each operation writes only to its own LiveData, so an observer sees loading followed by
     * exactly one success or error per call; two overlapping calls to the same method interleave
     * their states on the same field.
     */
    var addResponse: MutableLiveData<Resource<InfoBase>> = MutableLiveData()
    var deleteResponse: MutableLiveData<Resource<InfoBase>> = MutableLiveData()
    var defaultResponse: MutableLiveData<Resource<InfoBase>> = MutableLiveData()
    var dataResponse: MutableLiveData<Resource<ListDataBase>> = MutableLiveData()
    var pathsResponse: MutableLiveData<Resource<DirectionResultsBase>> = MutableLiveData()
    var distanceResponse: MutableLiveData<Resource<DirectionResultsBase>> = MutableLiveData()
    var geocoderResponse: MutableLiveData<Resource<GeocoderResultsBase>> = MutableLiveData()
    var placesResponse: MutableLiveData<Resource<PlacesResultsBase>> = MutableLiveData()

    /**
     * Fetches the stored user's addresses; unlike the other address calls it sends only user.id
     * and no token.
     */
    fun getAddresses() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why value can be set directly
            // instead of postValue.
            dataResponse.value = Resource.loading(null)

            // The offline check happens before the try block and returns early, so no request is
            // made; "internet" is a fixed marker string rather than a localized message, letting
            // observers tell this case apart.
            if (!app.applicationContext.haveNetworkConnection()) {
                dataResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                // If nothing is stored under "user", reading id throws and the catch block reports
                // the generic error.
                val user = Hawk.get<User>("user")
                val response = repo.getAddresses(user.id)
                // A 2xx response with an empty body is still treated as an error, so success
                // always carries a non-null value.
                if (response.isSuccessful) {
                    if (response.body() != null)
                        dataResponse.value = Resource.success(response.body()!!)
                    else dataResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    // A non-2xx body is expected to be the same JSON shape as a success and is
                    // parsed only for its responseMessage; a missing or malformed error body makes
                    // this line throw, which ends in the catch with the generic message.
                    val base = Gson().fromJson(response.errorBody()?.string(), ListDataBase::class.java)
                    dataResponse.value = Resource.error(null, base.responseMessage, null)
                }

            } catch (e: Exception) {
                // This catch also covers I/O failures from the repository call, so every path
                // leaves dataResponse in a terminal state.
                e.printStackTrace()
                dataResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Marks the address with this id as the user's default, authenticated with the stored token.
     */
    fun setDefaultAddress(id: Int) {
        viewModelScope.launch {
            defaultResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                defaultResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val user = Hawk.get<User>("user")
                val response = repo.setDefaultAddress(user.token, user.id, id)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        defaultResponse.value = Resource.success(response.body()!!)
                    else defaultResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    val base = Gson().fromJson(response.errorBody()?.string(), InfoBase::class.java)
                    defaultResponse.value = Resource.error(null, base.responseMessage, null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                defaultResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Deletes the address with this id for the stored user, using the same token and id pair as
     * setDefaultAddress.
     */
    fun deleteAddress(id: Int) {
        viewModelScope.launch {
            deleteResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                deleteResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val user = Hawk.get<User>("user")
                val response = repo.deleteAddress(user.token, user.id, id)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        deleteResponse.value = Resource.success(response.body()!!)
                    else deleteResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    val base = Gson().fromJson(response.errorBody()?.string(), InfoBase::class.java)
                    deleteResponse.value = Resource.error(null, base.responseMessage, null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                deleteResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * The caller builds the form fields, and the user id is added here rather than by the caller.
     */
    fun addAddress(body: HashMap<String, String>) {
        viewModelScope.launch {
            addResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                addResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val user = Hawk.get<User>("user")
                // This writes into the caller's map in place, overwriting any "user_id" already
                // present, so the same map holds the key after the call.
                body["user_id"] = user.id.toString()
                val response = repo.addAddress(user.token, body)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        addResponse.value = Resource.success(response.body()!!)
                    else addResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    val base = Gson().fromJson(response.errorBody()?.string(), InfoBase::class.java)
                    addResponse.value = Resource.error(null, base.responseMessage, null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                addResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Requests a route between two points using the directions key and the app's current Lingver
     * language.
     */
    fun getPaths(start: LatLng, end: LatLng) {
        viewModelScope.launch {
            pathsResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                pathsResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                // Read on every call rather than cached, so a changed resource value is picked up
                // at once.
                val key = app.applicationContext.getString(R.string.google_direction_key_)
                val language = Lingver.getInstance().language
                // Kotlin's Double formatting ignores the device locale, so LatLng(24.7, 46.6)
                // always gives "24.7,46.6" and never uses a decimal comma.
                val origin = "${start.latitude},${start.longitude}"
                val destination = "${end.latitude},${end.longitude}"
                val map = hashMapOf(
                    "key" to key,
                    "language" to language,
                    "origin" to origin,
                    "destination" to destination
                )
                val response = repo.getPaths(map)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        pathsResponse.value = Resource.success(response.body()!!)
                    else pathsResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    // Unlike the address calls, a failed map request is not parsed; the observer
                    // only ever receives the generic message.
                    pathsResponse.value = Resource.error(null, app.errorMessage(), null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                pathsResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Sends exactly the same request through repo.getPaths as getPaths does; the only difference
     * is that the result goes to distanceResponse, so a route display and a distance readout can
     * observe separately.
     */
    fun getDistance(start: LatLng, end: LatLng) {
        viewModelScope.launch {
            distanceResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                distanceResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val key = app.applicationContext.getString(R.string.google_direction_key_)
                val language = Lingver.getInstance().language
                val origin = "${start.latitude},${start.longitude}"
                val destination = "${end.latitude},${end.longitude}"
                val map = hashMapOf(
                    "key" to key,
                    "language" to language,
                    "origin" to origin,
                    "destination" to destination
                )
                val response = repo.getPaths(map)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        distanceResponse.value = Resource.success(response.body()!!)
                    else distanceResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    distanceResponse.value = Resource.error(null, app.errorMessage(), null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                distanceResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Reverse-geocodes one point into address results using the geocoding key.
     */
    fun getLocationAddress(location: LatLng) {
        viewModelScope.launch {
            geocoderResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                geocoderResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val key = app.applicationContext.getString(R.string.google_geocoding_key_)
                val language = Lingver.getInstance().language
                val latlng = "${location.latitude},${location.longitude}"
                // The country entry is fixed to "SA" whatever the location; only latlng and
                // language vary between calls.
                val map = hashMapOf(
                    "key" to key,
                    "language" to language,
                    "country" to "SA",
                    "latlng" to latlng
                )
                val response = repo.getLocationAddress(map)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        geocoderResponse.value = Resource.success(response.body()!!)
                    else geocoderResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    geocoderResponse.value = Resource.error(null, app.errorMessage(), null)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                geocoderResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }

    /**
     * Searches for places matching the free-text query around the given point, using the places
     * key.
     */
    fun getNearbyLocations(location: LatLng, query: String) {
        viewModelScope.launch {
            placesResponse.value = Resource.loading(null)

            if (!app.applicationContext.haveNetworkConnection()) {
                placesResponse.value = Resource.error(null, "internet", null)
                return@launch
            }

            try {
                val key = app.applicationContext.getString(R.string.google_place_key_)
                val language = Lingver.getInstance().language
                val locationString = "${location.latitude},${location.longitude}"
                // The entries are passed to the repository unchanged, with "rankby" fixed to
                // "distance" and the caller's query sent as is, an empty string included.
                val map = hashMapOf(
                    "key" to key,
                    "query" to query,
                    "language" to language,
                    "location" to locationString,
                    "rankby" to "distance"
                )
                val response = repo.getNearbyLocations(map)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        placesResponse.value = Resource.success(response.body()!!)
                    else placesResponse.value = Resource.error(null, app.errorMessage(), null)
                } else {
                    // A non-2xx search, like the other map calls, ends with the generic error and
                    // no server message.
                    placesResponse.value = Resource.error(null, app.errorMessage(), null)
                }

            } catch (e: Exception) {
                // Any exception, including a failure to read the key or the language, ends up in
                // this catch and becomes the generic error.
                e.printStackTrace()
                placesResponse.value = Resource.error(null, app.errorMessage(), null)
            }
        }
    }
}

/*
 * Fetches configuration, cities, banks, info pages, notifications and rates from the backend
 * through a shared repository and publishes each outcome as a Resource on LiveData for screens to
 * observe. Every fetch method launches a coroutine in viewModelScope, sets loading first, checks
 * connectivity and then sets one success or error value on its stream. Some streams are shared:
 * infoResponse receives results from getAppInfo, contact and deleteNotification, and dataResponse
 * receives results from getNotifications and getRates, so an observer sees whichever call finished
 * last. Calls that build user-specific paths read the stored "user" object from Hawk, so a user
 * must be saved there before those calls run. A separate local list holds notification data that
 * callers push in and read back.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.BankBase
import com.eldarel.pinkapp.data.model.base.CityBase
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.repository.GeneralRepo
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.haveNetworkConnection
import com.orhanobut.hawk.Hawk
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch

class GeneralViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Repository singleton obtained once; every network call in this class goes through it.
     */
    private var repo = GeneralRepo.getInstance()

    /**
     * Each stream carries loading, then either success with the parsed body or error with a
     * message; the literal "internet" message marks the no-connection case so observers can tell
     * it apart from the text of errorMessage(app).
     */
    var configResponse = MutableLiveData<Resource<ConfigBase>>()
    var cityResponse = MutableLiveData<Resource<CityBase>>()
    var infoResponse = MutableLiveData<Resource<InfoBase>>()
    var dataResponse = MutableLiveData<Resource<ListDataBase>>()
    var banksResponse = MutableLiveData<Resource<BankBase>>()

    /**
     * Local list that no network call touches; only updateNotificationsData changes it.
     */
    private val data = MutableLiveData<List<ListDataBase?>>()

    init {
        // Starts as an empty list rather than unset, so an observer gets a non-null list as soon
        // as it subscribes.
        data.value = emptyList()
    }

    fun getConfig() {
        // viewModelScope runs on the main dispatcher, which is why the LiveData values can be
        // assigned directly instead of posted; the coroutine is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // Loading is set before the connectivity check, so even offline observers see loading
            // followed by the "internet" error.
            configResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val response = repo.getConfig()
                    // A successful status with a null body is still reported as an error with the
                    // generic message.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            configResponse.value = Resource.success(response.body()!!)
                        } else {
                            configResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        // For a non-success status the error body text is parsed into the same
                        // response type and its responseMessage is shown; any exception thrown
                        // while reading or parsing it is caught below and reported with the
                        // generic message.
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), ConfigBase::class.java
                        )
                        configResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    configResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                // Offline path: no request is made at all.
                configResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Same loading, connectivity and success-or-error sequence as getConfig, differing only in the
     * repository call and the CityBase body type.
     */
    fun getCities() {
        viewModelScope.launch {
            cityResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val response = repo.getCities()
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            cityResponse.value = Resource.success(response.body()!!)
                        } else {
                            cityResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), CityBase::class.java
                        )
                        cityResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    cityResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                cityResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Same sequence as getConfig for the bank list, using BankBase for both the success body and
     * the parsed error body.
     */
    fun getBanks() {
        viewModelScope.launch {
            banksResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val response = repo.getBanks()
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            banksResponse.value = Resource.success(response.body()!!)
                        } else {
                            banksResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), BankBase::class.java
                        )
                        banksResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    banksResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                banksResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * identifier selects which info page to load; the result goes to infoResponse.
     */
    fun getAppInfo(identifier: String) {
        viewModelScope.launch {
            infoResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    // Falls back to "captain" when no user is stored, so these pages can load
                    // without a saved user; otherwise the stored user's userType prefixes the
                    // path.
                    var type = "captain"
                    if (Hawk.contains("user")){
                        type = Hawk.get<User>("user").userType
                    }
                    // Example: identifier "rules" with no stored user gives
                    // "captain/get_rules_page"; an unrecognised identifier gives an empty path,
                    // which is still sent to the repository.
                    val url = when (identifier) {
                        "polices" -> "$type/get_polices_page"
                        "rules" -> "$type/get_rules_page"
                        "about" -> "$type/get_about_app_page"
                        else -> ""
                    }
                    val response = repo.getAppInfo(url)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            infoResponse.value = Resource.success(response.body()!!)
                        } else {
                            infoResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), InfoBase::class.java
                        )
                        infoResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    infoResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                infoResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Sends a contact form and reports through infoResponse, the same stream used by getAppInfo
     * and deleteNotification.
     */
    fun contact(body: HashMap<String, String>) {
        viewModelScope.launch {
            infoResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    // Unlike getAppInfo there is no fallback here: the stored user must exist, and
                    // any failure reading it ends in the generic error from the catch below.
                    val user = Hawk.get<User>("user")
                    // Writes into the caller's map, so the passed map is modified and any existing
                    // user_id entry is overwritten.
                    body["user_id"] = user.id.toString()

                    val response = repo.contact(body)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            infoResponse.value = Resource.success(response.body()!!)
                        } else {
                            infoResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), InfoBase::class.java
                        )
                        infoResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    infoResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                infoResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Loads the stored user's notifications into dataResponse.
     */
    fun getNotifications() {
        viewModelScope.launch {
            dataResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val user = Hawk.get<User>("user")
                    // The path is the user's userType followed by "/get_user_notifications".
                    val url = user.userType + "/get_user_notifications"
                    val response = repo.getNotifications(url, user.id)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            dataResponse.value = Resource.success(response.body()!!)
                        } else {
                            dataResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), ListDataBase::class.java
                        )
                        dataResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only this method maps ConnectException and SocketTimeoutException to the
                    // "internet" message; any other exception gets the generic text.
                    if (e is ConnectException || e is SocketTimeoutException) {
                        dataResponse.value = Resource.error(null, "internet", null)
                    } else {
                        dataResponse.value = Resource.error(null, errorMessage(app), null)
                    }
                }
            } else {
                dataResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Deletes one notification by id; the result is reported on infoResponse, not on dataResponse.
     */
    fun deleteNotification(id: Int) {
        viewModelScope.launch {
            infoResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val user = Hawk.get<User>("user")
                    // Path is built from the stored user's userType, so a saved user is required.
                    val url = user.userType + "/delete_notification"

                    val response = repo.deleteNotification(url, id)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            infoResponse.value = Resource.success(response.body()!!)
                        } else {
                            infoResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), InfoBase::class.java
                        )
                        infoResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    infoResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                infoResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Loads rates into dataResponse, the same stream getNotifications uses.
     */
    fun getRates() {
        viewModelScope.launch {
            dataResponse.value = Resource.loading(null)
            if (app.applicationContext.haveNetworkConnection()) {
                try {
                    val user = Hawk.get<User>("user")
                    val url = user.userType + "/get_rates"
                    // Arguments go in the order id, then path, the reverse of getNotifications.
                    val response = repo.getRates(user.id, url)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            dataResponse.value = Resource.success(response.body()!!)
                        } else {
                            dataResponse.value = Resource.error(null, errorMessage(app), null)
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.string(), ListDataBase::class.java
                        )
                        dataResponse.value = Resource.error(null, error.responseMessage, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dataResponse.value = Resource.error(null, errorMessage(app), null)
                }
            } else {
                dataResponse.value = Resource.error(null, "internet", null)
            }
        }
    }

    /**
     * Exposes the local list as read-only LiveData.
     */
    fun getNotificationsData(): LiveData<List<ListDataBase?>> {
        return data
    }

    val notificationsData @JvmName("notificationsDataLive") get() = getNotificationsData()

    /**
     * Replaces the whole list with a one-element list holding value, so earlier entries are
     * dropped; setting value directly means this must run on the main thread.
     */
    fun updateNotificationsData(value: ListDataBase) {
        data.value = listOf(value)
    }
}

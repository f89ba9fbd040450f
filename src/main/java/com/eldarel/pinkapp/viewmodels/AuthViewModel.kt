package com.eldarel.pinkapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.UserBase
import com.eldarel.pinkapp.data.repository.AuthRepo
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.haveNetworkConnection
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toPart
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Takes the Application so it can check connectivity and build localized error text from
 * applicationContext without holding an Activity, which could outlive its screen.
 */
class AuthViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Taken from AuthRepo.getInstance() rather than created here, so every method in this class
     * talks to the same repository object.
     */
    private var repo: AuthRepo = AuthRepo.getInstance()

    /**
     * Shared result channel for login, forgetPassword, updateProfile, checkNewMobile,
     * changePassword, checkUserMobile and completeCaptainProfile. A screen observing it sees the
     * latest of these calls, whichever it was.
     */
    var userResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Written only by logout.
     */
    var logoutResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Shared by checkForgotCode, activateNewMobile, activateMobileUser and activateMobileCaptain,
     * which all submit a mobile verification code or a new-mobile body.
     */
    var userActivatedResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Shared by resendForgetCode, resendCodeUser and resendCodeCaptain.
     */
    var resendResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Written only by resetPassword.
     */
    var resetPassResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Shared by registerUser and registerCaptain, so both registration screens can observe the
     * same field.
     */
    var registerUserResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Written only by updateStatus.
     */
    var statusResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()
    /**
     * Written only by updateLocation, and only when that method gets past its stored-user and
     * captain checks.
     */
    var locationResponse: MutableLiveData<Resource<UserBase>> = MutableLiveData()

    /**
     * Sends mobile, password, location and the optional stored push token in one request. Unlike
     * the other methods, an HTTP error here keeps the parsed error object as the Resource data,
     * not just its message.
     */
    fun login(mobile: String, password: String, location: LatLng) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly, rather than
            // with postValue, is allowed here. Observers get loading before any network work
            // starts.
            userResponse.value = Resource.loading(data = null)
            // The error message is the fixed string "internet" rather than errorMessage(app),
            // which lets an observer tell a missing connection apart from a failed request.
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // The token stays null when no "fcm_token" has been stored, and the repo is then
                // given null for it.
                var token: String? = null
                if (Hawk.contains("fcm_token")) {
                    token = Hawk.get<String>("fcm_token")
                }
                log(" key = $token")
                // A Retrofit-style Response is returned instead of throwing on HTTP errors, so the
                // code below branches on isSuccessful (a 2xx status) itself.
                val response = repo.login(mobile, password, location, token)
                if (response.isSuccessful) {
                    // A 2xx response can still carry no body, for example a 204. That case is
                    // reported with the generic message instead of a success holding null.
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    // The error body can be read as a string only once. If it is missing, Gson
                    // returns null, and reading responseMessage on the next line then throws,
                    // which the catch below turns into the generic error.
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    // Passes the whole parsed UserBase as data so observers can read more than the
                    // message and the field errors.
                    userResponse.value =
                        Resource.error(errorResponse, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                // This catch collects network failures, JSON parse errors and null dereferences
                // from the lines above into a single generic error.
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Logs out the stored user with a request whose path depends on that user's type.
     */
    fun logout() {
        viewModelScope.launch {
            logoutResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                logoutResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Needs a "user" entry in Hawk; the id and userType used below come from it.
                val user: User = Hawk.get("user")
                // The path is the user type plus "/logout". For a stored userType of "captain" the
                // request goes to "captain/logout".
                val response = repo.logout("${user.userType}/logout", user.id)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        logoutResponse.value = Resource.success(response.body()!!)
                    else
                        logoutResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    // Only the message and the field errors are kept here; data is null, unlike in
                    // login.
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    logoutResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logoutResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Starts password recovery for a mobile number. The result lands on userResponse, the same
     * field login uses, so a screen running both sees them in turn.
     */
    fun forgetPassword(mobile: String) {
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // No stored user is needed, because recovery runs before anyone is signed in.
                val response = repo.forgetPassword(mobile)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Asks again for the recovery code sent for this mobile. The result is posted to
     * resendResponse, alongside the two other resend methods.
     */
    fun resendForgetCode(mobile: String) {
        viewModelScope.launch {
            resendResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                resendResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Calls the recovery-specific resend endpoint, not resendCodeUser or
                // resendCodeCaptain.
                val response = repo.resendForgetCode(mobile)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        resendResponse.value = Resource.success(response.body()!!)
                    else
                        resendResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    resendResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resendResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Checks a recovery code against a mobile number. The code is an Int, so leading zeros typed
     * by the user are lost before it is sent.
     */
    fun checkForgotCode(mobile: String, code: Int) {
        viewModelScope.launch {
            userActivatedResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userActivatedResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // The repo method here is checkPasswordCode; the result shares
                // userActivatedResponse with the activation methods.
                val response = repo.checkPasswordCode(mobile, code)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userActivatedResponse.value = Resource.success(response.body()!!)
                    else
                        userActivatedResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userActivatedResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userActivatedResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Sends the new password and its confirmation unchanged. Nothing here compares them, so any
     * mismatch can only be reported by the server as an error response.
     */
    fun resetPassword(mobile: String, password: String, password_confirmation: String) {
        viewModelScope.launch {
            resetPassResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                resetPassResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Identified by mobile only, with no stored user or token, since the user is not
                // signed in during recovery.
                val response = repo.resetPassword(mobile, password, password_confirmation)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        resetPassResponse.value = Resource.success(response.body()!!)
                    else
                        resetPassResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    resetPassResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resetPassResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Edits the signed-in user's profile with the caller's field map. The map is changed in place:
     * user_id is added to it, replacing any value the caller had put there.
     */
    fun updateProfile(body: HashMap<String, String>) {
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                val user: User = Hawk.get("user")
                // Done inside the coroutine, so the caller's map changes some time after this
                // method returns, not at the moment of the call.
                body["user_id"] = user.id.toString()
                // The path is userType plus "/update_profile", and the stored token authenticates
                // the request.
                val response =
                    repo.updateProfile("${user.userType}/update_profile", user.token, body)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }


    /**
     * Asks whether a new mobile number can be used by the signed-in user. The user id is sent as
     * its own argument rather than in a map.
     */
    fun checkNewMobile(mobile: String) {
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                val user: User = Hawk.get("user")
                // The path is userType plus "/check_mobile_update"; for userType "user" that gives
                // "user/check_mobile_update".
                val response =
                    repo.checkNewMobile(
                        "${user.userType}/check_mobile_update",
                        user.token,
                        mobile, user.id)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }


    /**
     * Confirms a mobile change with the caller's map. Like updateProfile, it writes user_id into
     * that same map, and its result goes to userActivatedResponse, not userResponse.
     */
    fun activateNewMobile(body: HashMap<String, String>) {
        viewModelScope.launch {
            userActivatedResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userActivatedResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                val user: User = Hawk.get("user")
                body["user_id"] = user.id.toString()
                // The path is userType plus "/update_mobile" and uses the stored token.
                val response =
                    repo.activateNewMobile("${user.userType}/update_mobile", user.token, body)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userActivatedResponse.value = Resource.success(response.body()!!)
                    else
                        userActivatedResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userActivatedResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userActivatedResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Changes the signed-in user's password. The body map gets user_id added in place, so whatever
     * password fields the caller put in are sent together with it.
     */
    fun changePassword(body: HashMap<String, String>) {
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                val user: User = Hawk.get("user")
                body["user_id"] = user.id.toString()
                // The path is userType plus "/change_password", so users and captains reach
                // different endpoints through the same method.
                val response = repo.changePassword(
                    "${user.userType}/change_password",
                    user.token, body
                )
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Checks a mobile number without a signed-in user, for example before registration. The result
     * goes to the shared userResponse.
     */
    fun checkUserMobile(mobile: String) {
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // No Hawk access here, so this works before any "user" entry exists.
                val response = repo.checkUserMobile(mobile)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Submits the activation code for a mobile number on the user-side endpoint.
     * activateMobileCaptain does the same for captains and posts to the same LiveData.
     */
    fun activateMobileUser(mobile: String, code: Int) {
        viewModelScope.launch {
            userActivatedResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userActivatedResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Like checkForgotCode, the code travels as an Int.
                val response = repo.activateMobileUser(mobile, code)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userActivatedResponse.value = Resource.success(response.body()!!)
                    else
                        userActivatedResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userActivatedResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userActivatedResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Resends the activation code on the user-side endpoint. The result shares resendResponse with
     * the recovery and captain resends.
     */
    fun resendCodeUser(mobile: String) {
        viewModelScope.launch {
            resendResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                resendResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Only the mobile is sent; no stored user or token is involved.
                val response = repo.resendCodeUser(mobile)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        resendResponse.value = Resource.success(response.body()!!)
                    else
                        resendResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    resendResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resendResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Registers a user with the caller's field map plus the push token, if one is stored. The map
     * is passed on as given and is not changed here.
     */
    fun registerUser(body: HashMap<String, String>) {
        viewModelScope.launch {
            registerUserResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                registerUserResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                var token: String? = null
                // Same optional token lookup as in login. Without a stored token, registration
                // still goes ahead with null.
                if (Hawk.contains("fcm_token")) {
                    token = Hawk.get<String>("fcm_token")
                }
                val response =
                    repo.registerUser(token, body)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        registerUserResponse.value = Resource.success(response.body()!!)
                    else
                        registerUserResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    registerUserResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registerUserResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Reports the signed-in user's online state. The Boolean is sent as an integer flag.
     */
    fun updateStatus(online: Boolean) {
        viewModelScope.launch {
            // Each toggle posts loading first, so several quick toggles each run their own
            // request, and statusResponse ends with whichever finishes last.
            statusResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                statusResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                val user: User = Hawk.get("user")
                val response =
                    repo.updateStatus(
                        user.token,
                        user.id,
                        if (online) 1 else 0)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        statusResponse.value = Resource.success(response.body()!!)
                    else
                        statusResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    statusResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                statusResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Captain version of activateMobileUser. It hits a different repo method but posts to the same
     * userActivatedResponse.
     */
    fun activateMobileCaptain(mobile: String, code: Int) {
        viewModelScope.launch {
            userActivatedResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userActivatedResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Only the repo call differs from activateMobileUser; the way the response is
                // handled is the same.
                val response = repo.activateMobileCaptain(mobile, code)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userActivatedResponse.value = Resource.success(response.body()!!)
                    else
                        userActivatedResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userActivatedResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userActivatedResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Captain version of resendCodeUser, posting to the shared resendResponse.
     */
    fun resendCodeCaptain(mobile: String) {
        viewModelScope.launch {
            resendResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                resendResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                // Calls the captain-side resend endpoint.
                val response = repo.resendCodeCaptain(mobile)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        resendResponse.value = Resource.success(response.body()!!)
                    else
                        resendResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    resendResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resendResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Captain version of registerUser. It posts to registerUserResponse too, so the result looks
     * the same to observers as a user registration.
     */
    fun registerCaptain(body: HashMap<String, String>) {
        viewModelScope.launch {
            registerUserResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                registerUserResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                var token: String? = null
                if (Hawk.contains("fcm_token")) {
                    token = Hawk.get<String>("fcm_token")
                }
                // Receives the same nullable push token as registerUser.
                val response = repo.registerCaptain(token, body)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        registerUserResponse.value = Resource.success(response.body()!!)
                    else
                        registerUserResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    // Logs the field errors before posting them. If the error body could not be
                    // parsed, this line throws and the catch posts the generic error instead.
                    log("${errorResponse.errors}")
                    registerUserResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registerUserResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Sends captain profile fields and files as one multipart request. Text fields and files
     * arrive in separate maps, and each file is sent under its map key.
     */
    fun completeCaptainProfile(body: HashMap<String, String>, files: HashMap<String, File?>) {
        // These logs run on the caller's thread before the coroutine starts, so the body is
        // printed even when there is no connection.
        log("---------------------------------------------------------------")
        log(body.toString())
        viewModelScope.launch {
            userResponse.value = Resource.loading(data = null)
            if (!haveNetworkConnection(app.applicationContext)) {
                userResponse.value = Resource.error(data = null, "internet", null)
                return@launch
            }

            try {
                var token: String? = null
                if (Hawk.contains("fcm_token")) {
                    token = Hawk.get<String>("fcm_token")
                }
                // Each text value becomes a form-typed RequestBody under the same key, which is
                // the shape a multipart part map expects.
                val map = HashMap<String, RequestBody>()
                body.forEach {
                    map[it.key] = it.value.toRequestBody(MultipartBody.FORM)
                }
                val parts: MutableList<MultipartBody.Part> = ArrayList()
                // Builds one part per file entry through the toPart extension, named by its key. A
                // null File makes the non-null assertion throw, so the whole call ends in the
                // generic error and nothing is sent.
                for ((key, value) in files) {
                    parts.add(value?.toPart(key)!!)
                }
                // The push token goes along with the fields and files, as in the registration
                // methods.
                val response = repo.completeCaptainProfile(token, map, parts)
                if (response.isSuccessful) {
                    if (response.body() != null)
                        userResponse.value = Resource.success(response.body()!!)
                    else
                        userResponse.value =
                            Resource.error(data = null, errorMessage(app), null)

                } else {
                    val errorResponse =
                        Gson().fromJson(response.errorBody()?.string(), UserBase::class.java)
                    userResponse.value =
                        Resource.error(data = null, errorResponse.responseMessage,  errorResponse.errors)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userResponse.value =
                    Resource.error(data = null, errorMessage(app), null)
            }
        }
    }

    /**
     * Sends the stored captain position for the stored user. It only runs when both Hawk entries
     * exist and the user type is exactly "captain".
     */
    fun updateLocation() {
        // These Hawk checks run on the caller's thread before any coroutine starts. When a check
        // fails the method returns quietly, and locationResponse does not even get a loading
        // value.
        if (Hawk.contains("user") && Hawk.contains("captain_location")) {
            // The position is read from storage rather than passed in, so callers must have saved
            // "captain_location" beforehand.
            val location: LatLng = Hawk.get("captain_location")
            val user: User = Hawk.get("user")
            // The comparison is exact and case-sensitive: a stored userType of "Captain" would
            // skip the request.
            if (user.userType == "captain") {

                viewModelScope.launch {
                    locationResponse.value = Resource.loading(data = null)
                    if (!haveNetworkConnection(app.applicationContext)) {
                        locationResponse.value = Resource.error(data = null, "internet", null)
                        return@launch
                    }

                    try {
                        // Sends the stored token, the user id and the stored LatLng in one call.
                        val response = repo.updateLocation(user.token, user.id, location)
                        if (response.isSuccessful) {
                            if (response.body() != null)
                                locationResponse.value = Resource.success(response.body()!!)
                            else
                                locationResponse.value =
                                    Resource.error(data = null, errorMessage(app), null)

                        } else {
                            // The same error-body parsing as elsewhere. A missing or unreadable
                            // body leads to the generic error through the catch below.
                            val errorResponse =
                                Gson().fromJson(
                                    response.errorBody()?.string(),
                                    UserBase::class.java
                                )
                            locationResponse.value =
                                Resource.error(
                                    data = null,
                                    errorResponse.responseMessage,
                                    errorResponse.errors
                                )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        locationResponse.value =
                            Resource.error(data = null, errorMessage(app), null)
                    }
                }
            }
        }
    }

}

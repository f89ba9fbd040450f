/*
 * Exposes the order workflow to screens as LiveData of Resource wrappers: placing orders, checking
 * coupons, listing and loading orders, accepting, rejecting, cancelling, starting, finishing,
 * invoicing, paying, rating, and push messages to the other party of an order. Every action method
 * follows the same path: launch in viewModelScope, post loading, stop early with an "internet"
 * error when offline, read the User saved in Hawk under "user", call OrderRepo, then post success,
 * a parsed server error or a generic message. Several actions share one LiveData, so whichever
 * call finishes last decides what observers see. Observers must be attached before calling an
 * action, or they only receive its final value.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.CouponBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.haveNetworkConnection
import com.eldarel.pinkapp.utill.extentions.isNull
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toPart
import com.fenriren.eventlivedata.MutableEventLiveData
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Open, and every response field is open, so subclasses can replace individual streams. Each
 * action method needs a User already stored in Hawk under "user", because it reads id, token and
 * userType from it.
 */
open class OrderViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Taken from the singleton instance, so every OrderViewModel shares one repository.
     */
    private var repo: OrderRepo = OrderRepo.getInstance()
    /**
     * Shared by sendOrder, getOrderDetails, sendInvoice and rateOrder. If two of these run
     * together, the later loading, success or error value replaces the earlier one.
     */
    open var orderResponse = MutableLiveData<Resource<OrderBase>>()
    open var infoResponse = MutableLiveData<Resource<InfoBase>>()
    open var couponResponse = MutableLiveData<Resource<CouponBase>>()
    open var ordersResponse = MutableLiveData<Resource<ListDataBase>>()
    /**
     * Unlike the other response streams, this one is a MutableEventLiveData rather than a plain
     * MutableLiveData.
     */
    open var acceptResponse = MutableEventLiveData<Resource<OrderBase>>()
    open var rejectResponse = MutableLiveData<Resource<OrderBase>>()
    open var startResponse = MutableLiveData<Resource<OrderBase>>()
    open var finishResponse = MutableLiveData<Resource<OrderBase>>()
    open var paymentResponse = MutableLiveData<Resource<OrderBase>>()

    /**
     * Carries the push-send result from sendNotification. It is typed as GeocoderResultsBase
     * because that is the body type the repo's notify call hands back.
     */
    open var fcmResponse = MutableLiveData<Resource<GeocoderResultsBase>>()

    /**
     * Local cache of order list data, separate from ordersResponse. It changes only through
     * updateOrdersData.
     */
    private val data = MutableLiveData<List<ListDataBase>>()

    /**
     * Seeded with an empty list so that getOrdersData observers get a non-null list before any
     * update arrives.
     */
    init {
        data.setValue(emptyList())
    }

    /**
     * The caller's map is changed in place: "user_id" is added or overwritten before the order is
     * sent with the user's token. On an HTTP error, the server's message and its errors field are
     * both passed on.
     */
    fun sendOrder(body: HashMap<String, String>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue can be used directly here,
            // and observers see loading before any network work starts.
            orderResponse.setValue(Resource.loading(null))

            // The connectivity check happens before any request. "internet" is a marker string
            // that observers can tell apart from server or generic messages, not text meant for
            // display.
            if (!haveNetworkConnection(app.applicationContext)) {

                orderResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                // Any exception from this point on, including one from reading the stored user or
                // from the request, ends in the generic error branch at the bottom.
                val user = Hawk.get<User>("user")
                body["user_id"] = "${user.id}"

                val response = repo.sendOrder(user.token, body)


                // isSuccessful covers HTTP 2xx. A 2xx with an empty body is still reported as an
                // error, because observers expect success to carry data.
                if (response.isSuccessful) {

                    when {
                        response.body() != null -> orderResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> orderResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    // For non-2xx responses, the error body is read as text and parsed into the
                    // same OrderBase shape, so responseMessage and errors come from the server's
                    // JSON.
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    orderResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            errorResponse.errors
                        )
                    )

                }


            } catch (e: Exception) {
                // Network failures, JSON parse failures and missing stored user all end up here.
                // Observers get only errorMessage(app), with no field errors.
                e.printStackTrace()
                orderResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Validates a coupon for the stored user's id. It reports through couponResponse and passes
     * the server's errors on a non-2xx reply.
     */
    fun checkCoupon(coupon_code: String) {
        viewModelScope.launch {
            couponResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                couponResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                // Only the user id and the code are sent here; the token is not passed to this
                // call.
                val response = repo.checkCoupon(user.id, coupon_code)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> couponResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> couponResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, CouponBase::class.java)

                    couponResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            errorResponse.errors
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                couponResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Fetches the order list near a location. The endpoint path depends on the account type, so
     * the same call serves each kind of user.
     */
    fun getOrders(location: LatLng) {
        viewModelScope.launch {

            ordersResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                ordersResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                // For example, userType "captain" gives the path "captain/get_orders".
                val url = "${user.userType}/get_orders"

                val response = repo.getOrders(url, user.id, location.latitude, location.longitude)

                if (response.isSuccessful) {

                    when {
                        response.body() != null -> ordersResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> ordersResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, ListDataBase::class.java)

                    ordersResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()

                // A refused connection or a timeout is reported with the same "internet" marker as
                // the offline check. This covers a device that claims connectivity but cannot
                // reach the server; every other failure gets the generic message.
                if (e is ConnectException || e is SocketTimeoutException) {

                    ordersResponse.setValue(
                        Resource.error(
                            null,
                            "internet",
                            null
                        )
                    )
                } else {
                    ordersResponse.setValue(
                        Resource.error(
                            null,
                            errorMessage(app),
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads one order into the shared orderResponse. On an HTTP error only responseMessage is
     * passed on, and errors is dropped.
     */
    fun getOrderDetails(order_id: Int, location: LatLng) {
        viewModelScope.launch {

            orderResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                orderResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                // The role prefix works as in getOrders, for example "user/get_order_details".
                val url = "${user.userType}/get_order_details"

                val response = repo.getOrderDetails(
                    url,
                    order_id,
                    user.id,
                    location.latitude,
                    location.longitude
                )

                if (response.isSuccessful) {

                    when {
                        response.body() != null -> orderResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> orderResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    orderResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()

                orderResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Accepts an order with the user's token and id. On an HTTP error only the message is passed
     * on; errors is dropped.
     */
    fun acceptOrder(order_id: Int) {
        viewModelScope.launch {
            acceptResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                acceptResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")
                // The token is passed separately from the user id; the repo decides how each is
                // sent.
                val response = repo.acceptOrder(user.token, user.id, order_id)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> acceptResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> acceptResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    acceptResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                acceptResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Same flow as acceptOrder, reporting through rejectResponse.
     */
    fun rejectOrder(order_id: Int) {
        viewModelScope.launch {
            rejectResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                rejectResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")
                val response = repo.rejectOrder(user.token, user.id, order_id)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> rejectResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> rejectResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    rejectResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                rejectResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Cancels an order on the role-prefixed "cancel_order" path and reports through infoResponse,
     * which is typed InfoBase rather than OrderBase. The reason may be null and is passed through
     * unchanged.
     */
    fun cancelOrder(order_id: Int, reason: String?) {
        viewModelScope.launch {
            infoResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                infoResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")
                val url = "${user.userType}/cancel_order"

                // Both the role-based url and the token are sent, unlike getOrders, which sends no
                // token.
                val response = repo.cancelOrder(url, user.token, user.id, order_id, reason)

                if (response.isSuccessful) {

                    when {
                        response.body() != null -> infoResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> infoResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, InfoBase::class.java)

                    infoResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                infoResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Starts delivery and sends the current coordinates with the request. On an HTTP error, both
     * the message and the errors field reach observers.
     */
    fun startOrder(orderID: Int, location: LatLng) {
        viewModelScope.launch {
            startResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                startResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                val response = repo.startOrderDelivery(
                    user.token,
                    user.id,
                    orderID,
                    location.latitude,
                    location.longitude
                )


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> startResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> startResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    startResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            errorResponse.errors
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                startResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Mirrors startOrder for the end of delivery, reporting through finishResponse and keeping the
     * server's errors field.
     */
    fun finishOrder(orderID: Int, location: LatLng) {
        viewModelScope.launch {
            finishResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                finishResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                val response = repo.finishOrderDelivery(
                    user.token,
                    user.id,
                    orderID,
                    location.latitude,
                    location.longitude
                )


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> finishResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> finishResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    finishResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            errorResponse.errors
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                finishResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Uploads an invoice as a multipart request. Text fields go in a map of form parts and the
     * file goes as a separate part, and the result is posted to the shared orderResponse.
     */
    fun sendInvoice(orderID: Int, price: String, invoice: File) {
        viewModelScope.launch {
            orderResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                orderResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")

                // Each value becomes a RequestBody with the multipart form media type, so the
                // server receives it as plain form text, not JSON.
                val params = HashMap<String, RequestBody>()

                params["user_id"] =
                    "${user.id}".toRequestBody(MultipartBody.FORM)


                params["order_id"] =
                    "${orderID}".toRequestBody(MultipartBody.FORM)

                params["price"] =
                    price.toRequestBody(MultipartBody.FORM)

                // The file is sent under the part name "image"; the toPart extension builds the
                // part.
                val fileBody = invoice.toPart("image")

                val response = repo.sendOrderInvoice(user.token, params, fileBody)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> orderResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> orderResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    orderResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            errorResponse.errors
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                orderResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }


    /**
     * Confirms payment for an order and reports through paymentResponse. Only the message is
     * passed on when the server rejects it.
     */
    fun confirmPayment(order_id: Int) {
        viewModelScope.launch {
            paymentResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                paymentResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")
                val response = repo.confirmPayment(user.token, user.id, order_id)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> paymentResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> paymentResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    paymentResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                paymentResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Rates an order on the role-prefixed "rate_order" path and posts to the shared orderResponse.
     */
    fun rateOrder(orderID: Int, rate: Float, note: String?) {
        viewModelScope.launch {
            orderResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                orderResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {

                val user = Hawk.get<User>("user")
                val url = "${user.userType}/rate_order"

                val params = HashMap<String, String>()

                params["user_id"] = "${user.id}"
                params["order_id"] = "${orderID}"
                // toInt truncates toward zero, so a rating bar value of 4.5 is sent as "4" and 0.9
                // as "0".
                params["rate"] = "${rate.toInt()}"
                // The review is added only when a note is present, so an absent note leaves
                // "rate_review" out of the request entirely.
                if (!note.isNull())
                    params["rate_review"] = "$note"


                val response = repo.rateOrder(url, user.token, params)


                if (response.isSuccessful) {

                    when {
                        response.body() != null -> orderResponse.setValue(
                            Resource.success(
                                response.body()!!
                            )
                        )
                        else -> orderResponse.setValue(
                            Resource.error(
                                null,
                                errorMessage(app),
                                null
                            )
                        )
                    }
                    return@launch

                } else {
                    val errorJson = response.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorJson, OrderBase::class.java)

                    orderResponse.setValue(
                        Resource.error(
                            null,
                            errorResponse.responseMessage,
                            null
                        )
                    )

                }


            } catch (e: Exception) {
                e.printStackTrace()
                orderResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app),
                        null
                    )
                )
            }
        }
    }

    /**
     * Returns the cache as read-only LiveData, so outside code can observe it but cannot set it.
     */
    fun getOrdersData(): LiveData<List<ListDataBase>> {
        return data
    }

    /**
     * Replaces the whole list with a one-element list. Anything stored before is discarded, not
     * appended to.
     */
    fun updateOrdersData(value: ListDataBase) {
        data.value = listOf(value)
    }


    /**
     * Sends a chat push message to the other party of the order. The message is built as JSON with
     * a target device key, a "notification" section for display and a "data" section for the app.
     * The result goes to fcmResponse.
     */
    fun sendNotification(order: Order, message: String) {
        viewModelScope.launch {
            fcmResponse.setValue(Resource.loading(null))

            if (!haveNetworkConnection(app.applicationContext)) {

                fcmResponse.setValue(Resource.error(null, "internet", null))
                return@launch
            }
            try {
                // The authorization value is "key=" followed by six string resources joined in
                // order. The order of the parts matters.
                val authorization =
                    "key=" + app.applicationContext.getString(R.string.s_key_1) +
                            app.applicationContext.getString(R.string.s_key_2) +
                            app.applicationContext.getString(R.string.s_key_3) +
                            app.applicationContext.getString(R.string.s_key_4) +
                            app.applicationContext.getString(R.string.s_key_5) +
                            app.applicationContext.getString(R.string.s_key_6)

                val user = Hawk.get<User>("user")
                var deviceKey = ""


                // The recipient is the opposite party. A "user" account targets the captain's
                // device, and a "captain" account targets the ordering user's device. Any other
                // userType leaves deviceKey unchanged.
                when (user.userType) {
                    "user" -> deviceKey = order.captain.userDevice.deviceKey
                    "captain" -> deviceKey = order.userDevice.deviceKey
                }


                // The sender's first name becomes the title. "click_action" is set to "PinkApp" so
                // the receiving app can match it to the screen that handles the tap.
                val bundle: Bundle = bundleOf(
                    "title" to user.firstName.toString(),
                    "body" to message,
                    "sound" to "default",
                    "click_action" to "PinkApp"
                )


                // The data section repeats title and body and adds ids and the "Chat" action. The
                // receiver can then route to the right order chat even when it handles the message
                // itself.
                val dataBundle: Bundle = bundleOf(
                    "user_id" to user.id.toString(),
                    "order_id" to order.id.toString(),
                    "action" to "Chat",
                    "title" to user.firstName.toString(),
                    "body" to message,
                    "click_action" to "PinkApp"
                )


                val notifyData = JsonObject()

                // Every value is turned into a string through a template, so the ids and texts all
                // reach the JSON as strings.
                bundle.keySet().forEach {
                    notifyData.addProperty(it, "${bundle[it]}")
                }


                // This local JsonObject shadows the class field of the same name. The order list
                // cache is not touched here.
                val data = JsonObject()

                dataBundle.keySet().forEach {
                    data.addProperty(it, "${dataBundle[it]}")
                }




                // The final shape is {"to": deviceKey, "notification": {...}, "data": {...}}.
                val jsonObject = JsonObject().apply {
                    addProperty("to", deviceKey)
                    add("notification", notifyData)
                    add("data", data)
                }
                // The payload is logged twice: once through the log extension and once
                // pretty-printed through Logger.
                log("$jsonObject")

                Logger.json(jsonObject.toString())


                val response = repo.notify(authorization, jsonObject)

                if (response.isSuccessful) {
                    when {
                        response.body() != null
                        -> fcmResponse.setValue(Resource.success(response.body()!!))

                        else -> fcmResponse.setValue(Resource.error(null, errorMessage(app), null))
                    }
                    return@launch

                } else {

                    // Unlike the other actions, an HTTP error here is not parsed. Observers always
                    // get the generic message.
                    fcmResponse.setValue(Resource.error(null, errorMessage(app), null))

                }


            } catch (e: Exception) {
                e.printStackTrace()
                fcmResponse.setValue(
                    Resource.error(
                        null,
                        errorMessage(app), null
                    )
                )
            }
        }
    }


    /**
     * Member extension that converts a Bundle, including nested bundles and arrays, into an
     * org.json JSONObject. It returns null instead of throwing when a value cannot be stored.
     */
    fun Bundle.toJsonObject(): JSONObject? {
        return try {
            toJsonValue(this) as JSONObject
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Recursive converter. Bundles become JSONObject, object arrays become JSONArray, listed
     * primitives pass through, and anything else becomes its toString text. For example,
     * bundleOf("a" to 1, "b" to arrayOf("x"), "c" to 1.5f) gives {"a":1,"b":["x"],"c":"1.5"}.
     */
    @Throws(JSONException::class)
    private fun toJsonValue(value: Any?): Any? {
        if (value == null) return null
        if (value is Bundle) {
            val jsonObj = JSONObject()
            for (key in value.keySet()) {
                jsonObj.put(key, toJsonValue(value[key]))
            }
            return jsonObj
        } else if (value.javaClass.isArray) {
            val ls = value as Array<Any>
            val jsonArray = JSONArray()
            for (i in ls.indices) {
                jsonArray.put(i, toJsonValue(ls[i]))
            }
            return jsonArray
        } else if (value is String || value is Boolean || value is Int || value is Long || value is Double) {
            return value
        } else {
            return value.toString()
        }
    }


}

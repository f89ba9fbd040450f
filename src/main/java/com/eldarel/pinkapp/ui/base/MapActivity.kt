/*
 * Runs a map screen where the customer picks a start point and an end point, sees the route and
 * its price, chooses a payment type and a coupon, and sends the order. After sending, the screen
 * waits with a cancel option until a notification for the order moves it to order tracking. The
 * "request" intent extra chooses the ride flow or the delivery flow. currentStep, one of the STEPS
 * values, then decides what each button, back press and geocode result does. Observers registered
 * once in observe() write into shared fields such as startLocation, endLocation, deliveryDistance
 * and the coupon values, and setPrice derives totalPrice from them. The map is only requested
 * after LocationProvider reports a position, so mMap cannot be used before onMapReady.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.common.api.Status as GmsStatus
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.gson.reflect.TypeToken
import com.google.maps.android.PolyUtil
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.directions.Route
import com.eldarel.pinkapp.data.model.general.PaymentType
import com.eldarel.pinkapp.data.model.geocode.GeocodeResult
import com.eldarel.pinkapp.data.model.order.Address
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.databinding.DialogCancelBinding
import com.eldarel.pinkapp.databinding.LayoutDeliveryAddressesBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.address.DeliveryAddressAdapter
import com.eldarel.pinkapp.ui.general.PaymentMethodsAdapter
import com.eldarel.pinkapp.ui.general.SearchPlaceSheet
import com.eldarel.pinkapp.ui.orders.FollowOrderActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.utill.extentions.GsonUtil
import com.eldarel.pinkapp.utill.extentions.bitmapVector
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.invisible
import com.eldarel.pinkapp.utill.extentions.isNull
import com.eldarel.pinkapp.utill.extentions.isWhole
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.round
import com.eldarel.pinkapp.utill.extentions.roundFloat
import com.eldarel.pinkapp.utill.extentions.roundValue
import com.eldarel.pinkapp.utill.extentions.setMarginTop
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.toPx
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AddressViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.orhanobut.hawk.Hawk
import com.yariksoffice.lingver.Lingver
import java.util.HashMap
import kotlinx.coroutines.Dispatchers

class MapActivity : BaseActivity(), OnMapReadyCallback, NotifierSubscriber {
    /**
     * Holds the removal lambdas added in onStart; onStop calls unsubscribe on it so the
     * notification callback registered in onStart can be taken out again.
     */
    override var notifierToken = NotifierToken()


    lateinit var binding: ActivityMapBinding
    lateinit var mMap: GoogleMap
    /**
     * Cleared around camera moves made by the code itself, such as back presses and zooming to a
     * route. It is set true again after 1000 ms or when a geocode result arrives. It is public, so
     * it can be read outside this class.
     */
    var canGetAddress: Boolean = true
    /**
     * Created on the first move into step 3, or on returning to delivery step 2 with an end
     * already chosen. Later visits only move the existing marker.
     */
    var endMarker: Marker? = null
    var startMarker: Marker? = null
    /**
     * Assigned by drawPath; it stays uninitialised until the first route arrives, which drawPath
     * checks before removing the old line.
     */
    lateinit var polyline: Polyline
    /**
     * Set from the "request" extra in initialSetup. True selects the RIDE_STEP_* flow and the
     * "taxi" order type; false selects the DRIVER_STEP_* flow and "delivery". The default only
     * holds before initialSetup runs.
     */
    private var isRideRequest: Boolean = true
    /**
     * While true, a back press in step 4 opens the cancel dialog instead of leaving. Nothing in
     * this class sets it false.
     */
    var cancelAllowed: Boolean = true

    /**
     * Rebuilt by setPrice from deliveryDistance, the coupon and the configured tax. sendOrder
     * sends it as the "price" string.
     */
    private var totalPrice: Float = 0.0F
    /**
     * Route length in kilometres, taken from the first leg of the first route; for example, 10500
     * metres gives 10.5 before roundValue.
     */
    private var deliveryDistance: Float = 0F
    /**
     * Stays 0 until an order is created. The notification callback in onStart only reacts to
     * messages whose "order_id" equals this value.
     */
    var orderID: Int = 0

    /**
     * Display text for each point. It holds a cleaned geocode address, "lat, lng" when geocoding
     * finds nothing, or a saved address name. For freely picked points it is also sent as
     * from/to_address_info.
     */
    private var startAddressInfo: String = ""
    private var endAddressInfo: String = ""

    /**
     * A map or search pick replaces the start; so does a saved address chosen in RIDE_STEP_1.
     * Several flows use !! on it once step 1 is passed, so it must be set before moving on.
     */
    var startLocation: LatLng? = null
    /**
     * Fallback camera target until LocationProvider reports the device position. It is also the
     * centre passed to the place search sheet.
     */
    private var currentLocation: LatLng = LatLng(24.752548324575102, 46.78249108963908)
    /**
     * 0 means no coupon is applied: setPrice hides the coupon row and sendOrder leaves out
     * "coupon_id".
     */
    private var couponID: Int = 0
    private var couponValue: Float = 0F
    /**
     * Non-zero only when the point came from a saved address. Any map or search pick resets it to
     * 0, and sendOrder then sends coordinates and address text instead of only the id.
     */
    private var startAddressID: Int = 0
    private var endAddressID: Int = 0

    /**
     * The flow's state. initialSetup assigns it before any handler reads it; reading a lateinit
     * property before assignment throws.
     */
    lateinit var currentStep: STEPS

    /**
     * paymentID starts at 3 to match the payment type with id 3 that initPayments selects by
     * default. paymentIndex is then replaced by that type's position in the configured list.
     */
    private var paymentID: Int = 3
    private var paymentIndex: Int = 3
    private var paymentsList: List<PaymentType> = emptyList()
    /**
     * Once the user picks a payment type, later initPayments calls keep the picked picture and
     * name instead of resetting them to the default, for example after stepping back and forward
     * again.
     */
    private var paymentChanged: Boolean = false
    /**
     * Only the exact value "fixed" is treated as a fixed amount in setPrice; this default and
     * every other value count as a percentage.
     */
    private var couponType: String = "percent-fixed"
    /**
     * Replaced by map or search picks in the end-point step, or by a saved address. Route requests
     * and zoomToPath use !! on it.
     */
    var endLocation: LatLng? = null
    private var durationTxt: String = ""

    private val addressViewModel: AddressViewModel by viewModels()
    /**
     * Sends coupon checks, order creation and the cancel request; their results arrive through the
     * observers in observe().
     */
    internal val viewModel: OrderViewModel by viewModels()

    /**
     * Kept so a successful cancel response can dismiss it.
     */
    var cancelDialog: Dialog? = null
    lateinit var cancelDialogBinding: DialogCancelBinding
    /**
     * Started after an order is created. It is cancelled on a successful cancel, on hand-off to
     * tracking, when leaving step 4 and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * The saved address offered as a one-tap choice: the only address when there is exactly one,
     * otherwise the one flagged isDefault == 1.
     */
    var defaultAddress: Address? = null

    private var addressList: List<Address> = emptyList()

    private fun observe() {

        val listfruits = listOf("mira", "dana", "sami")

        for (fruit in listfruits) {
            print(fruit)
        }

        // Null data leaves the views untouched and an empty list hides the saved-address section.
        // A single address is shown directly. With several addresses, the one flagged isDefault ==
        // 1 sits behind an expandable button.
        addressViewModel.dataResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val addresses = it.data?.addresses
                    if (addresses != null) {
                        if (addresses.isNotEmpty()) {
                            addressList = addresses

                            // With exactly one address there is nothing to choose from, so the
                            // expand button is disabled, the arrow and the "all addresses" entry
                            // are hidden, and the address shows expanded.
                            if (addressList.size == 1) {
                                defaultAddress = addressList.first()
                                with(binding) {
                                    defaultAddress?.addressType?.image?.let {
                                        pic.setPhoto(it, this@MapActivity)
                                    }
                                    savedAddressTitle.text =
                                        defaultAddress?.name ?: defaultAddress?.addressType?.name
                                    savedAddressInfo.text = defaultAddress?.details
                                    savedAddressViewButton.disable()
                                    arrowAddress.invisible()
                                    addressView.visible()
                                    allAddress.gone()
                                    lineAddress3.gone()
                                }
                            } else {
                                // If no address has isDefault == 1, defaultAddress keeps its
                                // earlier value and the views stay as they were.
                                addressList.firstOrNull { p -> p.isDefault == 1 }?.let { address ->
                                    defaultAddress = address
                                    with(binding) {
                                        savedAddressViewButton.visible()
                                        addressView.gone()
                                        lineAddress1.visible()
                                        lineAddress2.visible()
                                        defaultAddress?.addressType?.image?.let {
                                            pic.setPhoto(it, this@MapActivity)
                                        }
                                        savedAddressTitle.text = defaultAddress?.name
                                        savedAddressInfo.text = defaultAddress?.details
                                    }
                                }
                            }
                        } else {
                            with(binding) {
                                savedAddressViewButton.gone()
                                addressView.gone()
                                lineAddress1.gone()
                                lineAddress2.gone()
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }

        // A valid coupon (isValid == 1) stores its id, amount and type, and the price is
        // recomputed at once. An invalid coupon only shows an alert; a coupon accepted earlier
        // stays applied.
        viewModel.couponResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }

                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        it.message,
                        it.errors,
                        this
                    ) {}
                }

                Status.SUCCESS -> {
                    loading.dismiss()
                    it.data?.coupon?.let { coupon ->
                        if (coupon.isValid == 1) { // available
                            couponID = coupon.id
                            couponValue = coupon.amount
                            couponType = coupon.couponType
                            setPrice(binding)
                            showSuccessAlert(getString(R.string.code_c_success))
                        } else { // not available
                            showErrorAlert(getString(R.string.coupon_invalid))

                        }
                    }
                }
            }
        }

        // On success, the step moves from 3 to 4 in whichever flow is active and the route details
        // give way to the searching view with a cancel button. The cancel countdown then starts.
        // The response must carry an order id for the !! to pass.
        viewModel.orderResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }

                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        it.message,
                        it.errors,
                        this
                    ) {}
                }

                Status.SUCCESS -> {

                    showSuccessAlert(getString(R.string.success_order_msg), false)

                    loading.dismiss()
                    orderID = it.data?.order?.id!!
                    // Only the two step-3 states advance. A success arriving in any other step
                    // still shows the alert and stores the id, but changes no views.
                    if (currentStep == STEPS.RIDE_STEP_3) {

                        currentStep = STEPS.RIDE_STEP_4
                        with(binding) {
                            searchingView.visible()
                            cancelButton.visible()
                            paymentView.gone()
                            timer.gone()
                            button.gone()

                            backButton.invisible()
                        }
                        startCountDown()
                    } else if (currentStep == STEPS.DRIVER_STEP_3) {

                        currentStep = STEPS.DRIVER_STEP_4

                        with(binding) {
                            searchingView.visible()
                            cancelButton.visible()
                            paymentView.gone()
                            timer.gone()
                            button.gone()

                            backButton.invisible()
                        }
                        startCountDown()
                    }
                }

            }
        }
        // Handles the cancel-order result: success closes the dialog, stops the countdown,
        // confirms with a toast and closes the screen.
        viewModel.infoResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }

                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        it.message,
                        it.errors,
                        this
                    ) {}
                }

                Status.SUCCESS -> {
                    loading.dismiss()

                    cancelDialog?.dismiss()
                    countDownTimer?.cancel()
                    toast(getString(R.string.order_canceled), this)

                    finish()
                }

            }
        }

        // The first route is drawn, and its first leg gives the distance and the duration text
        // before the price is recomputed. An empty legs list is caught and keeps the previous
        // distance and price. An empty route list only shows a long toast.
        addressViewModel.pathsResponse.observe(this) {

            when (it.status) {
                Status.SUCCESS -> {
                    val routes = it.data?.routes
                    if (routes != null) {
                        if (routes.isNotEmpty()) {
                            drawPath(routes.first())
                            try {
                                // Distance arrives in metres, so dividing by 1000 gives
                                // kilometres; 7350 becomes 7.35 before roundValue.
                                deliveryDistance =
                                    (routes.first().legs.first().distance.value.toFloat() / 1000)
                                        .roundValue()
                                log("deliveryDistance!!! = $deliveryDistance ")

                                durationTxt = routes.first().legs.first().duration.text
                                setPrice(binding)
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        } else {
                            toast(
                                "لم يتم العثور على طريق بين العناوين، اختر موقع آخر",
                                this,
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }

        // Any non-null result list, even an empty one, is bound to the point being chosen and ends
        // the spinner. It also turns address lookups back on if they were paused.
        addressViewModel.geocoderResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val result = it.data?.results
                    if (result != null) {
                        bindLocationAddress(result)
                        binding.progressLoc.gone()
                        if (!canGetAddress) {
                            canGetAddress = true
                        }
                    }
                }

                else -> {
                }
            }
        }

    }


    /**
     * Writes the geocode text into the start or end fields according to the flow and step; results
     * in steps 3 and 4 are ignored. With no results it falls back to the raw coordinates, for
     * example "12.5, 45.0".
     */
    private fun bindLocationAddress(result: List<GeocodeResult>) {
        if (isRideRequest) {
            when (currentStep) {
                STEPS.RIDE_STEP_1 -> {
                    if (result.isNotEmpty()) {
                        startAddressInfo = getFormattedAddress(result.first())
                        updateLocation(startAddressInfo)
                    } else {

                        startAddressInfo = "${startLocation?.latitude}, ${startLocation?.longitude}"
                        updateLocation(startAddressInfo)
                    }
                }

                STEPS.RIDE_STEP_2 -> {
                    if (result.isNotEmpty()) {
                        endAddressInfo = getFormattedAddress(result.first())
                        updateLocation(endAddressInfo)
                    } else {
                        endAddressInfo = "${endLocation?.latitude}, ${endLocation?.longitude}"
                        updateLocation(endAddressInfo)
                    }
                }
                else -> {}

            }

        } else {
            when (currentStep) {
                STEPS.DRIVER_STEP_1 -> {
                    if (result.isNotEmpty()) {
                        startAddressInfo = getFormattedAddress(result.first())
                        updateLocation(startAddressInfo)
                    } else {
                        startAddressInfo = "${startLocation?.latitude}, ${startLocation?.longitude}"
                        updateLocation(startAddressInfo)
                    }
                }

                STEPS.DRIVER_STEP_2 -> {
                    if (result.isNotEmpty()) {
                        endAddressInfo = getFormattedAddress(result.first())
                        updateLocation(endAddressInfo)
                    } else {
                        endAddressInfo = "${endLocation?.latitude}, ${endLocation?.longitude}"
                        updateLocation(endAddressInfo)
                    }
                }
                else -> {}

            }
        }


    }

    /**
     * Removes digit pairs separated by a space, then any whitespace followed by a digit, then
     * every remaining digit and every Latin letter, and trims the result. Traced: "Road 12, Area"
     * loses " 1", then "2", then all letters, leaving ",". Only text in other scripts and
     * punctuation survives.
     */
    private fun getFormattedAddress(address: GeocodeResult): String {
        val text = address.formattedAddress.replace("(\\d)\\s(\\d)".toRegex(), "")
            .replace("\\s\\d".toRegex(), "").replace("[0-9]".toRegex(), "")
            .replace("[a-zA-Z]".toRegex(), "").trimStart().trimEnd()
        log(text)
        return text

    }

    /**
     * The order matters. Observers are attached first, then initialSetup reads the intent and sets
     * isRideRequest and currentStep, and only then does the marker icon choice read isRideRequest.
     * The map is requested inside the location callback, so every map call waits on the device
     * position.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        window?.statusBarColor = Color.WHITE
        setContentView(binding.root)
        observe()
        initialSetup()
        initListeners()

        if (isRideRequest)
            binding.markerPic.setImageResource(R.drawable.ic_marker)
        else
            binding.markerPic.setImageResource(R.drawable.ic_end_pin)

        // The spinner stays until the first geocode result arrives.
        binding.progressLoc.visible()
        LocationProvider(this).getMyLocation {
            currentLocation = it
            initMap()
        }

    }


    /**
     * getMapAsync calls back onMapReady on this activity once the map exists; if the fragment is
     * absent, nothing happens.
     */
    private fun initMap() {
        val mapFragment =
            supportFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

    }

    /**
     * Bottom padding in pixels shifts the map's centre and controls up from the bottom edge: 100
     * in the ride flow and 320 in the delivery flow.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isScrollGesturesEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = true
        mMap.uiSettings.isZoomGesturesEnabled = true


        if (isRideRequest) {
            binding.myLocationButton.visible()
            mMap.setPadding(10, 0, 10, 100)
        } else {
            binding.myLocation2Button.visible()
            mMap.setPadding(10, 0, 10, 320)
        }

        zoomToLocation(currentLocation)
        // The centre pin appears only one second after the first camera animation starts.
        withDelay({
            binding.markerPic.visible()
        }, 1000L)

        // Camera-idle events go to a CameraIdleListener that is given this activity.
        mMap.setOnCameraIdleListener(CameraIdleListener(this))

    }

    /**
     * Stores a picked position as the start or end according to the step and clears the
     * saved-address id. A map pick starts a reverse geocode. A search pick only moves the camera
     * at zoom 21, because zoomToLocation ignores the 0F passed here. Steps 3 and 4 do nothing.
     */
    internal fun setTheLocation(latLng: LatLng, isFromSearch: Boolean = false) {
        if (isRideRequest) {
            when (currentStep) {

                STEPS.RIDE_STEP_1 -> {
                    startAddressID = 0
                    startLocation = latLng
                    if (isFromSearch) {
                        zoomToLocation(startLocation, 0F, isFromSearch)
                    } else {
                        setStartMarker()
                    }
                }
                STEPS.RIDE_STEP_2 -> {
                    endAddressID = 0
                    endLocation = latLng
                    if (isFromSearch) {
                        zoomToLocation(endLocation, 0F, isFromSearch)
                    } else {
                        setEndMarker()
                    }

                }
                else -> {}

            }

        } else {

            when (currentStep) {
                STEPS.DRIVER_STEP_1 -> {
                    startAddressID = 0
                    startLocation = latLng
                    if (isFromSearch) {
                        zoomToLocation(startLocation, 0F, isFromSearch)
                    } else {
                        setStartMarker()
                    }
                }

                STEPS.DRIVER_STEP_2 -> {
                    endAddressID = 0
                    endLocation = latLng
                    if (isFromSearch) {
                        zoomToLocation(endLocation, 0F, isFromSearch)
                    } else {

                        setEndMarker()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only requests the address for startLocation, which must be non-null; the result comes back
     * through geocoderResponse into bindLocationAddress.
     */
    private fun setStartMarker() {
        addressViewModel.getLocationAddress(startLocation!!)
    }


    private fun setEndMarker() {
        addressViewModel.getLocationAddress(endLocation!!)
    }

    /**
     * Fits both points with zero padding, then zooms out by 1.1 levels when that animation
     * finishes so the markers are not at the edge. If the first animation is cancelled, the extra
     * zoom-out is skipped. Both locations must be set.
     */
    private fun zoomToPath() {
        val builder = LatLngBounds.Builder()
        builder.include(startLocation!!)
        builder.include(endLocation!!)
        val bounds = builder.build()
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
        mMap.animateCamera(cu, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                mMap.animateCamera(CameraUpdateFactory.zoomBy(-1.1F))
            }

            override fun onCancel() {

            }
        })


    }

    /**
     * A null target is ignored. Search picks always use zoom 21; other calls use the given zoom,
     * 17 by default.
     */
    private fun zoomToLocation(
        latLng: LatLng?,
        zoom: Float = 17F,
        isFromSearch: Boolean = false,
    ) {
        latLng?.let { loc ->
            val cameraPosition =
                CameraPosition.Builder().target(loc).zoom(
                    if (isFromSearch) {
                        21F
                    } else {
                        zoom
                    }).build()

            mMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition)
            )
        }

    }

    /**
     * Aims the camera north of the point so the point sits below the screen centre. scale is
     * 2^zoom × 256 / 170, and the offset is 20% of the root height. At zoom 17 with a 2000 px
     * root, scale ≈ 197,379 and the offset is 400 px, so latitude rises by about 0.00203. The zoom
     * is read before the camera moves to 17.
     */
    private fun zoomToMarker(position: LatLng) {
        val mvPx = 170
        val scale: Double = Math.pow(2.0, mMap.cameraPosition.zoom.toDouble()) * 256 / mvPx

        val heightPx: Double = binding.root.height.toDouble()
        val offsetPx = (heightPx * 20.0 / 100.0)
        val offsetLat: Double = offsetPx / scale

        val target = LatLng(position.latitude + offsetLat, position.longitude)
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 17F), 1000, null)
    }

    /**
     * The "address_list" fragment result carries an Address as JSON under "my_address", sent by
     * MyAddressesDialogFragment. It is decoded and applied through setAddress; a missing key is
     * ignored.
     */
    private fun initListeners() {
        onElasticViewsClicked()
        supportFragmentManager.setFragmentResultListener(
            "address_list",
            this@MapActivity
        ) { _, bundle ->
            val output = bundle.getString("my_address")
            if (output != null) {
                val address =
                    GsonUtil.gson.fromJson<Address>(
                        output,
                        object : TypeToken<Address>() {}.type
                    )
                setAddress(address)
            }
        }


        // Done starts a coupon check only for non-blank text; blank input gets an inline error.
        // Every action returns true and so counts as handled, which is why the keyboard is hidden
        // by hand here.
        binding.couponInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (binding.couponInput.text.isNotBlank()) {
                        viewModel.checkCoupon(binding.couponInput.text.toString())
                        hideKeyboard(binding.root)
                    } else {
                        binding.couponInput.error = getString(R.string.req)
                        binding.couponInput.requestFocus()
                    }
                    true
                }

                else -> true
            }

        }

        // The inline error is cleared as soon as any text is typed.
        binding.couponInput.setTextWatcher {
            if (it.isNotEmpty()) {
                if (binding.couponInput.error != null) {
                    binding.couponInput.error = null
                }
            }
        }
    }

    /**
     * Requires the "request" extra; a missing extra throws. The exact value "Ride" starts the ride
     * flow and any other value the delivery flow. Ride goes straight to the start-point layout,
     * while delivery first shows a location picker with buttonStepOne.
     */
    private fun initialSetup() {
        intent.getStringExtra("request")!!.also {
            isRideRequest = (it == "Ride")
            currentStep = if (isRideRequest) {
                STEPS.RIDE_STEP_1
            } else {
                STEPS.DRIVER_STEP_1
            }
        }

        if (isRideRequest) {
            startNextStep(binding)
        } else {
            with(binding) {
                title.setText(R.string.pick_loc)
                locationLabel.setText(R.string.loc)
                searchLayout.visible()
                buttonStepOne.visible()
            }
        }

    }

    /**
     * The sheet is centred on currentLocation and passes the chosen position to setTheLocation as
     * a search pick.
     */
    private fun initSearch() {

        val addressBottomSheetDialog =
            SearchPlaceSheet(currentLocation) { l ->
                setTheLocation(l, isFromSearch = true)
            }
        addressBottomSheetDialog.show(supportFragmentManager, "")
    }

    /**
     * The label changes only when the 200 ms pulse ends, so the new text appears after the
     * animation.
     */
    private fun updateLocation(query: String) {
        YoYo.with(Techniques.Pulse)
            .duration(200)
            .onEnd(object : YoYo.AnimatorCallback {
                override fun call(animator: Animator?) {
                    binding.location.text = query
                }
            })
            .playOn(binding.currentLocView)
    }


    /**
     * Walks the flow back one step, restoring the title, label text, pin icon and camera of the
     * earlier step; only step 1 closes the screen. In step 4, back opens the cancel dialog, or,
     * when cancelling is not allowed, stops the timer and closes. The default back handling is
     * never called.
     */
    override fun onBackPressed() {
        with(binding) {
            when (currentStep) {
                STEPS.RIDE_STEP_1, STEPS.DRIVER_STEP_1 -> {
                    finish()
                }
                STEPS.RIDE_STEP_2 -> {
                    currentStep = STEPS.RIDE_STEP_1
                    // Address lookups are paused while the camera returns to the stored start, and
                    // resumed after 1000 ms.
                    canGetAddress = false
                    title.setText(R.string.set_start_point)
                    locationLabel.setText(R.string.start_point)
                    location.text = startAddressInfo
                    markerPic.visible()
                    markerPic.setImageResource(R.drawable.ic_marker)
                    zoomToMarker(startLocation!!)
                    withDelay({
                        canGetAddress = true
                    }, 1000L)
                }
                STEPS.RIDE_STEP_3 -> {
                    currentStep = STEPS.RIDE_STEP_2
                    // Leaving the route view turns zoom controls and gestures back on and returns
                    // to choosing the end point, showing the stored end text.
                    canGetAddress = false
                    mMap.uiSettings.isZoomControlsEnabled = true
                    mMap.uiSettings.isZoomGesturesEnabled = true
                    title.setText(R.string.set_end_point)
                    locationView.visible()
                    searchLayout.visible()
                    detailsView.gone()
                    location.text = endAddressInfo
                    markerPic.visible()
                    markerPic.setImageResource(R.drawable.ic_end_pin)
                    zoomToMarker(endLocation!!)
                    withDelay({
                        canGetAddress = true
                    }, 1000L)
                }
                STEPS.RIDE_STEP_4 -> {
                    if (cancelAllowed) {
                        cancelButton.performClick()
                    } else {
                        countDownTimer?.cancel()
                        finish()
                    }
                }
                STEPS.DRIVER_STEP_4 -> {
                    if (cancelAllowed)
                        cancelButton.performClick()
                    else {
                        countDownTimer?.cancel()
                        finish()
                    }
                }
                // Back from delivery step 2 restores the step-one padding and the pin and spinner
                // offsets, then slides the panel out. The callbacks given to YoYo act on the
                // binding at the animation's start and end.
                STEPS.DRIVER_STEP_2 -> {
                    currentStep = STEPS.DRIVER_STEP_1
                    myLocationButton.gone()
                    title.setText(R.string.pick_loc)
                    mMap.setPadding(50, 50, 50, 320)

                    markerPic.setMarginTop(0.toPx)
                    progressLoc.setMarginTop(0.toPx)
                    markerPic.setImageResource(R.drawable.ic_end_pin)
                    YoYo.with(Techniques.SlideOutDown).duration(350)
                        .onStart(HideScrollViewCallback(binding))
                        .onEnd(ShowStepOneCallback(binding))
                        .playOn(binding.content)
                }
                // Delivery step 2 cleared canGetAddress on the way forward. Here it is only set
                // true again after 1000 ms, with no pause first.
                STEPS.DRIVER_STEP_3 -> {
                    currentStep = STEPS.DRIVER_STEP_2
                    title.setText(R.string.set_end_point)
                    locationView.visible()
                    detailsView.gone()
                    markerPic.visible()

                    location.text = endAddressInfo
                    withDelay({
                        canGetAddress = true
                    }, 1000L)
                }


            }
        }

    }


    /**
     * onItemClick Events
     */
    private fun onElasticViewsClicked() {
        // The back button goes through onBackPressed, and locCard only advances once a start
        // position exists. Both location buttons re-centre on the last known device position.
        binding.backButton.onClick {
            onBackPressed()
        }
        binding.locCard.onClick {
            if (startLocation != null) {
                startNextStep(binding)
            }
        }
        binding.myLocationButton.onClick {
            zoomToLocation(currentLocation)
        }
        binding.myLocation2Button.onClick {
            zoomToLocation(currentLocation)

        }

    }

    /**
     * Always resets to RIDE_STEP_1 and the start-point layout. It fetches saved addresses only
     * while the list is empty and shifts the pin and spinner down by 70.toPx.
     */
    private fun startNextStep(binding: ActivityMapBinding) {
        currentStep = STEPS.RIDE_STEP_1
        with(binding) {

            title.setText(R.string.set_start_point)
            locationLabel.setText(R.string.start_point)
            markerPic.setImageResource(R.drawable.ic_marker)

            backButton.cardElevation = 0.toPx.toFloat()
            toolbar.setBackgroundColor(color(resources, R.color.white))

            locCard.gone()
            buttonStepOne.gone()
            searchLayout.visible()
            YoYo.with(Techniques.BounceInUp).duration(350).onStart(StartNextStepCallback(binding))
                .playOn(this.content)
            // -- get address list
            if (addressList.isEmpty()) {
                addressViewModel.getAddresses()
            }

            markerPic.setMarginTop(70.toPx)
            progressLoc.setMarginTop(70.toPx)
        }

    }

    /**
     * onItemClick Events
     */
    fun onViewClicked(view: View) {
        // Dispatches on view id. The main button's meaning depends on currentStep: go to the end
        // point, show the route and price, or send the order.
        with(binding) {
            when (view.id) {
                R.id.savedAddressViewButton -> {
                    // The arrow turns 180° to open and back to 0° to close; visibility changes
                    // only after the 200 ms rotation.
                    if (addressView.isShown) {
                        arrowAddress.animate().setDuration(200).rotation(0F)
                            .withEndAction(object : Runnable {
                                override fun run() {
                                    addressView.gone()
                                }
                            }).start()
                    } else {
                        arrowAddress.animate().setDuration(200).rotation(180F)
                            .withEndAction(object : Runnable {
                                override fun run() {
                                    addressView.visible()

                                }
                            }).start()


                    }
                }
                R.id.paymentButton -> {
                    if (payMethods.isShown) {
                        payMethods.gone()
                        arrow.animate().setDuration(200).rotation(0F)
                            .withEndAction(ShowVisaDefaultRunnable(binding)).start()
                    } else {
                        visaViewDefault.gone()
                        arrow.animate().setDuration(200).rotation(180F)
                            .withEndAction(object : Runnable {
                                override fun run() {
                                    payMethods.visible()
                                }
                            }).start()
                    }

                }
                R.id.savedAddress -> {
                    defaultAddress?.let { setAddress(it) }
                }
                R.id.allAddress -> {
                    MyAddressesDialogFragment(addressList).show(supportFragmentManager, "")

                }
                R.id.cancelButton -> {
                    // Cancelling needs cancelAllowed; otherwise only a toast is shown.
                    if (cancelAllowed) showDialog() else toast(getString(R.string.cant_cancel), this@MapActivity)
                }
                R.id.searchButton -> {
                    initSearch()
                }
                R.id.button -> {
                    when (currentStep) {
                        // Moving to RIDE_STEP_2 needs a start position or a saved start address.
                        // The end-point layout is applied by ShowEndPointCallback when the
                        // slide-in ends.
                        STEPS.RIDE_STEP_1 -> {
                            if (isStartSet()) {
                                currentStep = STEPS.RIDE_STEP_2
                                YoYo.with(Techniques.SlideInLeft)
                                    .duration(250)
                                    .onEnd(ShowEndPointCallback(binding, this@MapActivity))
                                    .playOn(binding.currentLocView)
                            } else {
                                showErrorAlert(getString(R.string.set_start_loc))
                            }

                        }

                        STEPS.RIDE_STEP_2 -> {

                            // Entering RIDE_STEP_3 places or moves the end marker and requests the
                            // route, which sets the distance and price when it arrives. It then
                            // fits the camera to both points, hides the centre pin and shows
                            // details, payment and the go button. setInfo fills the address rows
                            // and the payment list straight away.
                            if (isEndSet()) {
                                currentStep = STEPS.RIDE_STEP_3
                                if (endMarker != null) {
                                    endMarker!!.position = endLocation!!
                                } else {
                                    endMarker = mMap.addMarker(
                                        MarkerOptions()
                                            .position(endLocation!!)
                                            .icon(this@MapActivity.bitmapVector(R.drawable.ic_end_pin)),
                                    )
                                }
                                binding.myLocationButton.gone()
                                addressViewModel.getPaths(startLocation!!, endLocation!!)
                                zoomToPath()
                                binding.markerPic.gone()
                                mMap.uiSettings.isZoomControlsEnabled = false
                                title.setText(R.string.request_ride)
                                locationView.gone()
                                searchLayout.gone()
                                searchingView.gone()
                                cancelButton.gone()
                                detailsView.visible()
                                paymentView.visible()
                                timer.visible()
                                button.visible()
                                button.setText(R.string.go)
                                setInfo(binding)
                            } else {
                                showErrorAlert(getString(R.string.set_end_loc))
                            }

                        }

                        STEPS.RIDE_STEP_3 -> {
                            sendOrder()
                        }

                        // This step advances through buttonStepOne instead.
                        STEPS.DRIVER_STEP_1 -> {

                        }

                        // Same as the ride flow, but address lookups are paused before the camera
                        // fits the route, and the order-details input that sendOrder requires is
                        // shown. With no end set, nothing happens and no alert is shown.
                        STEPS.DRIVER_STEP_2 -> {
                            if (isEndSet()) {
                                currentStep = STEPS.DRIVER_STEP_3
                                canGetAddress = false
                                addressViewModel.getPaths(startLocation!!, endLocation!!)
                                zoomToPath()
                                if (endMarker != null) {
                                    endMarker!!.position = endLocation!!
                                } else {
                                    endMarker = mMap.addMarker(
                                        MarkerOptions()
                                            .position(endLocation!!)
                                            .icon(this@MapActivity.bitmapVector(R.drawable.ic_marker)),
                                    )
                                }
                                markerPic.gone()
                                title.setText(R.string.request_driver)
                                locationView.gone()
                                searchingView.gone()
                                cancelButton.gone()
                                detailsView.visible()
                                paymentView.visible()
                                timer.visible()
                                location.setText(R.string.go)
                                orderInputView.visible()
                                button.visible()
                                button.setText(R.string.go)
                                setInfo(binding)

                            }
                        }
                        STEPS.DRIVER_STEP_3 -> {
                            sendOrder()
                        }
                        else -> {}
                    }

                }
                R.id.buttonStepOne -> {
                    log(currentStep)
                    when (currentStep) {
                        STEPS.DRIVER_STEP_1 -> {
                            moveToStep2Driver()

                        }
                        else -> {}
                    }
                }
                // The expand and collapse runnables receive the binding and this activity.
                R.id.detailsViewButton -> {
                    if (detailsContent.isShown) {
                        arrowDetails.animate().setDuration(200).rotation(0F)
                            .withEndAction(CollapseDetailsRunnable(binding, this@MapActivity)).start()
                    } else {
                        arrowDetails.animate().setDuration(200).rotation(180F)
                            .withEndAction(ExpandDetailsRunnable(binding, this@MapActivity)).start()


                    }
                }
            }
        }
    }

    /**
     * Freezes the picked point as the start marker and switches the centre pin to choosing the end
     * point. If an end already exists, for example when coming back to this step, its marker is
     * restored and the route redrawn. Lookups are paused for 1000 ms around the camera fit.
     * Without a start, it only shows an alert.
     */
    private fun moveToStep2Driver() {
        if (isStartSet()) {
            currentStep = STEPS.DRIVER_STEP_2
            binding.apply {
                title.setText(R.string.set_end_point)
                locationLabel.setText(R.string.end_point)
                buttonStepOne.gone()
                //get address list
                if (addressList.isEmpty()) {
                    addressViewModel.getAddresses()
                }

                mMap.setPadding(10, 0, 10, 100)
                markerPic.setMarginTop(70.toPx)
                progressLoc.setMarginTop(70.toPx)
                markerPic.setImageResource(R.drawable.ic_marker)
                if (startMarker != null) {
                    startMarker!!.position = startLocation!!
                } else {
                    startMarker = mMap.addMarker(
                        MarkerOptions()
                            .position(startLocation!!)
                            .icon(this@MapActivity.bitmapVector(R.drawable.ic_end_pin)),
                    )
                }

                YoYo.with(Techniques.BounceInUp).duration(350)
                    .onStart(ContentVisibleCallback(binding)).playOn(this.content)
                if (endLocation != null) {
                    if (endMarker != null) {
                        endMarker!!.position = endLocation!!
                    } else {
                        //init marker
                        endMarker = mMap.addMarker(
                            MarkerOptions()
                                .position(endLocation!!)
                                .icon(this@MapActivity.bitmapVector(R.drawable.ic_marker)),
                        )
                    }
                    //draw the path; the camera's move to it picks no new end point
                    addressViewModel.getPaths(startLocation!!, endLocation!!)
                    // Cleared before zoomToPath moves the camera and set back after 1000 ms.
                    canGetAddress = false
                    zoomToPath()
                    withDelay({
                        canGetAddress = true
                    }, 1000L)
                }
            }


        } else {
            showErrorAlert(getString(R.string.set_start_loc))
        }

    }

    /**
     * Builds the form fields, all as strings. Each point is sent either as coordinates plus
     * address text with id "0", or as a saved-address id alone. For example, a saved start with id
     * 7 and a map-picked end give in_address_id=7, plus to_lat, to_lng, to_address_info and
     * out_address_id=0.
     */
    private fun sendOrder() {
        val input = hashMapOf<String, String>()
        input["price"] = totalPrice.toString()
        input["distance"] = deliveryDistance.toString()
        input["payment_type"] = "$paymentID"

        if (couponID != 0) {
            input["coupon_id"] = "$couponID"

        }

        if (startAddressID == 0) {
            input["from_lat"] = startLocation!!.latitude.toString()
            input["from_lng"] = startLocation!!.longitude.toString()
            input["from_address_info"] = startAddressInfo
            input["in_address_id"] = "$startAddressID"
        } else {
            input["in_address_id"] = "$startAddressID"
        }
        if (endAddressID == 0) {
            input["to_lat"] = endLocation!!.latitude.toString()
            input["to_lng"] = endLocation!!.longitude.toString()
            input["to_address_info"] = endAddressInfo
            input["out_address_id"] = "$endAddressID"
        } else {
            input["out_address_id"] = "$endAddressID"
        }
        // Delivery orders also need non-blank order details; otherwise an alert is shown and
        // nothing is sent.
        if (isRideRequest) {
            input["type"] = "taxi"
        } else {
            input["type"] = "delivery"
            if (binding.inputDetails.text.isNotBlank()) {
                input["order_details"] = binding.inputDetails.text.toString()
            } else {
                showErrorAlert(getString(R.string.order_details_error))
                return
            }
        }

        viewModel.sendOrder(input)
    }


    /**
     * Fills the summary rows from the current start and end text and rebuilds the payment list.
     */
    private fun setInfo(binding: ActivityMapBinding) {

        with(binding) {
            fromAddressView.addressName.setText(R.string.start_point)
            fromAddressView.addressDetails.text = startAddressInfo
            fromAddressView.addressDis.gone()

            toAddressView.addressName.setText(R.string.end_point)

            toAddressView.addressDetails.text = endAddressInfo
            toAddressView.addressDis.gone()
            initPayments()
        }

    }

    /**
     * Reads "config" from Hawk, which must already be stored. Delivery price = kilometerPrice ×
     * deliveryDistance. A coupon subtracts its fixed amount or a percentage of the delivery price.
     * Tax is a percentage of the undiscounted delivery price and is added on top. Example: 2 per
     * km over 10.5 km gives 21, a 10 percent coupon takes off 2.1 (18.9), and 15 percent tax adds
     * 3.15, giving 22.05 before roundFloat.
     */
    private fun setPrice(binding: ActivityMapBinding) {
        val configPrefs: ConfigBase = Hawk.get("config")
        // Once a price exists, the timer text is cleared and hidden.
        binding.timer.text = ""
        binding.timer.gone()


        val deliveryPrice = configPrefs.config.kilometerPrice.toFloat().times(deliveryDistance)
            .roundFloat()
        log("deliveryPrice = ${configPrefs.config.kilometerPrice.toFloat()} * $deliveryDistance = $deliveryPrice")
        log("tax = ${configPrefs.config.tax} %")
        log("coupon = $couponValue %")
        totalPrice = deliveryPrice
        if (couponID == 0) {
            binding.couponView.gone()
        } else {
            binding.couponView.visible()
            val couponPriceValue: Float = if (couponType == "fixed") {
                couponValue
            } else {
                val percentValue = deliveryPrice / 100 * couponValue
                log("couponPriceValue = $percentValue ")
                percentValue
            }
            // Whole amounts are shown without decimals (5.0 shows as "5"); other amounts go
            // through round.
            binding.couponPriceTxt.text = if (couponPriceValue.isWhole()) {
                withCurrency(
                    couponPriceValue.toInt()
                        .toString()
                )
            } else {
                withCurrency(couponPriceValue.round())
            }



            totalPrice = (deliveryPrice - couponPriceValue).roundFloat()
        }

        // A null, empty or exactly "0" tax string means no tax. Any other value must parse as a
        // float, or toFloat throws.
        val tax = if (configPrefs.config.tax.isNullOrEmpty() || (configPrefs.config.tax == "0")) {
            0F
        } else {
            configPrefs.config.tax.toFloat()
        }
        if (tax != 0F) {
            val taxPriceValue: Float = deliveryPrice / 100 * tax


            binding.taxView.visible()
            binding.taxPriceTxt.text = if (taxPriceValue.isWhole()) {
                withCurrency(
                    taxPriceValue.toInt()
                        .toString()
                )
            } else {
                withCurrency(taxPriceValue.round())
            }


            totalPrice = (totalPrice + taxPriceValue).roundFloat()

            log("taxPriceValue = $totalPrice")
        }


        binding.deliveryPriceTxt.text = if (deliveryPrice.isWhole()) {
            withCurrency(deliveryPrice.toInt().toString())
        } else {
            // A fractional delivery price is shown as its plain float text, for example 21.5.
            withCurrency("$deliveryPrice")
        }
        log("totalPrice = $totalPrice")
        binding.totalPriceTxt.text = if (totalPrice.isWhole()) {
            withCurrency(totalPrice.toInt().toString())
        } else {
            withCurrency(totalPrice.round())
        }
    }

    /**
     * Applies a saved address to the point being chosen. In RIDE_STEP_1 it is refused when it
     * equals the end, and in RIDE_STEP_2 when it equals the start; LatLng equality compares the
     * coordinates. In DRIVER_STEP_2 it is taken without that check and the camera does not move.
     * Other steps ignore it.
     */
    private fun setAddress(address: Address) {
        log(currentStep)
        when (currentStep) {
            STEPS.RIDE_STEP_1 -> {
                if (endLocation != null) {
                    if (endLocation == LatLng(address.lat, address.lng)
                    ) {
                        // show alert to inform end point is same same address
                        showErrorAlert(getString(R.string.same_address_error))
                        return
                    }
                }
                startAddressID = address.id
                startAddressInfo = address.name ?: address.addressType.name
                startLocation = LatLng(address.lat, address.lng)
                updateLocation(startAddressInfo)
                zoomToLocation(startLocation)

            }

            STEPS.RIDE_STEP_2 -> {


                if (startLocation == LatLng(address.lat, address.lng)
                ) {
                    // show alert to inform end point is same same address

                    showErrorAlert(getString(R.string.same_address_error))
                } else {
                    endAddressID = address.id
                    endAddressInfo = address.name ?: address.addressType.name
                    endLocation = LatLng(address.lat, address.lng)
                    updateLocation(endAddressInfo)
                    zoomToLocation(endLocation)

                }
            }
            STEPS.DRIVER_STEP_2 -> {
                endAddressID = address.id
                endAddressInfo = address.name ?: address.addressType.name
                endLocation = LatLng(address.lat, address.lng)
                updateLocation(endAddressInfo)

            }
            else -> {}
        }
    }

    /**
     * A saved-address id alone counts as set; otherwise a picked position is needed. isEndSet
     * below works the same way for the end point.
     */
    private fun isStartSet(): Boolean {
        return if (startAddressID != 0) {
            true
        } else {
            startLocation != null
        }

    }

    private fun isEndSet(): Boolean {
        return if (endAddressID != 0) {
            true
        } else {
            endLocation != null
        }

    }

    /**
     * Builds a new full-width dialog at the bottom each time, with the window behind dimmed to 50
     * percent. Back closes it, but a tap outside does not. The confirm button gets a
     * CancelOrderClickListener, and the response is handled by the infoResponse observer.
     */
    private fun showDialog() {
        cancelDialog = Dialog(this, R.style.FullScreenDialogStyle)
        cancelDialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window!!.setGravity(Gravity.BOTTOM)
            val windowParams = WindowManager.LayoutParams()
            windowParams.copyFrom(window!!.attributes)
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            windowParams.dimAmount = 0.5f
            window!!.attributes = windowParams
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            cancelDialogBinding = DialogCancelBinding.inflate(this@MapActivity.layoutInflater)
            setContentView(cancelDialogBinding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()

            cancelDialogBinding.apply {
                button.setOnClickListener(CancelOrderClickListener(this, this@MapActivity))

                dismissButton.setOnClickListener {
                    cancelDialog?.dismiss()
                }
            }

        }


    }

    /**
     * Runs a timer of userCancelTime seconds that ticks each second; 30 becomes 30,000 ms.
     * CancelCountDownTimer is given this activity and the config.
     */
    private fun startCountDown() {
        val configPrefs: ConfigBase = Hawk.get("config")
        countDownTimer = CancelCountDownTimer(
            this, configPrefs, 1000 * configPrefs.config.userCancelTime.toLong(), 1000
        ).start()
    }

    /**
     * Takes the payment types from the stored config and selects the one with id 3, which must
     * exist or the !! throws. A pick updates paymentID, the picture and the name, then closes the
     * list. The name is the Arabic one when the app language is "ar" and the English one
     * otherwise.
     */
    private fun initPayments() {
        val configPrefs: ConfigBase = Hawk.get("config")

        val myActivity = this@MapActivity
        //init recycler
        paymentsList = configPrefs.paymentTypes
        // indexOf finds the position of that type, for example 2 when it is third in the list.
        paymentIndex = paymentsList.indexOf(paymentsList.firstOrNull {
            it.id == 3
        }!!)

        val adapter = PaymentMethodsAdapter(
            paymentIndex,
            paymentsList,
            myActivity
        ) { position: Int ->
            paymentChanged = true

            paymentIndex = position
            paymentID = paymentsList[paymentIndex].id
            binding.defaultPayPic.setPhoto(paymentsList[paymentIndex].image, myActivity)
            binding.defaultPayName.text =
                if (Lingver.getInstance().getLanguage() == "ar") {
                    paymentsList[paymentIndex].name
                } else {
                    paymentsList[paymentIndex].nameEn
                }
            binding.payMethods.gone()
            binding.arrow.animate().setDuration(200).rotation(0F)
                .withEndAction(VisaViewVisibleRunnable(binding)).start()
        }

        binding.recycler.adapter = adapter
        // set up the default payment method
        if (!paymentChanged) {
            binding.defaultPayPic.setPhoto(paymentsList[paymentIndex].image, myActivity)
            binding.defaultPayName.text =
                if (Lingver.getInstance().getLanguage() == "ar") {
                    paymentsList[paymentIndex].name
                } else {
                    paymentsList[paymentIndex].nameEn
                }
        }
    }


    /**
     * Registered as a field initialiser, so registration happens while the activity is
     * constructed, as the Activity Result API requires. RESULT_OK with a place that has
     * coordinates is applied as a search pick; cancellation and errors are only logged.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val resultCode = it.resultCode
        val data = it.data
        when {
            resultCode == Activity.RESULT_OK -> {
                // There are no request codes
                data?.let { resultData ->
                    val place: Place = Autocomplete.getPlaceFromIntent(resultData)

                    place.latLng?.let { loc ->
                        setTheLocation(loc, true)
                    }
                }
            }
            resultCode == Activity.RESULT_CANCELED -> {
                // The user canceled the operation.
                log("The user canceled the operation.")
            }
            resultCode == AutocompleteActivity.RESULT_ERROR -> {
                data?.let { resultData ->
                    val status: GmsStatus = Autocomplete.getStatusFromIntent(resultData)
                    log("ERROR =>  " + status.statusMessage)
                }
            }

        }
    }


    /**
     * Draws nothing while the map is not ready yet. Otherwise the previous route line is removed
     * first so only one polyline shows, and the encoded overview polyline is decoded into points.
     */
    private fun drawPath(route: Route) {

        if (::mMap.isInitialized) {
            //  Decode the encoded polyline that we got from Direction API
            val points: List<LatLng> = PolyUtil.decode(route.overviewPolyline.points)

            if (::polyline.isInitialized) {
                polyline.remove()
            }
            polyline = mMap.addPolyline(
                PolylineOptions().addAll(points).color(Color.BLACK)
            )

        }


    }

    /**
     * Subscribes to notifications carrying a HashMap, delivered on the main dispatcher. Only a
     * "ChangeOrderStatus" action for this screen's orderID is acted on: the countdown stops,
     * FollowOrderActivity opens with the id as an Int, and this screen closes. Other actions and
     * ids are ignored.
     */
    override fun onStart() {
        super.onStart()

        val callback: (HashMap<String, String>) -> Unit = { data ->
            log("Subscribe <======== HOME ========> ")
            log(data.toString())

            if (data.isNotEmpty()) {
                val action = data["action"]
                val orderID = data["order_id"]

                // The id is compared as text, so "15" matches orderID 15. Before an order exists,
                // only "0" would match.
                if (orderID != null && action != null && orderID == this.orderID.toString()
                ) {
                    when (action) {
                        "ChangeOrderStatus" -> {
                            countDownTimer?.cancel()
                            startActivity(
                                Intent(
                                    this,
                                    FollowOrderActivity::class.java
                                ).putExtra("order_id", orderID.toInt())
                            )
                            finish()
                        }
                    }

                }
            }
        }

        // subscribe to HashMap notifications on the main dispatcher until the token is unsubscribed
        val wrapper = CallbackWrapper(
            callback,
            HashMap::class.simpleName ?: "noname",
            hashCode(),
            Dispatchers.Main
        )
        Notifier.callbacks.add(wrapper)
        // Adding the removal lambda to the token lets onStop's unsubscribe take this wrapper out
        // of Notifier.callbacks again.
        notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(wrapper) }
    }

    override fun onStop() {
        super.onStop()
        notifierToken.unsubscribe()
    }

    /**
     * Cancelling the timer here stops it from firing after the screen is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()

        super.onDestroy()
    }


    /**
     * Lets the user pick one saved address from the list it was built with. Save returns the pick
     * as JSON under "my_address" in the "address_list" fragment result, which initListeners
     * decodes. Close dismisses with no result, and Save without a pick shows an alert.
     */
    class MyAddressesDialogFragment(private var addressList: List<Address> = emptyList()) : DialogFragment() {

        private lateinit var adapter: DeliveryAddressAdapter
        private var selectedAddress: Address? = null
        private var _binding: LayoutDeliveryAddressesBinding? = null
        /**
         * Usable from onCreateView on; reading it earlier throws.
         */
        private val binding get() = _binding!!
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FragmentDialogStyle)
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = LayoutDeliveryAddressesBinding.inflate(inflater, container, false)
            return binding.root
        }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Installs the fragment's own toolbar as the activity's action bar, so the menu and
            // the home button reach onOptionsItemSelected.
            setHasOptionsMenu(true)
            // set Toolbar
            (activity as MapActivity).setSupportActionBar(binding.toolbar)
            (activity as MapActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as MapActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
            binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_white)
            initAdapter()
        }

        /**
         * Init Adapter
         */
        private fun initAdapter() {
            // Each tap records the tapped address and redraws the list.
            adapter = DeliveryAddressAdapter(false, addressList, requireContext(),
                { mainPosition: Int, _: View ->
                    adapter.notifyDataSetChanged()
                    selectedAddress = addressList[mainPosition]
                }, { _: Int, _: ImageView -> })
            binding.recycler.adapter = adapter

        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.menu_dialog, menu)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                android.R.id.home -> {
                    dismiss()
                    return true
                }
                R.id.menu_save -> {
                    if (!selectedAddress.isNull()) {
                        selectedAddress?.let {
                            setFragmentResult(
                                "address_list",
                                bundleOf("my_address" to it.toJson())
                            )
                            dismiss()
                        }
                    } else
                        requireActivity().showErrorAlert(getString(R.string.pick_from_list))
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        }

    }

    /**
     * Ride and delivery each have four steps: choose the start, choose the end, review the route
     * and price, and wait after the order is sent.
     */
    enum class STEPS {
        RIDE_STEP_1, RIDE_STEP_2, RIDE_STEP_3, RIDE_STEP_4,
        DRIVER_STEP_1, DRIVER_STEP_2, DRIVER_STEP_3, DRIVER_STEP_4
    }
}

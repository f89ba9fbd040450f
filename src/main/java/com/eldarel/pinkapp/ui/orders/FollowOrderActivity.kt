/*
 * Shows a live tracking screen for one order. Once the device location is known, it fetches the
 * order whose id is in the launching intent and fills in the captain, car, address and payment
 * views. For orders in progress, it also places start and end markers, requests a route between
 * them and follows the captain's position in Firestore. Results flow from the observers in
 * observe() into setData(), which re-attaches the chat listener and, on first display, calls
 * setMapControls(); that starts the route request and the captain listener. Notifications received
 * between onStart and onStop can set the chat badge or trigger a refetch of the order.
 */
package com.eldarel.pinkapp.ui.orders

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.observe
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.ListenerRegistration
import com.google.maps.android.PolyUtil
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.getCarFullName
import com.eldarel.pinkapp.data.model.directions.Route
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.data.model.order.getLocation
import com.eldarel.pinkapp.databinding.ActivityFollowOrderBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierPublisher
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.ui.chat.ChatActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.PaymentController
import com.eldarel.pinkapp.utill.extentions.bitmapVector
import com.eldarel.pinkapp.utill.extentions.dialPhoneNumber
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.slideUp
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AddressViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs
import kotlin.math.atan

// Order statuses, as the configuration's cases list them: 1 new, 2 accepted, 3 on the way, 4 delivered.
private const val NEW_ORDER_WAITING_CAPTAIN = 1
/**
 * ACCEPTED and ON_WAY_TO_PICKUP share the value 2, as the pairs for 3 and 4 also do, so each pair
 * selects the same branch in setData's when.
 */
private const val ACCEPTED = 2
private const val ON_WAY_TO_PICKUP = 2
private const val PICKED_UP_FROM_CLIENT = 3
private const val ON_WAY_TO_DELIVERY = 3
private const val DELIVERED = 4
private const val COMPLETED = 4

class FollowOrderActivity : BaseActivity(), OnMapReadyCallback, NotifierSubscriber, NotifierPublisher {
    private lateinit var binding: ActivityFollowOrderBinding
    /**
     * Set only by a successful order or payment response; the chat button, pay button and
     * setMapControls read it, so the lateinit access throws if any of them runs before the first
     * fetch succeeds.
     */
    internal lateinit var order: Order
    internal val orderViewModel by viewModels<OrderViewModel>()
    private val addressViewModel by viewModels<AddressViewModel>()
    private lateinit var rootRef: FirebaseFirestore
    /**
     * Start and end stay at (0,0) until setData copies them from the order's in and out addresses,
     * which happens before setMapControls uses them.
     */
    private var startLocation: LatLng = LatLng(0.0, 0.0)
    private var endLocation: LatLng = LatLng(0.0, 0.0)
    private var currentLocation: LatLng = LatLng(0.0, 0.0)
    /**
     * Stays empty until setData copies the captain's mobile; with an empty value the call button
     * dials just "0".
     */
    private var captainPhone: String = ""

    /**
     * Assigned only in onMapReady when the map is non-null; drawPath checks isInitialized before
     * using it.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Holds the route currently drawn, so drawPath can remove it before adding a new one.
     */
    private lateinit var polyline: Polyline
    /**
     * Created on the first captain location snapshot and moved on later ones.
     */
    internal lateinit var driverMarker: Marker


    private fun observe() {
        // On success with a non-null order, the observer replaces the field, refreshes the views
        // and re-attaches the chat listener; loading and error states are ignored here.
        orderViewModel.orderResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.order?.let {
                        order = it
                        setData(it)
                        checkChatStatus()
                    }

                }
                else -> {
                }
            }

        }

        // Only the first route is drawn. An empty list shows a long toast instead, and a null list
        // does nothing.
        addressViewModel.pathsResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.routes?.let { routes ->
                        if (routes.isNotEmpty())
                            drawPath(routes.first())
                        else toast("لم يتم العثور على طريق بين العنوانين، اختر موقع آخر", this, Toast.LENGTH_LONG)
                    }
                }
                else -> {
                }
            }

        }
        // Payment confirmation drives the shared loading dialog. On success it applies the
        // returned order but, unlike the order observer, does not re-attach the chat listener.
        orderViewModel.paymentResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    showSuccessAlert(getString(R.string.pay_success))
                    it.data?.order?.let {
                        order = it
                        setData(it)
                    }

                }
                else -> {
                }
            }

        }
    }

    private fun setData(order: Order) {
        // Statuses 1 and 6 publish an event and finish the activity; finish() does not return, so
        // the rest of this method still runs on this call.
        when (order.statusId) {
            1, 6 -> {
                publishEvent(true)
                finish()
            }
            else -> {
            }
        }
        binding.orderNum.text = order.orderNumber
        // Example: a delivery order with statusId 3, paymentType.id 2 and isPaid 0 shows the pay
        // button, while paymentType.id 1 hides it. A taxi order needs status 4 instead, and any
        // other type leaves the button unchanged.
        when (order.type) {
            "delivery" -> {
                if (order.statusId == 3 && order.paymentType.id != 1 && order.isPaid == 0) {
                    binding.payButton.visible()
                } else {
                    binding.payButton.gone()
                }
            }
            "taxi" -> {
                if (order.paymentType.id != 1 && order.statusId == 4 && order.isPaid == 0) {
                    binding.payButton.visible()
                } else {
                    binding.payButton.gone()
                }
            }
        }

        binding.startAddress.navButton.gone()
        binding.startAddress.addressDis.gone()
        binding.endAddress.navButton.gone()
        binding.endAddress.addressDis.gone()
        binding.startAddress.addressName.text = getString(R.string.start_point)
        binding.startAddress.addressDetails.text = order.inAddress.details
        binding.endAddress.addressName.text = getString(R.string.end_point)
        binding.endAddress.addressDetails.text = order.outAddress.details

        binding.pic.setPhoto(order.captain.image, this)
        binding.driverName.text = "${order.captain.firstName} ${order.captain.lastName ?: ""}"
        // Removes the "*" marks from the shared label strings before showing them.
        binding.carNameLbl.text = getString(R.string.car_name).replace("*","")
        binding.carColorLbl.text = getString(R.string.car_color).replace("*","")
        // The car name is set only when a car exists, but the color is always assigned and becomes
        // null text when there is no car.
        if (order.captain.captainCar != null) {
            binding.carName.text = order.captain.getCarFullName()
        }
        binding.carColor.text = order.captain.captainCar?.carColor

        startLocation = order.inAddress.getLocation()
        endLocation = order.outAddress.getLocation()
        captainPhone = order.captain.mobile
        // Only the first call, when content is still hidden, slides the panel up, sets the title
        // and adds markers. Later calls, after a payment or a refetch, update the texts only, so
        // the title and map keep their first state.
        if (binding.content.visibility != View.VISIBLE) {
            binding.content.slideUp()
            // Runs 300 ms after slideUp starts; setMapControls reads binding.content.height for
            // the map's bottom padding.
            withDelay({
                when (order.statusId) {
                    NEW_ORDER_WAITING_CAPTAIN -> {
                        binding.title.text = "يجري بحث عن كابتن مناسب"
                    }
                    ACCEPTED, ON_WAY_TO_PICKUP -> {
                        binding.title.text = "سيقوم الكابتن باستلام طلبك من صاحب"+
                                " الطلب بالعنوان التالي خلال.."
                        setMapControls()
                    }
                    PICKED_UP_FROM_CLIENT, ON_WAY_TO_DELIVERY -> {
                        binding.title.text = "الكابتن في الطريق اليك خلال.."
                        setMapControls()
                    }

                    DELIVERED,COMPLETED -> {
                        binding.title.text = "الكابتن وصل اليك"
                    }
                    else -> {
                    }
                }
            }, 300)

        }
    }

    private var chatListener: ListenerRegistration? = null
    private var captainListener: ListenerRegistration? = null

    private fun checkChatStatus(){
         // The listener stays live, so the chat icon follows read changes while this screen is
         // open; each fetch of the order replaces it, and onDestroy removes it.
         chatListener?.remove()
         chatListener = rootRef.collection("conversations")
             .whereEqualTo("order_id",order.id)
             .addSnapshotListener { snapshot, error ->
        if (snapshot?.documents?.isNotEmpty() == true) {
            snapshot.documents.firstOrNull()?.let {
                // The first matching conversation decides the icon: is_read true shows the plain
                // icon without the effect, and false shows the dotted icon with the effect.
                // Listener errors are not handled.
                if (it.get("is_read") as Boolean){
                    binding.chatButton.setImageResource(R.drawable.ic_chat)
                    binding.chatImgEffect.gone()
                }else{
                    binding.chatButton.setImageResource(R.drawable.ic_chat_dot)
                    binding.chatImgEffect.visible()
                }
            }
        }
    }}
    /**
     * observe() is registered before any fetch so that the responses are caught. The map setup and
     * the order fetch both wait until LocationProvider reports the device position.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowOrderBinding.inflate(layoutInflater)
        window?.statusBarColor = Color.WHITE
        setContentView(binding.root)
        rootRef = FirebaseFirestore.getInstance()

        observe()
        LocationProvider(this).getMyLocation {
            currentLocation = it
            initMap()
            // An absent or zero order_id skips the fetch, so the screen never receives order data.
            val orderID = intent.getIntExtra("order_id", 0)
            if (orderID != 0) {
                orderViewModel.getOrderDetails(orderID, currentLocation)
            }
        }
        binding.chatButton.setOnClickListener {
            // The badge is cleared locally before ChatActivity opens with the order serialized to
            // JSON.
            binding.chatButton.setImageResource(R.drawable.ic_chat)
            binding.chatImgEffect.gone()
            startActivity(Intent(this, ChatActivity::class.java).putExtra("order", order.toJson()).putExtra("fromTracking", true))
        }
        binding.call.setOnClickListener {
            // Example: a stored number beginning 512 is dialled as 0512, and a number already
            // starting with 0 is dialled unchanged.
            dialPhoneNumber(if (captainPhone.startsWith("0")) captainPhone else "0$captainPhone")
        }
        binding.payButton.setOnClickListener {
            loading.show()
            // confirmPayment runs in PaymentController's completion callback, and its result
            // reaches the paymentResponse observer, which dismisses the loading dialog.
            PaymentController(this, loading, order).initPayment { orderViewModel.confirmPayment(order.id) }
        }
        binding.backButton.onClick {
            onBackPressed()
        }
    }


    private fun initMap() {
            // getMapAsync later calls onMapReady; if the fragment is not found, mMap is never
            // assigned.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap?) {
        map?.let {
            mMap = it
        }

    }

    internal fun setMapControls() {
        mMap.uiSettings.isZoomGesturesEnabled = true
        mMap.uiSettings.isScrollGesturesEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = true
        // The bottom padding equals the content panel's height plus 50 px, so markers and the
        // route are framed above the panel instead of under it.
        mMap.setPadding(50, 0, 50, binding.content.height + 50)
        // Each call adds new start and end markers; the old references are overwritten, not
        // removed.
        startMarker = mMap.addMarker(
            MarkerOptions()
                .position(startLocation)
                .icon(bitmapVector(R.drawable.ic_marker))
        )

        endMarker = mMap.addMarker(
            MarkerOptions()
                .position(endLocation)
                .icon(bitmapVector(R.drawable.ic_end_pin))
        )

            // The route arrives through the pathsResponse observer, which calls drawPath.
            addressViewModel.getPaths(startLocation, endLocation)
        updateCaptainLocation(order.captain.id)

    }

    private lateinit var endMarker: Marker
    private lateinit var startMarker: Marker

    private fun drawPath(route: Route) {
        if (this::mMap.isInitialized) {
            val encodedPath = route.overviewPolyline.points
            // PolyUtil decodes the route's encoded overview polyline into the LatLng points that
            // are drawn.
            val latLongs = PolyUtil.decode(encodedPath)
            if (this::polyline.isInitialized) {
                polyline.remove()
            }
            polyline = mMap.addPolyline(PolylineOptions().addAll(latLongs).color(Color.BLACK))
            zoomToPath()
        }
    }

    private fun zoomToPath() {
        // The bounds cover only the start and end points, not the decoded route, so a route that
        // curves outside them can be cut off before the zoom-out.
        val builder = LatLngBounds.Builder()
        builder.include(startLocation)
        builder.include(endLocation)
        val cameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLngBounds(builder.build(), 0)
        mMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                // After the fit animation finishes, the camera zooms out 1.1 levels to add margin;
                // a cancelled animation skips this step.
                mMap.animateCamera(CameraUpdateFactory.zoomBy(-1.1f))

            }
            override fun onCancel() {
            }

        })
    }

    internal fun updateCaptainLocation(captainID: Int) {
        val captainRef = rootRef.collection("captains")
        // Listens to captain documents whose id field matches; the registration replaces the
        // field, and onDestroy removes whichever one is stored last.
        captainListener = captainRef.whereEqualTo("id", captainID)
            .addSnapshotListener { snapshot, e ->
                snapshot?.documents?.let {
                    if (it.isNotEmpty()) {
                        snapshot.documents.firstOrNull()?.let {
                            // Reads the first matching document's location GeoPoint and converts
                            // it to a map LatLng.
                            val location: GeoPoint = it.get("location") as GeoPoint
                            val latLng = LatLng(location.latitude, location.longitude)
                            // move the existing car marker, or add it on the first update
                            if (this::driverMarker.isInitialized) {
                                val prev = driverMarker.position
                                driverMarker.position = latLng
                                // A centred anchor makes the car icon rotate about its middle; the
                                // rotation is the bearing from the previous position to the new
                                // one.
                                driverMarker.setAnchor(0.5f, 0.5f)
                                driverMarker.rotation = getBearing(prev, latLng)
                            } else {
                                driverMarker = mMap.addMarker(
                                    MarkerOptions().position(latLng).icon(
                                        bitmapVector(R.drawable.car)
                                    )
                                )
                            }
                        }
                    }
                }

                // Listener errors are only printed, and the marker keeps its last position.
                e?.printStackTrace()
            }

    }

    /**
     * Picks a quadrant from the signs of the deltas and adds an offset to the atan of the
     * longitude delta over the latitude delta. Example: from (0,0) to (1,1) gives atan(1) = 45;
     * from (0,0) to (-1,1) gives 90 - 45 + 90 = 135.
     */
    private fun getBearing(startPosition: LatLng, endPosition: LatLng): Float {
        val lat = abs(startPosition.latitude - endPosition.latitude)
        val lng = abs(startPosition.longitude - endPosition.longitude)
        return if (startPosition.latitude < endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            Math.toDegrees(atan(lng / lat)).toFloat()
        } else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            (90 - Math.toDegrees(atan(lng / lat)) + 90).toFloat()
        } else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            (Math.toDegrees(atan(lng / lat)) + 180).toFloat()
        } else if (startPosition.latitude < endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            (90 - Math.toDegrees(atan(lng / lat)) + 270).toFloat()
        } else -1f
    }

    /**
     * Collects the unregistration actions added in onStart; onStop runs them through
     * unsubscribe().
     */
    override var notifierToken: NotifierToken = NotifierToken()

    override fun onStart() {
        super.onStart()
        // A notification is acted on only when both "action" and "order_id" are present and the
        // order_id is the followed order's.
        val callback: (HashMap<String, String>) -> Unit = {
            log("Subscribe <======== FollowOrder ========> ")
          log(it.toString())
            if (it.isNotEmpty()) {
                val action = it["action"]
                val id = it["order_id"]
                // Example: an intent order_id of 42 matches only the notification value "42";
                // other orders' notifications are ignored.
                if (id != null && action != null && id == intent.getIntExtra("order_id", 0).toString())
                    when (action) {
                        "Chat" -> {
                            binding.chatButton.setImageResource(R.drawable.ic_chat_dot)
                            binding.chatImgEffect.visible()
                        }
                        "EnableOrderPayment"->{
                            // Refetching the order re-evaluates whether the pay button should
                            // show.
                            orderViewModel.getOrderDetails(id.toInt(), currentLocation)
                        }
                    }
            }
        }
        // register the callback with the notifier; the token removes it again on unsubscribe
        val wrapper = CallbackWrapper(callback, HashMap::class.simpleName ?: "noname", hashCode(), Dispatchers.Main)
        Notifier.callbacks.add(wrapper)
        notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(wrapper) }
    }

    /**
     * Because the callback is added on each onStart and removed here, notifications are handled
     * only while the screen is visible.
     */
    override fun onStop() {
        super.onStop()
        notifierToken.unsubscribe()
    }

    override fun onDestroy() {
        // Removes both Firestore listeners so their snapshot callbacks no longer reach the views
        // of this destroyed activity.
        super.onDestroy()
        chatListener?.remove()
        captainListener?.remove()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for configuration changes the activity declares it handles; any
        // such change closes this activity and the ones below it in the task.
        finishAffinity()
    }
}

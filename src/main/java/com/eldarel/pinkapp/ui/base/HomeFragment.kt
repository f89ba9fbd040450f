/*
 * Runs the home screen: it reads the cached user from Hawk and shows either captain controls
 * (online switch, balance dialog, live map marker) or user request cards, sending anyone with no
 * cached user to login. For captains, LocationProvider fixes update currentLocation and the
 * marker; the first fix asks for the map and writes to Firestore directly, and later fixes go to
 * navViewModel, whose locationProvider observer writes currentLocation to the "captains"
 * collection. Order details are fetched from notification arguments or from Notifier pushes while
 * the fragment is started. The single orderResponse observer then opens follow-up, chat or the
 * accept/reject dialog, depending on the redirect flags set before the request.
 */
package com.eldarel.pinkapp.ui.base

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.SetOptions
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.general.getTitle
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.DialogBalanceBinding
import com.eldarel.pinkapp.databinding.DialogOrderBinding
import com.eldarel.pinkapp.databinding.FragmentHomeBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.auth.LoginActivity
import com.eldarel.pinkapp.ui.chat.ChatActivity
import com.eldarel.pinkapp.ui.general.SearchPlaceSheet
import com.eldarel.pinkapp.ui.orders.FollowOrderActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toggleUp
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.bitmapVector
import com.eldarel.pinkapp.utill.extentions.distanceTo
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.eldarel.pinkapp.viewmodels.NavViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.orhanobut.hawk.Hawk
import java.util.HashMap
import kotlinx.coroutines.Dispatchers

class HomeFragment : BaseFragment(), NotifierSubscriber, OnMapReadyCallback {
    /**
     * Holds the unregistration lambdas added in onStart; onStop runs them through unsubscribe.
     */
    override var notifierToken = NotifierToken()

    /**
     * Scoped to the drawer_navigation graph, so this instance is shared with other fragments of
     * that graph and outlives this fragment's view.
     */
    private val navViewModel: NavViewModel by navGraphViewModels(R.id.drawer_navigation)
    private val viewModel: AuthViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private var _binding: FragmentHomeBinding? = null
    /**
     * Set by onMapReady or by the googleMapInitializer observer; every use before that is guarded
     * by isInitialized.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Created by setMapOptions; location fixes move it only after it exists.
     */
    private lateinit var currentMarker: Marker
    private lateinit var user: User
    private lateinit var rootRef: FirebaseFirestore
    /**
     * (0,0) until the first fix; updateToFirestore treats (0,0) as "no fix yet" and writes
     * nothing.
     */
    private var currentLocation = LatLng(0.0, 0.0)
    /**
     * A latitude of 0.0 means "not set yet"; the locationProvider observer sets it once, on its
     * first value, and never changes it after that.
     */
    var lastLoc = LatLng(0.0, 0.0)
    /**
     * Stays false until the lambda handed to withDelay in initialSetup runs. While false, the
     * switch listener changes only the label and does not call updateStatus.
     */
    private var allowUpdate = false
    private var navigateOccurred = false
    /**
     * Replaced by each showNewOrderDialog call, so it always refers to the newest order dialog.
     */
    private lateinit var orderBinding: DialogOrderBinding
    /**
     * Set before a getOrderDetails request; the next successful orderResponse clears it and opens
     * FollowOrderActivity instead of the order dialog.
     */
    private var redirect = false
    /**
     * Same as redirect, but the next successful orderResponse opens ChatActivity; redirect is
     * checked first if both are set.
     */
    private var redirectChat = false

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Built on first show; its texts come from the user as it was then, and later shows reuse
     * them.
     */
    private val balanceDialog : Dialog by lazy { initBalanceDialog() }


    /**
     * Each observer is tied to viewLifecycleOwner, so this must run after the view exists, as it
     * does from onViewCreated.
     */
    private fun observe() {
        navViewModel.locationProvider.observe(viewLifecycleOwner) {
            // The first value only records the baseline. Every value calls updateToFirestore,
            // which writes currentLocation rather than the emitted value.
            if (lastLoc.latitude == 0.0) {
                updateToFirestore()
                lastLoc = it
                return@observe
            }
            // Distance is always measured from the first recorded value, because lastLoc is not
            // updated here.
            log("distance =  " + lastLoc.distanceTo(it))
            updateToFirestore()
        }

        navViewModel.googleMapInitializer.observe(viewLifecycleOwner) {
            // A null map is ignored. Each non-null map replaces mMap, and setMapOptions adds a new
            // marker to it.
            it?.let {
                mMap = it
                setMapOptions()
            }
        }

        viewModel.statusResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> binding.progress.visible()
                Status.ERROR -> {
                    binding.progress.gone()
                    ErrorUI().init(
                            it.message,
                            it.errors,
                            requireActivity(),
                            errorDismissAction = {}
                    )
                }
                Status.SUCCESS -> {
                    binding.progress.gone()
                    // Only the cached copy in Hawk is refreshed; the user field read by
                    // initialSetup and the balance dialog keeps its old values.
                    it.data?.user?.let { user ->
                        Hawk.put("user", user)
                    }
                }
            }
        }

        orderViewModel.orderResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    log("navigateOccurred.observer " + navigateOccurred)
                    // Loading and error states of this response are ignored; only a success that
                    // carries an order does anything.
                    it.data?.order?.let { order ->
                        if (redirect) {
                            // Each flag is cleared before navigating, so only one pending redirect
                            // is used per response.
                            redirect = false
                            startActivity(Intent(requireContext(), FollowOrderActivity::class.java).putExtra("order_id", order.id))
                            return@observe
                        }
                        if (redirectChat) {
                            redirectChat = false
                            startActivity(Intent(requireContext(), ChatActivity::class.java).putExtra("order", order.toJson()))
                            return@observe
                        }
                        showNewOrderDialog(order)
                    }
                }
                else -> {}
            }
        }

        orderViewModel.acceptResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                            it.message,
                            it.errors,
                            requireActivity(),
                            errorDismissAction = {}
                    )
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    // Called on success only. Navigation uses view_mode false, unlike the dialog's
                    // navigate button, which uses true.
                    viewModel.updateLocation()

                    it.data?.order?.let { order ->
                        findNavController().navigate(
                                R.id.action_homeFragment_to_trackingFragment,
                                bundleOf(
                                        "order_id" to order.id,
                                        "view_mode" to false,
                                        "from_dialog" to true
                                )
                        )
                    }
                }
            }
        }

        orderViewModel.rejectResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                            it.message,
                            it.errors,
                            requireActivity(),
                            errorDismissAction = {}
                    )
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    viewModel.updateLocation()
                    // The captain stays on this screen; only a success alert is shown.
                    requireActivity().showSuccessAlert(getString(R.string.reject_msg))
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local value used only to decide the branch; the user field is filled later by
        // initialSetup from the same Hawk key.
        val user: User? = if (Hawk.contains("user")) Hawk.get("user") else null
        log("#### " + arguments)
        user?.let {
            // observe runs before handleRedirection, so the orderResponse observer is registered
            // before the redirect flags lead to a request.
            observe()
            handleRedirection()
            rootRef = FirebaseFirestore.getInstance()
            binding.apply {
                initialSetup(this)
                // While the search overlay is open (bgView visible), back closes it. Otherwise the
                // callback disables itself and calls onBackPressed again, so the dispatcher skips
                // this callback and uses the default handling.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    if (bgView.visibility == View.VISIBLE) {
                        searchView(binding, false)
                    } else {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
                requestDriverCard.onClick {
                    startActivity(Intent(requireContext(), MapActivity::class.java).putExtra("request", "Driver"))
                }
                requestRideCard.onClick {
                    startActivity(Intent(requireContext(), MapActivity::class.java).putExtra("request", "Ride"))
                }
                searchButton.onClick {
                    initSearch()
                }
                myLocationButton.onClick {
                    zoomToLocation(currentLocation)
                }
                balanceButton.onClick {
                    // Collapses the button before showing the dialog; the dialog's dismiss
                    // listener toggles it back with true.
                    balanceButton.toggleUp(false, driverLayout)
                    balanceDialog.show()
                }
                switchButton.setOnStateChangedListener { isOpen ->
                    statusLbl.text = getString(if (isOpen) R.string.status_online else R.string.status_offline)
                    if (allowUpdate) viewModel.updateStatus(isOpen)
                }
            }

        } ?: run {
            // Without a cached user, nothing else is set up.
            requireActivity().finish()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

    }

    private fun handleRedirection() {
        // Both "order_id" and "action" must be present as strings. The inner check also rejects
        // empty values, and order_id must parse as an Int because toInt is used.
        arguments?.getString("order_id")?.let {
            arguments?.getString("action")?.let {
                val orderId = arguments?.getString("order_id") ?: ""
                val action = arguments?.getString("action") ?: ""
                // Relies on onViewCreated having already confirmed that "user" exists in Hawk.
                val user: User = Hawk.get("user")
                if (action.isNotEmpty() && orderId.isNotEmpty()) {
                    when (action) {
                        "Chat" -> {
                            // Sets the Hawk flag, then requests the order; the orderResponse
                            // observer sees redirectChat and opens ChatActivity with the order as
                            // JSON.
                            Hawk.put("ChatNewMessages", true)
                            redirectChat = true
                            // Passes (0,0) as the location, since only the order itself is needed
                            // for the chat.
                            orderViewModel.getOrderDetails(orderId.toInt(), LatLng(0.0, 0.0))
                        }
                        "OrderIsPaid" -> {
                            findNavController().navigate(R.id.action_homeFragment_to_walletFragment)
                        }
                        "NewCaptainOrderNotification",
                        "UserOrderFinished",
                        "CaptainCanceledOrder" -> {
                            (activity as MainActivity).navigateBarTo(R.id.ordersFragment)
                        }
                        "ChangeOrderStatus",
                        "CaptainArrivalNotification" -> {
                            // Only accounts of type "user" are redirected; for any other type
                            // these actions do nothing.
                            if (user.userType == "user") {
                                redirect = true
                                orderViewModel.getOrderDetails(orderId.toInt(), LatLng(0.0, 0.0))
                            }
                        }
                    }
                }
                // Clears the arguments once both keys are found, so a view recreated later does
                // not repeat the redirection.
                arguments?.clear()
            }
        }
    }

    private fun initSearch() {
        // The sheet starts from the captain's last fix, or (0,0) before one arrives; the chosen
        // place is passed to zoomToLocation.
        SearchPlaceSheet(this.currentLocation) { latLng ->
            zoomToLocation(latLng)
        }.show(childFragmentManager, "")
    }

    private fun initialSetup(binding: FragmentHomeBinding) {
        user = Hawk.get("user")
        // Only "captain" and "user" change the layouts; any other type leaves both layouts as
        // inflated.
        when (user.userType) {
            "captain" -> {
                getCaptainLocation()
                binding.apply {
                    userLayout.gone()
                    driverLayout.visible()
                    balanceTxt.text = user.balance.toDouble().toString()
                    currencyTxt.text = "".withCurrency()
                    // Only the value 1 opens the switch; any other value leaves it closed and
                    // labelled offline.
                    if (user.isAvailable == 1) {
                        switchButton.openSwitcher()
                        statusLbl.text = getString(R.string.status_online)
                    } else {
                        statusLbl.text = getString(R.string.status_offline)
                    }
                    val enableUpdates: () -> Unit = {
                        allowUpdate = true
                    }
                    // Deferring allowUpdate stops the state set up here from being sent back
                    // through updateStatus.
                    enableUpdates.withDelay()
                }
            }
            "user" -> {
                binding.userLayout.visible()
                binding.driverLayout.gone()
            }
        }
    }

    private fun getCaptainLocation() {
        // A view made again (back from the back stack) holds a new map: it is asked for here, as
        // the first fix asks for the first view's map.
        if (this::mMap.isInitialized) initMap()
        // Fixes are saved under "captain_location" in Hawk as well as in currentLocation.
        LocationProvider(requireContext(), this).getLocationUpdates {
            currentLocation = it
            Hawk.put("captain_location", currentLocation)
            if (this@HomeFragment::currentMarker.isInitialized) {
                currentMarker.position = currentLocation
            }
            if (!this@HomeFragment::mMap.isInitialized) {
                // On the first fix without a map, this asks for the map and writes to Firestore
                // directly, bypassing navViewModel; every later fix goes through
                // navViewModel.updateLocation.
                initMap()
                updateToFirestore()
                return@getLocationUpdates
            }
            navViewModel.updateLocation(it)
        }
    }

    /**
     * Opening hides the captain controls and shows bgView, which the back callback uses to know
     * that search is open. Closing hides bgView at once but restores the controls only when the
     * 200 ms slide-out ends.
     */
    internal fun searchView(binding: FragmentHomeBinding, visible: Boolean) {
        if (visible) {
            binding.apply {
                switchButton.gone()
                statusLbl.gone()
                balanceButton.gone()
                // Swaps the search icon to an arrow while the overlay is open.
                searchImg.setImageResource(R.drawable.ic_round_arrow_forward_ios_24)
                bgView.visible()

                YoYo.with(Techniques.SlideInRight)
                        .duration(350)
                        .interpolate(AnticipateOvershootInterpolator())
                        .onStart { searchLayout.visible() }
                        .onEnd { }
                        .playOn(searchLayout)
            }
        } else {
            requireActivity().hideKeyboard(binding.root)
            binding.apply {
                bgView.gone()
                YoYo.with(Techniques.SlideOutRight)
                        .duration(200)
                        .interpolate(LinearInterpolator())
                        .onEnd {
                            searchLayout.gone()
                            switchButton.visible()
                            statusLbl.visible()
                            balanceButton.visible()
                        }
                        .playOn(searchLayout)
            }
        }
    }


    private fun updateToFirestore() {
        // Only a captain's real fixes are written, never the (0,0) placeholder.
        if (user.userType != "captain" || (currentLocation.latitude == 0.0 && currentLocation.longitude == 0.0)) return
        // Captain documents are matched by their "id" field, not by document id. If the query
        // fails, nothing is written.
        val captainsCollection = rootRef.collection("captains")
        val query = captainsCollection.whereEqualTo("id", user.id)
        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (task.result.isEmpty) {
                    // If no document matches, a new one is added with the id and the location.
                    val captain = hashMapOf(
                            "id" to user.id,
                            "location" to GeoPoint(currentLocation.latitude, currentLocation.longitude)
                    )
                    captainsCollection.add(captain)
                } else {
                    task.result?.documents?.firstOrNull()?.let {
                        val update = hashMapOf("location" to GeoPoint(currentLocation.latitude, currentLocation.longitude))
                        // Merges, so only "location" changes and the other fields of the first
                        // matching document are kept.
                        captainsCollection.document(it.id).set(update, SetOptions.merge())
                    }
                }
            }
        }
    }


    private fun initMap() {
        // If no SupportMapFragment exists under R.id.map, nothing is requested.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

    }

    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let {
            mMap = it
            // The map is handed to navViewModel; the googleMapInitializer observer then applies
            // the options and the marker.
            navViewModel.initMap(mMap)
        }
    }

    private fun setMapOptions() {
        mMap.uiSettings.isZoomGesturesEnabled = true
        mMap.uiSettings.isScrollGesturesEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = true
        // Placed at currentLocation, which is still (0,0) if no fix has arrived; later fixes move
        // it.
        currentMarker = mMap.addMarker(
                MarkerOptions().position(currentLocation)
                        .icon(requireActivity().bitmapVector(R.drawable.ic_marker))
        )
        // Zoom level 18 centred on the same point as the marker.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18f))
    }

    private fun zoomToLocation(latLng: LatLng?) {
        // Does nothing before a map exists or when no location is given; otherwise animates to
        // zoom 19.
        if (!this::mMap.isInitialized) return

        latLng?.let {
            val cameraPosition = CameraPosition.Builder()
                    .target(it)
                    .zoom(19f)
                    .build()
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    private fun initBalanceDialog(): Dialog {
        // The balance dialog is full width at the top of the screen with a 0.2 dim. Back cancels
        // it, but a touch outside does not.
        val alert = Dialog(requireContext(), R.style.FullScreenDialogStyleTop)
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.window!!.setGravity(Gravity.TOP)

        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(alert.window!!.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.dimAmount = 0.2f
        alert.window!!.attributes = wlp
        alert.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val binding = DialogBalanceBinding.inflate(layoutInflater)
        alert.setContentView(binding.root)
        alert.setCancelable(true)
        alert.setCanceledOnTouchOutside(false)

        alert.setOnDismissListener {
            // Puts the balance button back in place, undoing the toggleUp(false) from its click
            // handler.
            this@HomeFragment.binding.balanceButton.toggleUp(true, this@HomeFragment.binding.driverLayout)
        }
        binding.dismissButton.setOnClickListener {
            alert.dismiss()
        }

        binding.apply {
            balanceTxt.text = user.balance.toDouble().toString()
            currencyTxt.text = "".withCurrency()
            balanceNoTax.text = user.captainProfit.withCurrency()
            appCut.text = user.appProfit.withCurrency()
            tax.text = user.taxAmount.withCurrency()
            // Sums both kinds of completed orders, e.g. 3 delivery and 4 taxi show 7.
            ridesTotal.text = (user.completedDeliveryOrdersCount + user.completedTaxiOrdersCount).toString()
        }
        return alert
    }

    /**
     * Builds a new bottom dialog each time with the same window settings as the balance dialog.
     * The buttons only start navigation or requests; results come back through the accept and
     * reject observers.
     */
    private fun showNewOrderDialog(order: Order) {
        val alertNewOrder = Dialog(requireContext(), R.style.FullScreenDialogStyle)
        alertNewOrder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertNewOrder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertNewOrder.window!!.setGravity(Gravity.BOTTOM)

        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(alertNewOrder.window!!.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.dimAmount = 0.2f
        alertNewOrder.window!!.attributes = wlp
        alertNewOrder.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        orderBinding = DialogOrderBinding.inflate(layoutInflater)
        alertNewOrder.setContentView(orderBinding.root)
        alertNewOrder.setCancelable(true)
        alertNewOrder.setCanceledOnTouchOutside(false)
        orderBinding.apply {
            priceTxt.text = order.totalPrice.withCurrency()
            payName.text = order.paymentType.getTitle()
            payPic.setPhoto(order.paymentType.image, requireContext())
            // Only "delivery" and "taxi" set the views; any other type leaves rideView and
            // deliveryView as inflated.
            when (order.type) {
                "delivery" -> {
                    typeLbl.text = getString(R.string.delivery_request)
                    rideView.gone()
                    deliveryView.visible()
                    // The pick-up and drop-off rows hide their navigate buttons and distances and
                    // show only the labels and address details.
                    location.navButton.gone()
                    client.navButton.gone()
                    location.addressDis.gone()
                    client.addressDis.gone()
                    location.addressName.text = getString(R.string.start_point)
                    location.addressDetails.text = order.inAddress.details
                    client.addressName.text = getString(R.string.end_point)
                    client.addressDetails.text = order.outAddress.details
                    detailsTxt.text = order.orderDetails ?: ""
                }
                "taxi" -> {
                    typeLbl.text = getString(R.string.ride_request)
                    rideView.visible()
                    deliveryView.gone()
                    // The text is built as "away", the distance and "km" separated by spaces, e.g.
                    // with a distance of 2.5 it reads as away 2.5 km in the current locale's
                    // strings.
                    distanceTxt.text = getString(R.string.away) + " " + order.distance + " " + getString(R.string.km)
                    endAddressTxt.text = order.outAddress.details
                }
            }
            close.setOnClickListener { alertNewOrder.dismiss() }
            navigateButton.setOnClickListener {
                alertNewOrder.dismiss()
                // view_mode true opens tracking without accepting the order.
                findNavController().navigate(
                        R.id.action_homeFragment_to_trackingFragment,
                        bundleOf(
                                "order_id" to order.id,
                                "view_mode" to true,
                                "from_dialog" to true
                        )
                )
            }
            acceptButton.setOnClickListener {
                alertNewOrder.dismiss()
                // Dismisses first; loading and the result are handled by the acceptResponse
                // observer.
                orderViewModel.acceptOrder(order.id)
            }
            rejectButton.setOnClickListener {
                alertNewOrder.dismiss()
                orderViewModel.rejectOrder(order.id)
            }
        }
        alertNewOrder.show()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Only a non-empty payload whose action is "NewCaptainOrderNotification" and that carries
        // order_id fetches the order, using the current fix. The success then reaches the
        // orderResponse observer, which shows the dialog unless a redirect flag is still pending.
        val callback: (HashMap<String, String>) -> Unit = {
            log("Subscribe <======== HOME ========> ")
            log(it.toString())
            if (it.isNotEmpty()) {
                val action = it["action"]
                val orderId = it["order_id"]
                if (orderId != null && action != null && action == "NewCaptainOrderNotification") {
                    orderViewModel.getOrderDetails(orderId.toInt(), currentLocation)
                }
            }
        }
        // The wrapper carries the callback, the HashMap class name, this fragment's hashCode and
        // the main dispatcher.
        val wrapper = CallbackWrapper(
                callback,
                HashMap::class.simpleName ?: "noname",
                hashCode(),
                Dispatchers.Main
        )
        Notifier.callbacks.add(wrapper)
        // Removal of this exact wrapper is queued on notifierToken, so each start adds one wrapper
        // and the matching stop removes it.
        notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(wrapper) }
    }

    override fun onStop() {
        super.onStop()
        // Pushes are therefore handled only between onStart and onStop.
        notifierToken.unsubscribe()
    }
}

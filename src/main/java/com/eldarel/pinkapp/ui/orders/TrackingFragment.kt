/*
 * Loads one order around the driver's position and drives its delivery steps. loadOrder reads a
 * location fix, keeps it in currentLocation and requests the order with it. setData then fills the
 * screen and asks AddressViewModel for a route to each address, whose first leg fills the distance
 * and duration texts. nextButton sends startOrder or finishOrder with the latest position: a
 * started order comes back through setData again, and a finished one shows an alert and leaves.
 * observe() runs before loadOrder, so every response already has an observer.
 */
package com.eldarel.pinkapp.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.directions.DirectionResultsBase
import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.data.model.order.getLocation
import com.eldarel.pinkapp.databinding.FragmentTrackingBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.openInGMaps
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AddressViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel

/**
 * The captain's view of one order (arguments order_id, view_mode, from_dialog): both addresses with
 * the distance and duration from his position, navigation to each, and nextButton that starts
 * (accepted order) or finishes (order on the way) the delivery. view_mode only shows the order.
 */
class TrackingFragment : BaseFragment() {
    private var _binding: FragmentTrackingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val orderViewModel: OrderViewModel by viewModels()
    private val addressViewModel: AddressViewModel by viewModels()
    /**
     * Set only by setData and read by the navigation and next buttons, so those need an order to
     * have loaded.
     */
    private lateinit var order: Order
    /**
     * Starts at 0,0 and takes each new fix; start, finish and both route requests use its latest
     * value.
     */
    private var currentLocation = LatLng(0.0, 0.0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        loadOrder()
        // A new fix reloads the order too, which refreshes both routes from the new position.
        binding.myLocationButton.onClick { loadOrder() }
        binding.startNavButton.setOnClickListener { requireActivity().openInGMaps(order.inAddress.getLocation()) }
        binding.endNavButton.setOnClickListener { requireActivity().openInGMaps(order.outAddress.getLocation()) }
        binding.nextButton.setOnClickListener {
            // Any other status does nothing; setData also hides the button for those statuses and
            // in view mode.
            when (order.statusId) {
                2 -> orderViewModel.startOrder(order.id, currentLocation)
                3 -> orderViewModel.finishOrder(order.id, currentLocation)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Reads the position, then the order with its distances from there. */
    private fun loadOrder() {
        binding.progressLoc.visible()
        LocationProvider(requireContext()).getMyLocation {
            currentLocation = it
            // getInt gives 0 when order_id is missing from the arguments.
            orderViewModel.getOrderDetails(requireArguments().getInt("order_id"), it)
        }
    }

    private fun observe() {
        // LOADING is not handled here; progressLoc, shown in loadOrder, is the only sign of this
        // request.
        orderViewModel.orderResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> it.data?.order?.let { order -> setData(order) }
                Status.ERROR -> {
                    binding.progressLoc.gone()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
                else -> {}
            }
        }
        // A started order is redrawn by setData, which picks the labels from its new status.
        observeStep(orderViewModel.startResponse) { setData(it) }
        observeStep(orderViewModel.finishResponse) {
            requireActivity().showSuccessAlert(getString(R.string.delivery_finished))
            findNavController().popBackStack()
        }
        // pathsResponse holds the route to the start address and distanceResponse the route to the
        // end address, matching the two requests at the end of setData.
        observeRoute(addressViewModel.pathsResponse, binding.startDriverDistanceTxt, binding.startDriverDurationTxt)
        observeRoute(addressViewModel.distanceResponse, binding.endDriverDistanceTxt, binding.endDriverDurationTxt)
    }

    /**
     * Shared by start and finish: it shows the progress dialog while loading and the error UI on
     * failure, and calls onDone only when a success carries an order.
     */
    private fun observeStep(response: MutableLiveData<Resource<OrderBase>>, onDone: (Order) -> Unit) {
        response.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.SUCCESS -> {
                    loading.dismiss()
                    it.data?.order?.let(onDone)
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
            }
        }
    }

    /**
     * Only SUCCESS is handled. It hides progressLoc, and the first leg of the first route fills
     * both texts; with no route, the old texts stay.
     */
    private fun observeRoute(response: MutableLiveData<Resource<DirectionResultsBase>>, distance: TextView, duration: TextView) {
        response.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                binding.progressLoc.gone()
                it.data?.routes?.firstOrNull()?.legs?.firstOrNull()?.let { leg ->
                    distance.text = leg.distance.text
                    duration.text = leg.duration.text
                }
            }
        }
    }

    private fun setData(order: Order) {
        this.order = order
        binding.startAddressTxt.text = order.inAddress.details
        binding.endAddressTxt.text = order.outAddress.details
        // getBoolean gives false when view_mode is absent, so the actions show unless a caller
        // asks for view only.
        val viewMode = requireArguments().getBoolean("view_mode")
        // Accepted: on the way to the start point; on the way: to the end point.
        when {
            !viewMode && order.statusId == 2 -> {
                binding.actionLbl.text = getString(R.string.start_point)
                binding.nextButton.text = getString(R.string.start_delivery)
                binding.nextButton.visible()
            }
            !viewMode && order.statusId == 3 -> {
                binding.actionLbl.text = getString(R.string.end_point)
                binding.nextButton.text = getString(R.string.finish_delivery)
                binding.nextButton.visible()
            }
            else -> {
                binding.actionLbl.text = order.statusObject.name
                binding.nextButton.gone()
            }
        }
        // Runs on every setData, including after startOrder, so both distances use the position
        // stored at that time.
        addressViewModel.getPaths(currentLocation, order.inAddress.getLocation())
        addressViewModel.getDistance(currentLocation, order.outAddress.getLocation())
    }
}

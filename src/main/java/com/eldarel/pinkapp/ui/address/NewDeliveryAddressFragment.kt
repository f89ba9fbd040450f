/*
 * Lets the user pick a delivery point on a map, reverse-geocode it into a readable address, and
 * save it under a chosen address type. The device location arrives first, then the map is
 * requested and centred there. Each time the camera settles, its centre becomes selectedLocation
 * and is geocoded, and the geocode observer fills addressName and the label. The button first
 * reveals the info panel, and a second tap validates addressName and, for type 3, the details
 * text. It then sends the fields through the view model, whose add response drives the loading
 * dialog and navigation back.
 */
package com.eldarel.pinkapp.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.geocode.GeocodeResult
import com.eldarel.pinkapp.databinding.FragmentNewDeliveryAddressBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.ui.general.SearchPlaceSheet
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AddressViewModel
import com.orhanobut.hawk.Hawk

class NewDeliveryAddressFragment : BaseFragment(), OnMapReadyCallback {
    private var _binding: FragmentNewDeliveryAddressBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set only in onMapReady, which runs after the location callback and getMapAsync, so readers
     * check isInitialized first.
     */
    lateinit var mMap: GoogleMap

    /**
     * Holds (0,0) until the location callback and camera-idle updates replace it, but saving needs
     * a non-empty addressName, which only a geocode of a camera target sets.
     */
    var selectedLocation: LatLng = LatLng(0.0, 0.0)
    /**
     * Stays at the first device fix and serves as the target of the my-location button and the
     * origin given to the search sheet.
     */
    private var myOriginalLocation: LatLng = LatLng(0.0, 0.0)

    private val viewModel: AddressViewModel by viewModels()

    /**
     * The -1 is replaced by the first type in initAddressTypes, and id 3 is the type that takes a
     * free-text name.
     */
    var addressTypeId = -1
    private var addressTypeName = ""
    var addressName = ""

    private fun observe() {
        viewModel.addResponse.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    loading.dismiss()
                    getString(R.string.add_loc_success).toast(requireContext())
                    findNavController().navigateUp()
                }
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    // Shows the server message and field errors with a no-op callback, so the user
                    // stays on this screen.
                    ErrorUI().init(res.message, res.errors, requireActivity()) {}
                }
            }
        }
        // An empty result list or a failed lookup clears addressName, which blocks saving.
        viewModel.geocoderResponse.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    // If data or results is null, neither branch runs and progressLoc stays
                    // visible.
                    res.data?.results?.let {
                        if (it.isNotEmpty()) {
                            it.first()?.let { address ->
                                addressName = address.getFormattedAddress()
                                binding.locationLabel.text = addressName
                            }
                        } else {
                            addressName = ""
                            binding.locationLabel.text = getString(R.string.addres_not_found)
                        }
                        binding.progressLoc.gone()
                    }
                }
                Status.ERROR -> {
                    addressName = ""
                    binding.locationLabel.text = getString(R.string.addres_not_found)
                    binding.progressLoc.gone()
                }
                else -> {}
            }
        }
    }

    /**
     * Strips, in order, digit-space-digit triples, a space before a digit, every remaining digit
     * and every ASCII letter, then trims. For example, "12 34 Road" becomes "14 Road", then "
     * Road", then " ", then "", which leaves addressName empty and blocks saving.
     */
    private fun GeocodeResult.getFormattedAddress(): String {
        return this.formattedAddress
            .replace("(\\d)\\s(\\d)".toRegex(), "")
            .replace("\\s\\d".toRegex(), "")
            .replace("[0-9]".toRegex(), "")
            .replace("[a-zA-Z]".toRegex(), "")
            .trimStart()
            .trimEnd()
            .also {
                log(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initMap runs only inside this callback, so the map is requested only once a location is
        // known.
        LocationProvider(requireContext()).getMyLocation {
            myOriginalLocation = it
            selectedLocation = myOriginalLocation
            initMap()
        }
        initAddressTypes()
        // Observers use viewLifecycleOwner, so this must run after the view exists, as it does
        // here.
        observe()
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.button.setOnClickListener {
            // A first tap only reveals the info panel and relabels the button, and later taps
            // validate and save.
            if (!binding.infoView.isShown) {
                binding.infoView.visible()
                binding.button.text = getString(R.string.save)
            } else {
                if (addressName.isEmpty()) {
                    requireActivity().showErrorAlert(
                        getString(R.string.pick_valid_address)
                    )
                    return@setOnClickListener
                }
                // Type 3 requires the custom name from detailsInput, and other types use their
                // config name.
                if (addressTypeId==3 && binding.detailsInput.text.toString().isEmpty()) {
                    requireActivity().showErrorAlert(
                        getString(R.string.field)+" العنوان "+getString(R.string.req)
                    )
                    return@setOnClickListener
                }
                addAddress()
            }
        }
        binding.myLocButton.setOnClickListener {
            if (this::mMap.isInitialized) {
                zoomToLocation(myOriginalLocation)
            }
        }
        binding.searchTxt.setOnClickListener {
            initSearch()
        }
    }

    fun addAddress() {
        val req = hashMapOf<String, String>()
        req["details"] = addressName
        // details carries the geocoded text, while address_name is the typed name for type 3 or
        // else the type's name.
        req["address_name"] = if (addressTypeId == 3) binding.detailsInput.text.toString() else addressTypeName
        req["address_type_id"] = addressTypeId.toString()
        req["lat"] = selectedLocation.latitude.toString()
        req["lng"] = selectedLocation.longitude.toString()
        viewModel.addAddress(req)

    }

    private fun initAddressTypes() {
        // Requires a ConfigBase stored under "config" with at least one address type, since index
        // 0 is read below.
        val addressTypes = (Hawk.get("config") as ConfigBase).addressTypes
        // The adapter reports the clicked index, and only type 3 shows the name input.
        binding.recycler.adapter = AddressTypesAdapter(addressTypes, requireContext()) {
            addressTypeId = addressTypes[it].id
            addressTypeName = addressTypes[it].name
            if(addressTypeId==3){
                binding.inputView.visible()
            }else{
                binding.inputView.gone()
            }
        }
        // The first type is preselected, as the adapter highlights it.
        addressTypeId = addressTypes[0].id
        addressTypeName = addressTypes[0].name
    }

    private fun initMap() {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap!!
        mMap.uiSettings.isZoomGesturesEnabled = true
        mMap.uiSettings.isScrollGesturesEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = true
        // Padding shrinks the region the camera centres on, so cameraPosition.target lies in the
        // middle of the padded area.
        mMap.setPadding(50, 200, 50, 100)
        zoomToLocation(selectedLocation);

        {
            // Uses _binding safely because the view may be destroyed before the delay ends.
            _binding?.markerPic?.visible()
        }.withDelay(1000)
        // Every settle, including after zoomToLocation or a search pick, triggers a new geocode
        // after the default withDelay.
        mMap.setOnCameraIdleListener {
            {
                _binding?.progressLoc?.visible()
                // Save reads this value, so the stored coordinates are the last settled camera
                // centre.
                selectedLocation = mMap.cameraPosition.target
                viewModel.getLocationAddress(selectedLocation)
            }.withDelay()
        }
    }

    /**
     * Does nothing for null input or before the map is ready, and otherwise animates to zoom 19.
     */
    private fun zoomToLocation(latLng: LatLng?) {

        latLng?.let {
            if (this::mMap.isInitialized) {

                val cameraPosition = CameraPosition.Builder()
                    .target(it)
                    .zoom(19F)
                    .build()
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    private fun initSearch() {
        // A picked place only moves the camera, and the resulting idle event does the geocoding.
        SearchPlaceSheet(myOriginalLocation) {
            zoomToLocation(it)
        }.show(childFragmentManager, "")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentNewDeliveryAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is why delayed lambdas go through _binding rather than
        // binding.
        _binding = null
    }

}

/*
 * Finds places near a given position and returns the coordinates of the one picked. The keyboard
 * action sends a non-blank query with location to AddressViewModel.getNearbyLocations. Every
 * placesResponse update toggles the progress and empty views and replaces the list adapter.
 * Tapping a row stores its position in selected and writes its name into the search box. Confirm
 * passes selected to onSelect and closes, and does nothing until a row has been tapped.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.SheetSearchPlaceBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.viewmodels.AddressViewModel

/**
 * Searches places near location (the keyboard's search action), lists them, and hands the chosen
 * place's position to onSelect on confirm.
 */
class SearchPlaceSheet(
    private val location: LatLng = LatLng(0.0, 0.0),
    private val onSelect: (LatLng) -> Unit = {},
) : BottomSheetDialogFragment() {

    private lateinit var binding: SheetSearchPlaceBinding
    private val viewModel: AddressViewModel by viewModels()
    // Not cleared by a new search, so confirm can return a place from an earlier result list.
    private var selected: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after its screen was recreated, the sheet has lost its location and callback.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetSearchPlaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Returning true marks every editor action as handled, so a blank query simply does
        // nothing.
        binding.inputSearch.setOnEditorActionListener { _, _, _ ->
            val query = binding.inputSearch.text.toString()
            if (query.isNotBlank()) viewModel.getNearbyLocations(location, query)
            true
        }
        viewModel.placesResponse.observe(viewLifecycleOwner) {
            if (it.status == Status.LOADING) binding.progress.visible() else binding.progress.gone()
            val places = it.data?.results.orEmpty()
            // The empty view shows only once a request has finished with no results, or with no
            // data at all.
            if (it.status != Status.LOADING && places.isEmpty()) binding.emptyView.visible() else binding.emptyView.gone()
            // A fresh adapter is built per update, and its click callback indexes this update's
            // places, so an index always matches the rows on screen.
            binding.recycler.adapter = PlacesAdapter(places) { index ->
                selected = places[index].geometry.location.let { l -> LatLng(l.lat, l.lng) }
                binding.inputSearch.setText(places[index].name)
            }
        }
        binding.confirmButton.setOnClickListener {
            selected?.let { onSelect(it); dismiss() }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}

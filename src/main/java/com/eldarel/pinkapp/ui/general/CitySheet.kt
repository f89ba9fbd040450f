/*
 * Shows a searchable list of cities in a bottom sheet and reports the chosen one through a
 * callback. With an empty cachedList, onViewCreated observes GeneralViewModel.cityResponse and
 * then calls getCities. A successful list is stored in cachedList, handed to onFetched so the
 * caller can pass it back next time, and drawn by showList. oldSelection is the current pick: the
 * adapter's click callback sets it, typing clears it, and confirm passes it to selectionUpdate.
 * showList also creates the adapter that the search watcher filters, and only then enables the
 * search input.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.general.City
import com.eldarel.pinkapp.databinding.SheetCityBinding
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.viewmodels.GeneralViewModel

/**
 * Bottom sheet of cities with a search box. The list is fetched once, when cachedList is empty, and
 * handed to onFetched; selectionUpdate runs on confirm with the picked city.
 */
class CitySheet(
    private var cachedList: List<City> = listOf(),
    private var oldSelection: City? = null,
    private val onFetched: (List<City>) -> Unit = {},
    private val selectionUpdate: (City) -> Unit = {},
) : BottomSheetDialogFragment() {

    private lateinit var binding: SheetCityBinding
    private lateinit var adapter: CityAdapter
    // Scoped to this fragment by viewModels(), so each sheet instance has its own GeneralViewModel
    // and its own city request.
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for BottomSheetStyle to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetStyle)
        // Restored after its screen was recreated, the sheet has lost its callbacks.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.select_city)
        // A non-empty cachedList, such as one kept from an earlier onFetched, skips the request
        // and shows the list at once.
        if (cachedList.isEmpty()) {
            viewModel.cityResponse.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.loading.visible()
                        binding.inputSearch.disable()
                    }
                    Status.SUCCESS -> it.data?.cities?.let { cities ->
                        cachedList = cities
                        onFetched(cities)
                        showList()
                    }
                    Status.ERROR -> {
                        binding.loading.gone()
                        // The sheet's own dialog, not the activity, is handed to ErrorUI, after
                        // the loader is hidden.
                        ErrorUI().init(it.message, it.errors, dialog!!) {}
                    }
                }
            }
            viewModel.getCities()
        } else showList()

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // A local copy lets the null check smart-cast, since oldSelection is a var that the
            // adapter callback also writes.
            val city = oldSelection
            if (city != null) {
                selectionUpdate(city)
                dismiss()
            } else dialog?.showErrorAlert(getString(R.string.select_city))
        }
        binding.inputSearch.setTextWatcher {
            // The filtered rows may no longer include the pick, so it is dropped; confirm then
            // shows the select-city alert until a row is tapped again.
            oldSelection = null
            adapter.resetIndex()
            adapter.filter.filter(it)
        }
    }

    private fun showList() {
        binding.loading.gone()
        binding.inputSearch.enable()
        // indexOf gives -1 when oldSelection is null or equals no element, and that value is the
        // adapter's starting index. The second callback gets the number of rows left after
        // filtering and shows emptyView only when it is 0.
        adapter = CityAdapter(cachedList.indexOf(oldSelection), cachedList, requireContext(),
            { oldSelection = it }, { count -> if (count == 0) binding.emptyView.visible() else binding.emptyView.gone() })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.visible()
    }
}

/*
 * Shows banksList in a searchable list and tracks the current pick in selected. If no list was
 * passed, it observes banksResponse with BanksSheetObserver and calls getBanks; otherwise it shows
 * the views and builds the adapter at once. Confirm calls onSelect and closes only when a bank is
 * picked; with no pick it shows pick_bank as an error.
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
import com.eldarel.pinkapp.data.model.general.Bank
import com.eldarel.pinkapp.databinding.SheetCityBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.viewmodels.GeneralViewModel

/**
 * Bottom sheet of banks with a search box. The list is fetched once, when banksList is empty, and
 * handed to onFetched (BanksSheetObserver); onSelect runs on confirm with the picked bank.
 */
class BanksSheet(
    internal var banksList: List<Bank> = listOf(),
    private var selected: Bank? = null,
    internal val onFetched: (List<Bank>) -> Unit = {},
    private val onSelect: (Bank) -> Unit = {},
) : BottomSheetDialogFragment() {

    internal lateinit var binding: SheetCityBinding
    private lateinit var adapter: BanksAdapter
    private val viewModel: GeneralViewModel by viewModels()

    // Handed to BanksSheetShowViewsAction through withDelay with binding, so onCreateView must
    // already have run.
    internal fun showViews() = withDelay(BanksSheetShowViewsAction(binding))

    internal fun initAdapter() {
        // The start index comes from indexOf, so no selection, or a bank not in banksList, gives
        // -1. The first callback keeps selected in step with taps. The second toggles emptyView
        // from the visible count, e.g. a search with 0 matches shows it.
        adapter = BanksAdapter(banksList.indexOf(selected), banksList, requireContext(),
            { selected = it }, { count -> if (count == 0) binding.emptyView.visible() else binding.emptyView.gone() })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        binding.title.setText(R.string.pick_bank)
        if (banksList.isEmpty()) {
            viewModel.banksResponse.observe(viewLifecycleOwner, BanksSheetObserver(this))
            viewModel.getBanks()
        } else {
            showViews()
            initAdapter()
        }

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            val bank = selected
            // Copied to a local so the smart cast holds across onSelect and dismiss.
            if (bank != null) {
                onSelect(bank)
                dismiss()
            } else dialog?.showErrorAlert(getString(R.string.pick_bank))
        }
        binding.inputSearch.setTextWatcher {
            // Any text change, even one that restores the same query, drops the pick and the
            // adapter's index, so a bank must be chosen again.
            selected = null
            adapter.resetIndex()
            adapter.filter.filter(it)
        }
    }
}

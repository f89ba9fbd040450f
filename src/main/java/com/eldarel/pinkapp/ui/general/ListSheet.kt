/*
 * Shows a bottom sheet with a searchable single-choice list of strings. It reports the chosen
 * position through onSelect only when confirm is pressed while a row is chosen. onViewCreated
 * sizes the sheet, builds the adapter and wires the buttons and the search box. The adapter sends
 * taps back into index and sends filter result counts into checkListCount. index is a position in
 * the full itemsList and is reset to -1 on every search edit, so confirm shows an error until a
 * row is tapped again.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.SheetCityBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * An index of -1 means nothing is preselected. Any other value is passed to the adapter as the
 * marked row and is scrolled into view.
 */
class ListSheet(
    private var index: Int = -1,
    private var title: String = "اختر المدينة",
    private var itemsList: List<String> = listOf(),
    private val onSelect: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: SheetCityBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: SheetListAdapter
    private lateinit var layManger: LinearLayoutManager
    // Kept so onDestroyView can detach the sizing listener if the view is destroyed before its
    // first layout pass.
    private var heightListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun initAdapter() {
        adapter =
            SheetListAdapter(
                index,
                itemsList,
                requireContext(),
                onClick = { item ->
                    index = itemsList.indexOf(item)
                    hideKeyboard(requireActivity(), binding.root)

                },
                onResults = { count ->
                    checkListCount(count)
                }
            )

        layManger = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = layManger
        binding.recycler.adapter = adapter

        if (index != -1) {
            // The offset of 10 pixels leaves the preselected row slightly below the top of the
            // list instead of flush against it.
            layManger.scrollToPositionWithOffset(index, 10)
        }
    }

    // Driven by the adapter's result count. The shadow appears only for more than 6 rows, and a
    // count of 0 swaps the list for the empty view.
    private fun checkListCount(count: Int) {
        if (count > 6) {
            visible(binding.shadow)
        } else {
            gone(binding.shadow)
        }
        if (count == 0) {
            gone(binding.recycler)
            visible(binding.emptyView)
        } else {
            visible(binding.recycler)
            gone(binding.emptyView)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the first layout, so the sheet height is applied on that pass.
        setHeight(view)
        initAdapter()

        binding.title.text = title.replace("*", "")

        // The delayed action keeps the binding it was created with
        val sheetBinding = binding
        val showRecycler = { visible(sheetBinding.recycler) }
        showRecycler.withDelay()

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // -1 means no row is chosen, either because none was tapped or because a search edit
            // cleared it. In that case the alert is shown in the dialog and the sheet stays open.
            if (index > -1) {
                onSelect.invoke(index)
                dismiss()
            } else {
                dialog?.showErrorAlert(getString(R.string.pick_list))

            }
        }
        setTextWatcher(binding.inputSearch) { query ->
            index = -1
            adapter.resetIndex()
            adapter.filter?.filter(query)
        }

        binding.inputSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(requireActivity(), binding.root)
                true
            } else false
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = SheetCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setHeight(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the sizing runs on the first layout pass only, not on every
                // later one.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val dialog = dialog as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                val windowHeight =
                    activity?.window?.decorView?.measuredHeight
                // Integer math gives the sheet about 70% of the window height: 2050 gives
                // topGap = 600 and sheetHeight = 1450.
                val topGap = windowHeight?.div(100)?.times(30)
                val sheetHeight = if (windowHeight != null && topGap != null) windowHeight - topGap
                else null

                val layoutParams: ViewGroup.LayoutParams? =
                    bottomSheet.layoutParams
                if (layoutParams != null) layoutParams.height =
                    sheetHeight!!
                bottomSheet.layoutParams = layoutParams
            }
        }.also { heightListener = it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        // Restored after its screen was recreated, the sheet has lost its list and callback.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the sizing listener in case no layout pass ran, then drops the binding so it is
        // not used after the view is gone.
        _binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(heightListener)
        _binding = null
    }
}

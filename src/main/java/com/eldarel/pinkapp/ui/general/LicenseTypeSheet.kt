/*
 * A bottom sheet lets the user pick one driver license type from a searchable list and passes the
 * pick to a callback when they confirm. onCreate sets the style, onCreateView inflates the
 * binding, and onViewCreated sizes the sheet, shows the list and search field, builds the adapter
 * and wires the buttons and search. The chosen license and its index are shared state: the
 * adapter's click callback sets them, typing in search clears them, and confirm reads them. The
 * adapter reports each filtered count back, so the empty view and shadow track the results.
 */
package com.eldarel.pinkapp.ui.general

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.DriverLicenseType
import com.eldarel.pinkapp.databinding.SheetCityBinding
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.isNull
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import android.view.ViewTreeObserver

class LicenseTypeSheet(
    private var licenseTypesList: List<DriverLicenseType> = listOf(),
    private var license: DriverLicenseType? = null,
    private val onSelect: (license: DriverLicenseType) -> Unit = {},
) : BottomSheetDialogFragment() {


    private lateinit var binding: SheetCityBinding
    private lateinit var adapter: LicenseTypeAdapter
    private lateinit var layManger: LinearLayoutManager
    // -1 equals RecyclerView.NO_POSITION and means nothing is selected.
    private var index: Int = -1


    private fun showViews() = withDelay {

        gone(binding.loading)
        visible(binding.recycler)
        enable(binding.inputSearch)
        binding.searchLayout.alpha = 1.0f
    }


    private fun initAdapter() {

        // indexOf also returns -1 when the preset license is not in the list, so nothing is
        // preselected and nothing is scrolled to.
        index = if (!license.isNull()) licenseTypesList.indexOf(license) else -1

        adapter = LicenseTypeAdapter(
            index, licenseTypesList, requireContext(), { model ->

                license = model
                // The index is taken from the full list, not from the positions in the filtered
                // results.
                index = licenseTypesList.indexOf(license)
                hideKeyboard(requireActivity(), binding.root)

            }, { size -> checkListCount(size) })

        layManger = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = layManger
        binding.recycler.adapter = adapter

        if (index != RecyclerView.NO_POSITION)
            // Scrolls so the preselected row sits 10 pixels below the top of the list.
            layManger.scrollToPositionWithOffset(index, 10)
    }



    private fun checkListCount(size: Int) {

        // The shadow shows only for seven or more rows. Zero rows replace the list with the empty
        // view.
        if (size > 6)
            visible(binding.shadow) else gone(binding.shadow)

        if (size == 0) {
            gone(binding.recycler)
            visible(binding.emptyView)

        } else {
            visible(binding.recycler)
            gone(binding.emptyView)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeight(view)

        showViews()

        initAdapter()

        /*--------------------------------------  attach view listeners ---------------------------------------*/

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            // Confirm needs a selection. Any change to the search text clears it, so the user must
            // pick again after filtering.
            if (!license.isNull()) {
                onSelect(license!!)
                dismiss()

            } else
                dialog?.let { showErrorAlert(it, getString(R.string.pick_licesne_type)) }

        }

        binding.inputSearch.setTextWatcher {

            // The selection is cleared before the list is filtered, so a pick made on the old list
            // cannot be confirmed after the list changes.
            license = null
            adapter.resetIndex()
            adapter.filter.filter(it)

        }

        binding.inputSearch.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(requireActivity(), binding.root)
                // Returning true consumes the search action. Any other action returns false and
                // falls through to the default handling.
                return@setOnEditorActionListener true
            }
            false
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        binding = SheetCityBinding.inflate(inflater, container, false)


        return binding.root
    }


    private fun setHeight(view: View) {

        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // The listener removes itself on its first call, so the sizing runs once, after
                // the first layout, when the bottom sheet view exists.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog: Dialog = dialog as BottomSheetDialog

                val bottomSheet: FrameLayout =
                    dialog.findViewById(R.id.design_bottom_sheet)!!

                val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED


                // This is null if the fragment is detached. The height is then null and the forced
                // unwrap below throws.
                val screenHeight = activity?.window?.decorView?.measuredHeight

                // Sheet takes 80% of the screen height
                val dialogHeight = screenHeight?.minus(screenHeight / 100 * 20)

                val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams

                if (layoutParams != null)
                    layoutParams.height = dialogHeight!!

                bottomSheet.layoutParams = layoutParams

            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The style must be set here because it has to be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetStyle)
        // Restored after its screen was recreated, the sheet has lost its list and callback.
        if (savedInstanceState != null) dismiss()
    }


}

/*
 * Shows the user's delivery addresses in a list and lets them add one, mark one as default, or
 * delete one after a confirmation popup. onViewCreated registers observers on three view-model
 * responses before asking for the address list. Each response either toggles the loader, shows an
 * error, or updates addressList and the adapter. addressList is state shared by those observers
 * and the adapter callbacks, which look up address ids by position in it. The view binding is only
 * valid between onCreateView and onDestroyView.
 */
package com.eldarel.pinkapp.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.order.Address
import com.eldarel.pinkapp.databinding.FragmentDeliveryAddressesBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.show
import com.eldarel.pinkapp.utill.extentions.dismiss
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.enableAlpha
import com.eldarel.pinkapp.utill.extentions.showConfirmMenu
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.viewmodels.AddressViewModel

class DeliveryAddressesFragment : BaseFragment() {

    private var _binding: FragmentDeliveryAddressesBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists, i.e.
     * between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: AddressViewModel by viewModels()
    /**
     * Only assigned by initAdapter after a successful non-empty load, so the default and delete
     * observers rely on a list having been shown first.
     */
    lateinit var adapter: DeliveryAddressAdapter

    var addressList: MutableList<Address> = mutableListOf()

    /**
     * All three observers share one pattern: LOADING shows the loader, ERROR hides it and hands
     * message and errors to ErrorUI, and SUCCESS applies the result.
     */
    private fun observe() {
        viewModel.dataResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> setLoader(true)
                Status.ERROR -> {
                    setLoader(false)
                    ErrorUI().init(it.message, it.errors, requireActivity()) { }
                }
                Status.SUCCESS -> {
                    setLoader(false)
                    val list = it.data?.addresses
                    // A null address list changes nothing on screen, while an empty one swaps the
                    // list and add button for the empty view.
                    list?.let {
                        if (it.isEmpty()) {
                            binding.recycler.gone()
                            binding.addButton.gone()
                            binding.emptyView.visible()
                        } else {
                            binding.recycler.visible()
                            binding.addButton.visible()
                            binding.emptyView.gone()

                            // The shared list is refilled in place and a fresh adapter is built,
                            // so popup callbacks index into the latest data.
                            addressList.clear()
                            addressList.addAll(it)
                            initAdapter()
                        }
                    }
                }
            }
        }
        viewModel.defaultResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> setLoader(true)
                Status.ERROR -> {
                    setLoader(false)
                    ErrorUI().init(it.message, it.errors, requireActivity()) { }
                }
                Status.SUCCESS -> {
                    // The entry at the adapter's selectedIndex gets isDefault 1 and every other
                    // entry gets 0, so the list updates before the server reload arrives.
                    addressList.forEachIndexed { index, address ->
                        if (index == adapter.selectedIndex) address.isDefault = 1
                        else address.isDefault = 0
                    }
                    if (addressList.isNotEmpty()) {
                        adapter.notifyDataSetChanged()

                        // The reload is run through withDelay with 500; its dataResponse SUCCESS
                        // then hides the loader and rebuilds the adapter.
                        val reload: () -> Unit = {
                            viewModel.getAddresses()
                            requireActivity().showSuccessAlert(
                                "تم تحديث العنوان الأساسي الخاص بك"
                            )
                        }
                        reload.withDelay(500)
                    }
                }
            }
        }
        viewModel.deleteResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> setLoader(true)
                Status.ERROR -> {
                    setLoader(false)
                    ErrorUI().init(it.message, it.errors, requireActivity()) { }
                }
                Status.SUCCESS -> {
                    setLoader(false)
                    // Runs only when there is something to remove and the adapter has a
                    // deletedIndex of 0 or more.
                    if (addressList.isNullOrEmpty() == false && adapter.deletedIndex > -1) {
                        // The default flag is read before removeAt, since afterwards that index
                        // points at another address.
                        val isDefaultDeleted = addressList.firstOrNull {
                            it ==
                                    addressList[adapter.deletedIndex]
                        }?.isDefault == 1
                        log("isDefaultDeleted = " + isDefaultDeleted)
                        val index = adapter.deletedIndex
                        addressList.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Rebinds the rows after the removed one so their positions, which the
                        // popup callbacks use as list indexes, match addressList again.
                        adapter.notifyItemRangeChanged(index, addressList.size)
                        // Deleting the default address triggers a full reload so the screen shows
                        // whichever address is default after the delete.
                        if (isDefaultDeleted) viewModel.getAddresses()
                        if (addressList.isEmpty()) {
                            binding.recycler.gone()
                            binding.addButton.gone()
                            binding.emptyView.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * Showing takes effect at once and blocks input through disableView, while hiding is deferred
     * through withDelay.
     */
    private fun setLoader(show: Boolean) {
        if (show)
            binding.run {
                refreshLayout.run { show() }
                disableView.visible()
                addButton.disableAlpha()
            }
        else binding.run {
            val hide: () -> Unit = {
                refreshLayout.run { dismiss() }
                disableView.gone()
                addButton.enableAlpha()
            }
            hide.withDelay()
        }
    }

    /**
     * The first callback confirms and sets the default address, the second confirms and deletes;
     * both take the address id from addressList at the tapped position.
     */
    private fun initAdapter() {
        adapter =
            DeliveryAddressAdapter(
                true,
                addressList,
                requireContext(),
                { position, anchorView ->
                    val popupMenu =
                        requireActivity().showConfirmMenu(
                            viewLifecycleOwner,
                            "تأكيد العنوان الإفتراضي",
                            true,
                        ) {
                            viewModel.setDefaultAddress(addressList[position].id)
                        }
                    // The popup is shown under the tapped view only if showConfirmMenu returned
                    // one.
                    popupMenu?.showAsDropDown(anchorView)
                },
                { position, anchorView ->
                    val popupMenu = requireActivity().showConfirmMenu(
                        viewLifecycleOwner,
                        getString(R.string.cofirm_del),
                        false,
                    ) {
                        viewModel.deleteAddress(addressList[position].id)
                    }
                    popupMenu?.showAsDropDown(anchorView)
                }
            )

        binding.recycler.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the first request so they receive its LOADING and result
        // states.
        observe()
        viewModel.getAddresses()

        binding.run {
            refreshLayout.setColorSchemeColors(
                color(
                    resources,
                    R.color.pinkColor
                )
            )

            // Pull-to-refresh runs the same request as the initial load, so it goes through the
            // same dataResponse observer.
            refreshLayout.setOnRefreshListener {
                viewModel.getAddresses()
            }

            addButton.setOnClickListener {
                findNavController().navigate(R.id.action_deliveryAddressesFragment_to_newDeliveryAddressFragment)
            }

            // The empty-state button leads to the same new-address screen as the regular add
            // button.
            addButtonEmpty.setOnClickListener {
                findNavController().navigate(R.id.action_deliveryAddressesFragment_to_newDeliveryAddressFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeliveryAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to views that no longer exist; from here any
        // binding access throws.
        _binding = null
    }
}

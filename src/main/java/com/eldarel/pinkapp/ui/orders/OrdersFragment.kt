/*
 * Shows the signed-in account's orders, fetched by the device location, as either a two-tab pager
 * of new and current orders for a "captain" or a list of captain-assigned orders for a "user".
 * Fetches go through viewModel.getOrders, and ordersResponse hands successful data to
 * updateOrdersData. The getOrdersData observer then rebuilds the screen through setData from the
 * first element it receives. Successful payment and cancel responses start a new location-based
 * fetch. Between onStart and onStop, Boolean and HashMap callbacks registered with Notifier also
 * refetch. binding may only be used between onCreateView and onDestroyView.
 */
package com.eldarel.pinkapp.ui.orders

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.DialogCancelBinding
import com.eldarel.pinkapp.databinding.FragmentOrdersBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.PaymentController
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.ignorePullToRefresh
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers

class OrdersFragment : BaseFragment(), NotifierSubscriber {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held after the
     * view is gone.
     */
    private var _binding: FragmentOrdersBinding? = null
    override var notifierToken: NotifierToken = NotifierToken()
    /**
     * Throws if read outside the view lifecycle, which is why the asynchronous location callbacks
     * use _binding?. instead.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only by the getOrdersData observer, just before setData reads it.
     */
    private lateinit var ordersData: ListDataBase
    /**
     * Pager page saved before the adapter is rebuilt and restored afterwards, so a refresh does
     * not jump back to tab 0.
     */
    var currentTab = 0
    private var tabsAdapter: TabsAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    private val normalFont by lazy { ResourcesCompat.getFont(requireContext(), R.font.din_next_regular) }

    private val boldFont by lazy { ResourcesCompat.getFont(requireContext(), R.font.din_next_bold) }


    /**
     * Scoped to the drawer_navigation graph, so this view model is shared with that graph's other
     * destinations and outlives this fragment's view.
     */
    private val viewModel: OrderViewModel by navGraphViewModels(R.id.drawer_navigation)
    private var newOrders = listOf<Order>()
    private var currentOrders = listOf<Order>()

    private fun observe() {
        // An empty list means nothing is held yet, so a fetch is started; otherwise only the first
        // element is used.
        viewModel.getOrdersData().observe(viewLifecycleOwner) {
            log("data size = ${it.size}")
            // Captured before setData replaces the pager adapter.
            currentTab = binding.viewPager.currentItem
            if (it.isNotEmpty()) {
                ordersData = it.first()
                setData()
            } else {
                LocationProvider(requireContext()).getMyLocation {
                    viewModel.getOrders(it)
                }
            }
        }
        viewModel.ordersResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    // On error the refresh spinners and shimmer are stopped so the screen does not
                    // stay in a loading state.
                    binding.refreshLayout.isRefreshing = false
                    binding.pagerRefreshLayout.isRefreshing = false
                    binding.shimmerView.stopShimmer()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {
                    }
                }
                Status.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.pagerRefreshLayout.isRefreshing = false
                    // setData is not called here; the new data reaches the screen through the
                    // getOrdersData observer.
                    it.data?.let { data -> viewModel.updateOrdersData(data) }
                }
                else -> {}
            }
        }
        viewModel.paymentResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    getLoading().show()

                }
                Status.ERROR -> {
                    getLoading().dismiss()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {
                    }
                }
                Status.SUCCESS -> {
                    getLoading().dismiss()
                    requireActivity().showSuccessAlert(getString(R.string.pay_success))
                    // The list is refetched only when the payment response carries an order.
                    if (it.data?.order != null)
                        LocationProvider(requireContext()).getMyLocation {
                            viewModel.getOrders(it)
                        }
                }
            }
        }
        // Cancel Response
        viewModel.infoResponse.observe(viewLifecycleOwner) {
            // A successful cancel shows an alert and refetches, so the cancelled order's new state
            // appears.
            when (it.status) {
                Status.LOADING -> getLoading().show()
                Status.ERROR -> {
                    getLoading().dismiss()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
                Status.SUCCESS -> {
                    getLoading().dismiss()
                    requireActivity().showSuccessAlert(getString(R.string.order_canceled))
                    LocationProvider(requireContext()).getMyLocation {
                        viewModel.getOrders(it)
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first, then the first fetch starts.
        observe()
        LocationProvider(requireContext()).getMyLocation {
            viewModel.getOrders(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            LocationProvider(requireContext()).getMyLocation {
                viewModel.getOrders(it)
            }
        }
        binding.pagerRefreshLayout.setOnRefreshListener {
            LocationProvider(requireContext()).getMyLocation {
                // Pull-to-refresh on the pager also saves the current page, and _binding?. guards
                // against the view being destroyed before the location arrives.
                _binding?.let { currentTab = it.viewPager.currentItem }
                viewModel.getOrders(it)
            }
        }
    }

    private fun setData() {
        binding.apply {
            // The stored user's userType picks the layout; any other type only hides the shimmer
            // and leaves the other views as they were.
            val user: User = Hawk.get("user")
            shimmerView.stopShimmer()
            shimmerView.gone()
            when (user.userType) {
                "captain" -> {
                    log(ordersData.newOrders.size)
                    log(ordersData.currentOrders.size)
                    log("=========")
                    driverView.visible()
                    refreshLayout.gone()
                    emptyView.gone()
                    newOrders = ordersData.newOrders
                    currentOrders = ordersData.currentOrders
                    initTabLayout()
                    // Restores the page saved before the refresh, since initTabLayout installs a
                    // new adapter.
                    viewPager.currentItem = currentTab
                }
                "user" -> {
                    driverView.gone()
                    // Only orders with a captain are shown: three orders with one null captain
                    // list two, and zero such orders show emptyView.
                    val orders = ordersData.orders.filter {
                        it.captain != null
                    }
                    if (orders.isEmpty()) {
                        refreshLayout.gone()
                        emptyView.visible()
                    } else {
                        emptyView.gone()
                        refreshLayout.visible()
                        initAdapter(orders)
                    }
                }
            }
        }
    }

    private fun initAdapter(orders: List<Order>) {
        // Each callback receives a position in orders; the first opens the cancel dialog, the
        // second opens FollowOrderActivity with order_id, the third starts payment.
        binding.recycler.adapter =
            OrdersAdapter(orders, {
                showCancelDialog(orders[it].id)
            }, requireContext(), {
                startActivity(
                    Intent(
                        requireContext(),
                        FollowOrderActivity::class.java
                    )
                        .putExtra("order_id", orders[it].id)
                )
            }, {
                // The same loading dialog is given to PaymentController; when payment completes,
                // confirmPayment is called and its result arrives at paymentResponse.
                getLoading().show()
                PaymentController(requireActivity(), getLoading(), orders[it]).initPayment {
                    viewModel.confirmPayment(orders[it].id)
                }
            })
    }

    private fun showCancelDialog(id: Int) {
        // Built as a full-width panel pinned to the bottom with a transparent background and a 50%
        // dim behind it.
        val dialog = Dialog(requireContext(), R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.dimAmount = 0.5f
        dialog.window!!.attributes = params
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val binder = DialogCancelBinding.inflate(layoutInflater)
        dialog.setContentView(binder.root)
        // The back button can close it even though outside touches cannot.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false) // prevent user from dismissing dialog by hitting outside of the dialog area
        dialog.show()
        binder.button.setOnClickListener {
            dialog.dismiss()
            // A blank reason is sent as null rather than as an empty or whitespace string.
            val reason =
                if (binder.inputReason.text.isNotBlank()) binder.inputReason.text.toString() else null
            viewModel.cancelOrder(id, reason)
        }
        binder.dismissButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun initTabLayout() {
        binding.apply {
            // A new adapter is built on each update because TabsAdapter keeps the lists it was
            // constructed with.
            tabsAdapter = TabsAdapter(this@OrdersFragment, newOrders, currentOrders)
            viewPager.adapter = tabsAdapter
            // Keeps one page on each side of the visible page created.
            viewPager.offscreenPageLimit = 1
            // The mediator and tab listener of the last update are let go before new ones are added.
            tabLayoutMediator?.detach()
            tabLayout.clearOnTabSelectedListeners()
            // Maps the two pager positions to tab titles: 0 is new and 1 is current.
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager) { tab, position -> // Set text
                    when (position) {
                        0 -> tab.text = getString(R.string.new_)
                        1 -> tab.text = getString(R.string.current)
                    }
                }
            tabLayoutMediator?.attach()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab's text view is reached by child index: the tab strip is child 0,
                    // each tab is a LinearLayout at its position, and its text is child 1.
                    val vg = tabLayout.getChildAt(0) as ViewGroup
                    val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
                    val tabTextView = vgTab.getChildAt(1) as TextView
                    tabTextView.typeface = boldFont
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val vg = tabLayout.getChildAt(0) as ViewGroup
                    val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
                    val tabTextView = vgTab.getChildAt(1) as TextView
                    tabTextView.typeface = normalFont
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            ignorePullToRefresh(viewPager, pagerRefreshLayout)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Fixed at two pages; the lists are serialised to JSON and passed to OrdersListFragment
     * together with the position.
     */
    class TabsAdapter(fragment: Fragment, val newOrders: List<Order>, val currentOrders: List<Order>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) OrdersListFragment.newInstance(
                    position,
                    newOrders.toJson()
                ) else OrdersListFragment.newInstance(position, currentOrders.toJson())
        }
    }

    override fun onStart() {
        super.onStart()
        //notifiers
        CallbackWrapper(::bindBoolean, Boolean::class.simpleName ?: "noname", hashCode(), Dispatchers.Main).run {
            Notifier.callbacks.add(this); notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(this) }
        }
        CallbackWrapper(::bindHashMap, HashMap::class.simpleName ?: "noname", hashCode(), Dispatchers.Main).run {
            Notifier.callbacks.add(this); notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(this) }
        }

    }
    override fun onStop() {
        super.onStop()
        // Runs the removal lambdas collected in onStart, so the callbacks fire only while the
        // fragment is started.
        notifierToken.unsubscribe()
    }

    /** notifiers bindings */
    private fun bindBoolean(received: Boolean) {
        // The received value is ignored; any Boolean notification shows the spinner and refetches.
        log("Subscribe <======== OrdersFragment boolean ========> ")
        LocationProvider(requireContext()).getMyLocation {
            // _binding?. because the location may arrive after the view is destroyed.
            _binding?.refreshLayout?.isRefreshing = true
            viewModel.getOrders(it)
        }
    }

    private fun bindHashMap(received: HashMap<String, String>) {
        // The map's contents are ignored; any HashMap notification triggers the same refetch as
        // bindBoolean.
        log("Subscribe <======== OrdersFragment HashMap========> ")
        LocationProvider(requireContext()).getMyLocation {
            _binding?.refreshLayout?.isRefreshing = true
            viewModel.getOrders(it)
        }
    }
}

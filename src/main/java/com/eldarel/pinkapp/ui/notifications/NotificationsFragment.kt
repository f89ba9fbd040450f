/*
 * Shows the notification list, reading it from a view model scoped to the drawer navigation graph
 * and asking that view model to load when its cached list is empty. A successful dataResponse is
 * handed to updateNotificationsData, and each change of the cached list runs setData. Tapping a
 * row dispatches on the notification's action string. Some actions navigate at once; others first
 * request order details and navigate when orderResponse succeeds, using the userType saved at tap
 * time. Between onStart and onStop a Notifier callback is registered that triggers a refresh, and
 * notifierToken removes it again.
 */
package com.eldarel.pinkapp.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.general.Notification
import com.eldarel.pinkapp.databinding.FragmentNotificationsBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.ui.orders.FollowOrderActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.GeneralViewModel
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import kotlinx.coroutines.Dispatchers

class NotificationsFragment : BaseFragment() , NotifierSubscriber{
    private var _binding: FragmentNotificationsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    internal val binding get() = _binding!!
    override var notifierToken: NotifierToken = NotifierToken()

     /**
      * Scoped to the drawer_navigation graph's back-stack entry, so destinations in that graph
      * share the same instance and its cached notifications.
      */
     internal val viewModel : GeneralViewModel by navGraphViewModels(R.id.drawer_navigation)
    private val orderViewModel: OrderViewModel by viewModels()
    /**
     * Assigned from the cached list before setData reads it, so setData must not run before the
     * first cache emission.
     */
    private lateinit var notificationsData: ListDataBase
     /**
      * Written in handleAction just before the order request and read when orderResponse arrives;
      * any value other than the two handled leads to no navigation.
      */
     private var userType = "" // user || captain

    private fun observe() {
        // An empty cache triggers a fetch instead of drawing, so the screen stays unchanged until
        // data arrives.
        viewModel.notificationsData.observe(viewLifecycleOwner, object : Observer<List<ListDataBase?>> {
            override fun onChanged(cached: List<ListDataBase?>) {
                if (cached.isNotEmpty()) {
                    // Only the first cached element is shown; any further elements are ignored.
                    notificationsData = cached.first()!!
                    setData()
                } else {
                    viewModel.getNotifications()
                }
            }
        })
        // Both branches stop the pull-to-refresh spinner and the shimmer, but only success hides
        // the shimmer and passes the data on.
        viewModel.dataResponse.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.shimmerView.stopShimmer()
                    binding.shimmerView.gone()
                    // Null data on success leaves the cache untouched.
                    result.data?.let { data -> viewModel.updateNotificationsData(data) }
                }
                Status.ERROR -> {
                    binding.refreshLayout.isRefreshing = false

                    binding.shimmerView.stopShimmer()
                    ErrorUI().init(
                        result.message,
                        result.errors,
                        requireActivity()
                    ) {

                    }
                }
                else -> {}
            }
        }



        // Only success is handled; loading and error states do nothing here.
        orderViewModel.orderResponse.observe(viewLifecycleOwner, object : Observer<Resource<OrderBase>> {

            override fun onChanged(result: Resource<OrderBase>) {
                when (result.status) {
                    Status.SUCCESS -> {
                        result.data?.order?.let { order ->
                            if (order.statusId == 2 || order.statusId == 3 || order.statusId == 4) {
                                // userType comes from the most recently tapped notification, so a
                                // second tap before the response arrives can change the
                                // destination.
                                when (userType) {
                                    "user" -> {
                                        startActivity(
                                            Intent(requireContext(), FollowOrderActivity::class.java)
                                                .putExtra("order_id", order.id)
                                        )
                                    }

                                    "captain" -> {
                                        // Captains navigate inside the graph with order_id in a
                                        // bundle, while users get a separate activity with the
                                        // same key as an Intent extra.
                                        findNavController().navigate(
                                            R.id.action_notificationsFragment_to_trackingFragment,
                                            bundleOf("order_id" to order.id)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    private fun setData() {
        binding.apply{
        // The empty view and the recycler are toggled so that exactly one of them is visible.
        if (notificationsData.notifications.isEmpty()) {
            recycler.gone()
            emptyView.visible()
        } else {
            emptyView.gone()
            recycler.visible()
            // A new adapter is built on each data change; the click lambda reads notificationsData
            // at click time, so positions index the list current then.
            recycler.adapter = NotificationsAdapter(
                notificationsData.notifications,
                onClick = { position -> handleAction(notificationsData.notifications[position]) },
            )

            (activity as MainActivity).updateBadge(0)

        }
        }
    }

    private fun handleAction(notification: Notification) {
        // Action strings not listed here are ignored on tap.
        when {
            notification.action == "OrderIsPaid" -> {
                findNavController().navigate(R.id.action_notificationsFragment_to_walletFragment)
            }
            notification.action == "NewCaptainOrderNotification"
                    || notification.action == "UserOrderFinished"
                    || notification.action == "CaptainCanceledOrder" -> {
                (activity as MainActivity).navigateBarTo(R.id.ordersFragment)
            }
            notification.action == "ChangeOrderStatus"
                    || notification.action == "CaptainArrivalNotification" -> {
                userType = notification.userType
                // Navigation is deferred to the orderResponse observer set up in observe().
                orderViewModel.getOrderDetails(notification.data.orderId, LatLng(0.0, 0.0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached first so that responses to the fetch below are received.
        observe()

        // A forced refresh hides the shimmer, fetches, then clears the flag so the next creation
        // does not fetch again.
        if ((activity as MainActivity).forceRefresh()) {
            binding.shimmerView.gone()
            viewModel.getNotifications()
            (activity as MainActivity).forceRefreshClear()
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getNotifications()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onStart() {
        super.onStart()
        // The HashMap payload is ignored; each event waits for a location result before showing
        // the spinner and refetching.
        val callback = { _: HashMap<String, String> ->
            log("Subscribe <======== NotificationsFragment  ========> ")
            LocationProvider(requireContext()).getMyLocation {
                binding.refreshLayout.isRefreshing = true

                viewModel.getNotifications()

            }
        }
        // register with the notifier; the token removes the callback again in onStop
        val wrapper = CallbackWrapper(
            callback,
            HashMap::class.simpleName ?: "noname",
            hashCode(),
            Dispatchers.Main
        )
        // Adding here and removing through the token in onStop keeps one registration per started
        // period; without the removal the list would keep referencing this fragment.
        Notifier.callbacks.add(wrapper)
        notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(wrapper) }
    }
    override fun onStop() {
        super.onStop()
        // Runs the removal queued in onStart.
        notifierToken.unsubscribe()
    }
}

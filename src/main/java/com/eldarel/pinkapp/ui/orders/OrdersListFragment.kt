/*
 * Shows one tab of orders from a JSON argument and wires each row's buttons to order actions
 * according to the tab index. The view model's accept, reject and cancel responses drive a shared
 * loading dialog, navigation to tracking, success alerts or the error UI, and successful reject
 * and cancel publish a refresh event. For every order a Firestore snapshot listener follows the
 * matching conversation's read flag and feeds it into the adapter; these listeners are reset on
 * each rebuild and removed in onDestroyView. Between onStart and onStop the fragment subscribes to
 * notifier HashMap events and rebuilds the list on chat actions.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.reflect.TypeToken
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.DialogCancelBinding
import com.eldarel.pinkapp.databinding.ListOrdersFragmentBinding
import com.eldarel.pinkapp.notification.CallbackWrapper
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.notification.NotifierPublisher
import com.eldarel.pinkapp.notification.NotifierSubscriber
import com.eldarel.pinkapp.notification.NotifierToken
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.ui.chat.ChatActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.dialPhoneNumber
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.GsonUtil
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers

class OrdersListFragment: BaseFragment(), NotifierPublisher, NotifierSubscriber {

    /**
     * Collects unregistration lambdas added in onStart; onStop runs them through unsubscribe, so
     * each subscription lives only while the fragment is started.
     */
    override var notifierToken: NotifierToken = NotifierToken()

    override fun publishEvent(event: Any, from: Any) {
        // Forwards to the NotifierPublisher implementation unchanged; the reject and cancel
        // observers call it with true so subscribers reload their orders.
        super<NotifierPublisher>.publishEvent(event, from)
    }

    private var _binding: ListOrdersFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val orderViewModel: OrderViewModel by viewModels()
    /**
     * Held in reversed order relative to the JSON argument, and the row positions handed to
     * adapter callbacks index into this list.
     */
    private var orders = listOf<Order>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again when the view is recreated.
        observe()
        initAdapter()
    }

    private fun observe() {
        // Accept Response
        orderViewModel.acceptResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // LOADING shows the shared loading dialog; both other branches dismiss it before
                // acting.
                Status.LOADING -> loading.show()
                Status.SUCCESS -> {
                    loading.dismiss()
                    // Navigation happens only when both data and its order are non-null; otherwise
                    // success just closes the loading dialog.
                    resource.data?.let {
                        it.order?.let { order ->
                            findNavController().navigate(
                                R.id.action_ordersFragment_to_trackingFragment,
                                bundleOf(
                                    "order_id" to order.id,
                                    "from_dialog" to true
                                )
                            )
                        }
                    }
                }
                Status.ERROR -> {
                    loading.dismiss()
                    // The error UI gets an empty completion callback, so nothing else runs after
                    // it is shown.
                    ErrorUI().init(
                        resource.message,
                        resource.errors,
                        requireActivity()
                    ) {}
                }
            }
        }

        // Reject Response
        orderViewModel.rejectResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> loading.show()
                Status.SUCCESS -> {
                    loading.dismiss()
                    // Shown before the refresh event, so the alert appears even if the list is
                    // rebuilt.
                    requireActivity().showSuccessAlert(getString(R.string.reject_msg))
                    // Refresh Orders Notification
                    publishEvent(true)
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        resource.message,
                        resource.errors,
                        requireActivity()
                    ) {}
                }
            }
        }

        // Cancel Response
        orderViewModel.infoResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> loading.show()
                // infoResponse carries the result of cancelOrder, which is started from
                // showCancelDialog.
                Status.SUCCESS -> {
                    loading.dismiss()
                    requireActivity().showSuccessAlert(getString(R.string.order_canceled))
                    // Refresh Orders Notification
                    publishEvent(true)
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        resource.message,
                        resource.errors,
                        requireActivity()
                    ) {}
                }
            }
        }
    }

    private fun initAdapter() {
        // If the argument is missing, orders keeps its earlier value, which starts empty. Example:
        // JSON [A, B, C] becomes orders [C, B, A], so row 0 is C.
        arguments?.getString(LIST_KEY)?.let {
            log(it)
            orders = GsonUtil.gson.fromJson<List<Order>>(it, object : TypeToken<List<Order>>() {}.type).asReversed()
        }

        // orders is never null here, so this is effectively an emptiness check that shows the
        // empty view instead of the list.
        if (orders.isNullOrEmpty()) {
            binding.recycler.gone()
            binding.emptyView.visible()
        } else {
            binding.emptyView.gone()
            binding.recycler.visible()
            // Index 0 wires accept, reject and view-mode tracking; index 1 wires chat, call,
            // cancel and plain tracking. getInt returns 0 for a missing key, and any other value
            // sets no adapter, leaving the recycler visible but empty.
            when (arguments?.getInt(INDEX_KEY)) {
                0 -> {
                    adapter = OrdersAdapter(
                        orders,
                        requireContext(),
                        onAccept = {
                            orderViewModel.acceptOrder(orders[it].id)
                        },
                        onReject = {
                            orderViewModel.rejectOrder(orders[it].id)
                        },
                        onNavigate = {
                            findNavController().navigate(
                                R.id.action_ordersFragment_to_trackingFragment,
                                bundleOf(
                                    "order_id" to orders[it].id,
                                    "view_mode" to true
                                )
                            )
                        }
                    )
                    // Kept in the field as well so the Firestore listeners can update read flags
                    // on the same adapter.
                    binding.recycler.adapter = adapter
                }
                1 -> {
                    // onCall adds a leading 0 when it is missing, e.g. "123" is dialled as "0123"
                    // and "0123" stays unchanged.
                    adapter = OrdersAdapter(
                        orders,
                        requireContext(),
                        onChat = {
                            startActivity(
                                Intent(requireContext(), ChatActivity::class.java)
                                    .putExtra("order", orders[it].toJson())
                            )
                        },
                        onCall = {
                            val phone = orders[it].mobile
                            requireActivity().dialPhoneNumber(if(phone.startsWith("0")) phone else "0${phone}")
                        },
                        onCancel = {
                            showCancelDialog(orders[it].id)
                        },
                        onNavigate = {
                            findNavController().navigate(
                                R.id.action_ordersFragment_to_trackingFragment,
                                bundleOf(
                                    "order_id" to orders[it].id
                                )
                            )
                        }
                    )
                    binding.recycler.adapter = adapter
                }
            }
            // Synchronize conversation Messages; the listeners of an earlier build are removed first
            chatListeners.forEach { it.remove() }
            // Rebuilds come from the chat notifier as well as onViewCreated, so clearing first
            // keeps exactly one listener per order instead of stacking duplicates.
            chatListeners.clear()
            orders.forEach { order ->
                checkChatStatus(orderID = order.id)
            }
        }
    }

    /**
     * May stay uninitialised when the tab index is neither 0 nor 1, which is why the listener
     * checks isInitialized.
     */
    lateinit var adapter: OrdersAdapter
    private val chatListeners = mutableListOf<ListenerRegistration>()

    private fun checkChatStatus(orderID: Int) {
        // Matches conversations whose order_id equals the order's id; the error argument of the
        // snapshot callback is ignored.
        chatListeners += FirebaseFirestore.getInstance().collection("conversations")
            .whereEqualTo("order_id", orderID)
            .addSnapshotListener { value, _ ->
                value?.documents?.firstOrNull()?.let {
                    // Only the first conversation matching the order is read; its read flag is
                    // applied to that order's row.
                    val isRead = it["is_read"] as Boolean
                    log("is_Read ${isRead}")
                    // Updates only once an adapter exists; notifyDataSetChanged then rebinds every
                    // row so the changed read state is drawn.
                    if(this::adapter.isInitialized) {
                        adapter.setIsRead(orderID, isRead)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
    }

    private fun showCancelDialog(id: Int) {
        // Builds a full-width, bottom-anchored dialog with a transparent background and a
        // half-strength dim behind it.
        val dialog = Dialog(requireContext(), R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val wlp = WindowManager.LayoutParams()
        // Copies the current window attributes first so only width, height and dim are overridden.
        wlp.copyFrom(dialog.window!!.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.dimAmount = 0.5f
        dialog.window!!.attributes = wlp

        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val binding = DialogCancelBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        // Back can close the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        binding.button.setOnClickListener {
            dialog.dismiss()
            // A blank reason is sent as null, e.g. "   " gives null while "late" is sent as
            // written; the dialog closes before the request starts.
            orderViewModel.cancelOrder(id, reason = if (binding.inputReason.text.isNotBlank()) binding.inputReason.text.toString() else null)
        }

        binding.dismissButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and initAdapter.
         */
        private const val INDEX_KEY = "index"
        private const val LIST_KEY = "list"

        /**
         * index picks the tab behaviour in initAdapter (0 or 1); data is the JSON list of orders.
         */
        fun newInstance(index: Int, data: String): OrdersListFragment {
            return OrdersListFragment().apply {
                arguments = bundleOf(
                    INDEX_KEY to index,
                    LIST_KEY to data
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets _binding, which makes binding usable until onDestroyView.
        _binding = ListOrdersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops Firestore callbacks once the view is gone; initAdapter registers them again when a
        // new view is built.
        chatListeners.forEach { it.remove() }
        chatListeners.clear()
        _binding = null
    }

    override fun onStart() {
        // The callback runs on the main dispatcher, which initAdapter needs because it touches
        // views; it is registered under the HashMap event name with this fragment's hash as
        // receiver.
        super.onStart()
        /**
         * Subscribe to notifier events carrying HashMap<String, String> data
         */
        Notifier.callbacks.add(
            CallbackWrapper<HashMap<String, String>>(
                callback = { data ->
                    log("Subscribe <======== Orders List Tab ========> ")
                    log(data.toString())
                    if(data.isNotEmpty()) {
                        // Rebuilds only when order_id is present and action is "Chat", e.g.
                        // {action=Chat, order_id=5} rebuilds while {action=Chat} is ignored.
                        val action = data["action"]
                        // Reload the orders list on a chat event
                        if (data["order_id"] != null && action != null && action == "Chat")
                            // Re-reads the same arguments, so the order list stays the same while
                            // the adapter and chat listeners are recreated.
                            initAdapter()
                    }
                },
                eventName = HashMap::class.simpleName ?: "noname",
                receiverHash = hashCode(),
                dispatcher = Dispatchers.Main
            ).apply {
                // Ties this wrapper's removal to the token, so onStop undoes the add made here.
                notifierToken.unregistrationCodes.add { Notifier.callbacks.remove(this) }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        // Runs every stored unregistration lambda, removing the callbacks added in onStart.
        notifierToken.unsubscribe()
    }
}

/*
 * Shows a fixed list of orders in a RecyclerView using one of three row layouts: a customer's
 * order, a new request offered to a driver, or a driver's current order. The secondary constructor
 * that is called picks the layout and supplies the callbacks. onCreateViewHolder inflates the
 * matching binding. onBindViewHolder fills the row through the holder's bind, then wires its
 * buttons to the callbacks, passing the row position. The isRead map holds a chat read flag per
 * order id, filled by setIsRead or by a Firestore snapshot listener, and only current-order rows
 * consult it.
 */
package com.eldarel.pinkapp.ui.orders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.getCarFullName
import com.eldarel.pinkapp.data.model.general.getTitle
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.ItemCurrentOrderBinding
import com.eldarel.pinkapp.databinding.ItemNewOrderBinding
import com.eldarel.pinkapp.databinding.ItemOrderBinding
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.utill.extentions.colorTint
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.roundValue
import com.eldarel.pinkapp.utill.extentions.setEndDrawable
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.tintHex
import com.eldarel.pinkapp.utill.extentions.visible

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class OrdersAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned only in the constructors and never replaced, so the row count and contents stay
     * fixed for this adapter's lifetime.
     */
    private var list: List<Order> = listOf()
    /**
     * Keyed by order id, not by row position, so flags stay attached to the right order.
     */
    private val isRead = HashMap<Int, Boolean>()

    /**
     * Each constructor initializes only the callbacks its own row type binds; reading a lateinit
     * callback that was never set throws UninitializedPropertyAccessException.
     */
    private lateinit var onCancel: ((Int) -> Unit)
    private lateinit var context: Context
    private lateinit var onFollow: ((Int) -> Unit)
    private lateinit var onPay: ((Int) -> Unit)
    private lateinit var onAccept: ((Int) -> Unit)
    private lateinit var onReject: ((Int) -> Unit)
    private lateinit var onNavigate: ((Int) -> Unit)

    /**
     * Holds one type for the whole adapter; the no-argument constructor leaves it at 0, which is
     * TYPE_USER, and sets neither context nor any callback.
     */
    private var viewType = 0

    /**
     * Internal rather than private, so code in the same module can replace the chat handler after
     * construction.
     */
    internal lateinit var onChat: ((Int) -> Unit)
    private lateinit var onCall: ((Int) -> Unit)


    /**
     * Only stores the order's flag; no rows are redrawn here.
     */
    fun setIsRead(orderID: Int, read: Boolean){
        isRead[orderID] = read
    }
    /**
     * Builds customer rows, whose follow, pay and cancel buttons map to onFollow, onPay and
     * onCancel.
     */
    constructor(
        list: List<Order>, onCancel: (Int) -> Unit, context: Context, onFollow: (Int) -> Unit, onPay: (Int) -> Unit
    ) : this() {
        this.list = list
        this.onCancel = onCancel
        this.context = context
        this.onFollow = onFollow
        this.onPay = onPay
        this.viewType = TYPE_USER
    }

    /**
     * Builds new-request rows for a driver, wiring the track, accept and reject buttons.
     */
    constructor(
        list: List<Order>, context: Context, onAccept: (Int) -> Unit, onReject: (Int) -> Unit, onNavigate: (Int) -> Unit
    ) : this() {
        this.list = list
        this.context = context
        this.onAccept = onAccept
        this.onReject = onReject
        this.onNavigate = onNavigate
        this.viewType = TYPE_DRIVER_NEW
    }



    /**
     * Builds a driver's current-order rows, wiring chat, call, cancel and both navigation buttons.
     */
    constructor(
        list: List<Order>, context: Context, onChat: (Int) -> Unit, onCall: (Int) -> Unit, onCancel: (Int) -> Unit ,onNavigate: (Int) -> Unit
    ) : this() {
        this.list = list
        this.context = context
        this.onChat = onChat
        this.onCall = onCall
        this.onCancel = onCancel
        this.onNavigate = onNavigate
        this.viewType = TYPE_DRIVER_CURRENT
    }

    /**
     * Every position gets the adapter-wide type, so a list never mixes layouts; the else branch
     * throws for any stored value other than the three constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            TYPE_USER -> TYPE_USER
            TYPE_DRIVER_NEW -> TYPE_DRIVER_NEW
            TYPE_DRIVER_CURRENT -> TYPE_DRIVER_CURRENT
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Inflates with the parent's context, not the stored one, and does not attach the view, which
     * RecyclerView requires of a new holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_USER -> {
                val binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemUserVH(binding)
            }

            TYPE_DRIVER_NEW -> {
                val binding = ItemNewOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemDriverNewVH(binding)
            }

            TYPE_DRIVER_CURRENT -> {
                val binding = ItemCurrentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemDriverCurrentVH(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("NewApi")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        log("viewHolder.itemViewType ${viewHolder.itemViewType}")
        // Dispatches on the holder's type, which always equals the adapter's viewType, so each
        // cast below matches the holder created for it.
        when (viewHolder.itemViewType) {
            TYPE_USER -> {
                val vh = viewHolder as ItemUserVH
                val data = list[position]
                vh.bind(data, context)

                val binding = vh.binding
                /**
                 * Action
                 * **/
                binding.apply {
                    // Each listener captures the position it was bound at; the callback gets that
                    // index into the list this adapter holds.
                    followButton.setOnClickListener {
                        onFollow.invoke(position)
                    }
                    payButton.setOnClickListener {
                        onPay.invoke(position)
                    }

                    cancelButton.setOnClickListener {
                        onCancel.invoke(position)
                    }
                }
            }

            TYPE_DRIVER_NEW -> {
                val vh = viewHolder as ItemDriverNewVH
                val data = list[position]
                vh.bind(data, context)

                val binding = vh.binding
                /**
                 * Actions
                 * **/
                binding.apply {
                    // On new-request rows only trackButton triggers onNavigate; the bind step
                    // makes the address nav buttons visible but wires nothing to them here.
                    trackButton.setOnClickListener {
                        onNavigate.invoke(position)
                    }
                    acceptButton.setOnClickListener {
                        onAccept.invoke(position)
                    }
                    rejectButton.setOnClickListener {
                        onReject.invoke(position)
                    }
                }
            }

            TYPE_DRIVER_CURRENT -> {
                val vh = viewHolder as ItemDriverCurrentVH
                val data = list[position]
                vh.bind(data, context)

                val binding = vh.binding
                // Each order has its own read flag, unread only once a conversation said so. It is
                // read only during binding, which means a change through setIsRead shows only after
                // the rows are rebound.
                if (isRead[data.id] != false) {
                    binding.chat.setImageResource(R.drawable.ic_chat)
                }else{
                    binding.chat.setImageResource(R.drawable.ic_chat_dot)
                }

                /**
                 * Actions
                 * **/
                binding.apply {
                    // Both the pickup and the destination nav buttons report the same position, so
                    // onNavigate must work out which address to use from the order itself.
                    location.navButton.setOnClickListener {
                        onNavigate.invoke(position)
                    }

                    client.navButton.setOnClickListener {
                        onNavigate.invoke(position)
                    }

                    chat.setOnClickListener {
                        onChat.invoke(position)
                        // Clears the dot on this row only; isRead is not changed, so the next
                        // rebind shows the dot again while the order's flag is false.
                        chat.setImageResource(R.drawable.ic_chat)
                    }
                    call.setOnClickListener {
                        onCall.invoke(position)
                    }
                    cancelButton.setOnClickListener {
                        onCancel.invoke(position)
                    }
                }
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * Each call registers another listener, so calling it twice for the same order leaves two
     * listeners writing the same key.
     */
    private fun checkChatStatus(orderID: Int) {
        val reference = FirebaseFirestore.getInstance().collection("conversations")

        // Listens on the conversations whose order_id matches and keeps listening; each update
        // copies is_read from the first matching document into the order's flag and rebinds
        // every row. Updates with no snapshot or no matching document change nothing, and the
        // error argument is not read.
        reference.whereEqualTo("order_id", orderID).addSnapshotListener(object : EventListener<QuerySnapshot> {
            override fun onEvent(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
                // An empty result or a null snapshot skips the block; for example, an order with
                // no conversation yet keeps whatever flag it already had.
                if (snapshot?.documents?.isNotEmpty() == true) {
                    val snapshot = snapshot?.documents?.firstOrNull()
                    snapshot?.let {
                        val isRead = it.get("is_read") as Boolean
                        log("is_Read ${isRead}")
                        // Qualified with this@OrdersAdapter because the local val isRead shadows
                        // the map.
                        this@OrdersAdapter.isRead[orderID] = isRead
                        // Rebinds every row because the adapter keeps no mapping from order id to
                        // position.
                        notifyDataSetChanged()

                    }

                }
            }
        })
    }


    /**
     * Holder for customer rows: the captain's profile, car and rating, a colored status chip, and
     * which action buttons appear for the order's status.
     */
    class ItemUserVH(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(order: Order, context: Context) {
            binding.apply {
                /**
                 * CAPTAIN DATA
                 * **/
                pic.setPhoto(order.captain.image, context)
                // A null lastName becomes an empty string, so the name then ends with a trailing
                // space.
                captainName.text = "${order.captain.firstName} ${order.captain.lastName ?: ""}"
                // Removes every asterisk from the car_name resource text before using it as the
                // label.
                carNamelbl.text = context.getString(R.string.car_name).replace("*", "")
                // Joins the away label, the order's distance and the km label with single spaces.
                distanceTxt.text = "${context.getString(R.string.away)} ${order.distance} ${context.getString(R.string.km)}"
                // Without a captainCar or a captainRate, carName and the rating bar are cleared, so a
                // recycled row keeps nothing of its last order.
                if (order.captain.captainCar != null) {
                    carName.text = order.captain.getCarFullName()
                } else carName.text = ""
                rating.rating = order.captainRate?.rate?.toFloat() ?: 0f
                /**
                 *Status Data
                 **/

                statusTxt.text = order.statusObject.name
                // The chip is tinted from the hex color that comes with the order's status object.
                statusTxt.backgroundTintList = context.resources.tintHex(order.statusObject.colorHex)
                /**
                 * Actions
                 * **/
                if (order.statusId == 1) {
                    cancelButton.visible()
                    followButton.gone()
                    payButton.gone()
                } else {
                    cancelButton.gone()
                    followButton.visible()

                    // Pay shows only for an unpaid order with a payment type other than 1, at
                    // status 4 for taxi and status 3 for delivery; for example, a taxi order with
                    // payment type 2, status 4 and isPaid 0 shows pay, and isPaid 1 hides it.
                    when (order.type) {
                        "taxi" -> {
                            if (order.paymentType.id != 1 && order.statusId == 4 && order.isPaid == 0) {
                                payButton.visible()
                            } else {
                                payButton.gone()
                            }
                        }

                        "delivery" -> {
                            if (order.statusId == 3 && order.paymentType.id != 1 && order.isPaid == 0) {
                                payButton.visible()

                            } else {
                                payButton.gone()

                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Holder for a request offered to a driver: price, time and payment method, then either a ride
     * or a delivery address section.
     */
    class ItemDriverNewVH(val binding: ItemNewOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(order: Order, context: Context) {
            binding.apply {
                /**
                 * User Data
                 * **/
                priceTxt.text = roundValue(order.totalPrice.toDouble(), 2).toString().withCurrency()
                timeTxt.text = order.createText
                payName.text = order.paymentType.getTitle()
                payPic.setPhoto(order.paymentType.image, context)
                /**
                 * Address Data
                 * **/
                when (order.type) {
                    "taxi" -> {
                        rideView.visible()
                        deliveryView.gone()

                        distanceTxt.text = "${context.getString(R.string.away)} ${order.distance} ${context.getString(R.string.km)}"
                        endAddressTxt.text = order.outAddress.details
                    }

                    "delivery" -> {
                        rideView.gone()
                        deliveryView.visible()
                        /**
                         * Address Data
                         * **/
                        location.navButton.visible()
                        location.addressDis.gone()

                        client.navButton.visible()
                        client.addressDis.gone()


                        location.addressName.text = context.getString(R.string.start_point)
                        location.addressDetails.text = order.inAddress.details

                        client.addressName.text = context.getString(R.string.end_point)
                        client.addressDetails.text = order.outAddress.details

                        // A null orderDetails becomes empty text, so a recycled row does not keep
                        // the previous order's details.
                        detailsTxt.text = order.orderDetails ?: ""

                    }

                }


            }
        }

    }

    /**
     * Holder for a driver's active order: price, number, status, payment state, both addresses and
     * a label for the request kind.
     */
    class ItemDriverCurrentVH(val binding: ItemCurrentOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(order: Order, context: Context) {
            binding.apply {
                /**
                 * User Data
                 * **/
                priceTxt.text = roundValue(order.totalPrice.toDouble(), 2).toString().withCurrency()
                orderNum.text = order.orderNumber
                timeTxt.text = order.createText
                payName.text = order.paymentType.getTitle()
                payPic.setPhoto(order.paymentType.image, context)
                statusTxt.text = order.statusObject.name
                statusTxt.backgroundTintList = context.resources.tintHex(order.statusObject.colorHex)
                // The payment chip follows the same status and payment-type gate as the customer
                // pay button, but it appears whether or not the order is paid; for example, a
                // delivery at status 3 with payment type 2 shows green when isPaid is 1 and orange
                // when isPaid is 0.
                when (order.type) {
                    "taxi" -> {
                        if (order.paymentType.id != 1 && order.statusId == 4) {
                            payStatus.visible()
                            if (order.isPaid == 1) {
                                payStatus.setText(R.string.pay_success_lbl)
                                payStatus.setEndDrawable(R.drawable.inset_ic_check_circle_s)
                                payStatus.backgroundTintList = context.resources.colorTint(R.color.green)

                            } else {
                                payStatus.setText(R.string.not_paid)
                                payStatus.setEndDrawable(R.drawable.inset_ic_watch)
                                payStatus.backgroundTintList = context.resources.colorTint(R.color.orange)

                            }
                        } else {
                            payStatus.gone()
                        }

                    }

                    "delivery" -> {
                        if (order.paymentType.id != 1 && order.statusId == 3) {
                            payStatus.visible()
                            if (order.isPaid == 1) {
                                payStatus.setText(R.string.pay_success_lbl)
                                payStatus.setEndDrawable(R.drawable.inset_ic_check_circle_s)
                                payStatus.backgroundTintList = context.resources.colorTint(R.color.green)

                            } else {
                                payStatus.setText(R.string.not_paid)
                                payStatus.setEndDrawable(R.drawable.inset_ic_watch)
                                payStatus.backgroundTintList = context.resources.colorTint(R.color.orange)

                            }
                        } else {
                            payStatus.gone()
                        }

                    }

                }

                /**
                 * Address Data
                 * **/
                location.navButton.visible()
                location.addressDis.gone()
                client.navButton.visible()
                client.addressDis.gone()

                location.addressName.text = context.getString(R.string.start_point)
                location.addressDetails.text = order.inAddress.details

                client.addressName.text = context.getString(R.string.end_point)
                client.addressDetails.text = order.outAddress.details



                // Any type other than taxi or delivery gets an empty label rather than keeping the
                // previous row's text.
                typeLbl.text = when (order.type){
                    "taxi" -> context.getString(R.string.ride_request)
                    "delivery" -> context.getString(R.string.delivery_request)
                    else -> ""
                }


            }
        }

    }

    /**
     * The three row types; each constructor stores one of them, and getItemViewType and
     * onCreateViewHolder accept only these values.
     */
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_DRIVER_NEW = 1
        private const val TYPE_DRIVER_CURRENT = 2

    }


}

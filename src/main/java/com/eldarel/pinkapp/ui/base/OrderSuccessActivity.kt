/*
 * Parses the order from the "order" extra with GsonUtil and fills the summary views from it and
 * its captain. Pressing the button sends the rating through OrderViewModel.rateOrder.
 * orderResponse drives the shared loading dialog. Success opens MainActivity in a fresh task and
 * finishes this screen. An error shows ErrorUI and leaves the form ready for another try.
 */
package com.eldarel.pinkapp.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.ActivityOrderSuccessBinding
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.GsonUtil
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.viewmodels.OrderViewModel

/**
 * Shown to the user when his order is finished (extras: from = "user", order = the order's JSON):
 * the order and its captain, whom he rates with an optional note before returning to MainActivity.
 */
class OrderSuccessActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderSuccessBinding
    private val orderViewModel: OrderViewModel by viewModels()
    private lateinit var order: Order

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        order = GsonUtil.gson.fromJson(intent.getStringExtra("order"), Order::class.java)

        with(binding) {
            // userView is always hidden here; only the captain's details are filled.
            userView.gone()
            orderNum.text = order.orderNumber
            time.text = order.createdAt
            distanceTxt.text = "${order.distance} ${getString(R.string.km)}"
            orderCost.text = withCurrency(order.totalPrice)
            pic.setPhoto(order.captain.image, this@OrderSuccessActivity)
            // A null lastName becomes an empty string, e.g. firstName "A" with no lastName shows
            // "A " with a trailing space.
            driverName.text = "${order.captain.firstName} ${order.captain.lastName ?: ""}"
            button.setOnClickListener {
                // A blank note, including one of only spaces, is sent as null; the rating is the
                // bar's current value.
                orderViewModel.rateOrder(order.id, ratingBar.rating, inputNote.text.toString().ifBlank { null })
            }
        }

        orderViewModel.orderResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.SUCCESS -> {
                    loading.dismiss()
                    // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so
                    // back cannot return to this order.
                    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
            }
        }
    }
}

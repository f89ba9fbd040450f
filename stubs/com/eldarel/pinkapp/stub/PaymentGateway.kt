// Stand-in for the online payment gateway (a billing service, not rebuilt): it answers unpaid;
// only a test's own call of approvePayments() makes it answer paid.
package com.eldarel.pinkapp.stub

object PaymentGateway {
    private var approves = false

    fun approvePayments(approve: Boolean) {
        approves = approve
    }

    fun pay(orderId: Int, amount: String, onResult: (paid: Boolean) -> Unit) = onResult(approves)
}

package com.eldarel.pinkapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.WalletBase
import com.eldarel.pinkapp.databinding.FragmentWalletBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.openInCustomTab
import com.eldarel.pinkapp.utill.extentions.round
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.viewmodels.PaymentViewModel

/** The captain's wallet: balance, totals of his finished orders and their transactions. */
class WalletFragment : BaseFragment() {
    private var _binding: FragmentWalletBinding? = null
    private val binding get() = _binding!!
    private val viewModel: PaymentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.walletResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> binding.refreshLayout.isRefreshing = true
                Status.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    it.data?.let { wallet -> setData(wallet) }
                }
                Status.ERROR -> {
                    binding.refreshLayout.isRefreshing = false
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.getWalletDetails() }
        viewModel.getWalletDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setData(wallet: WalletBase) {
        binding.apply {
            balance.text = withCurrency(wallet.userBalance)
            revenueTotal.text = withCurrency(wallet.profit)
            // Transaction type 7 is the app fee taken from an order.
            appFee.text = withCurrency(round(wallet.balances.filter { it.type.id == 7 }.sumOf { it.amount.toDouble() }))
            val orders = wallet.balances.mapNotNull { it.order }.distinctBy { it.id }
            ordersTotal.text = "${orders.count { it.type == "delivery" }}"
            ridesTotal.text = "${orders.count { it.type == "taxi" }}"
            if (wallet.balances.isEmpty()) {
                recycler.gone()
                emptyView.visible()
            } else {
                emptyView.gone()
                recycler.visible()
                // A delivery row opens its order's bill.
                recycler.adapter = TransactionsAdapter(wallet.balances, requireContext()) { position ->
                    (wallet.balances[position].order?.invoiceFileUrl as? String)?.let { requireActivity().openInCustomTab(it) }
                }
            }
        }
    }
}

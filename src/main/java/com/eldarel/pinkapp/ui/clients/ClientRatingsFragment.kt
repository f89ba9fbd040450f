/*
 * Fetches rates through GeneralViewModel.getRates when the view is created and on pull-to-refresh,
 * observing dataResponse with the view lifecycle. Any non-loading result stops the refresh
 * indicator and hides the shimmer. An error shows ErrorUI. Data replaces the recycler's adapter
 * with a new RatingsAdapter and shows emptyView when the list is empty.
 */
package com.eldarel.pinkapp.ui.clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.FragmentClientRatingsBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.viewmodels.GeneralViewModel

/**
 * The ratings given to the stored account (GeneralViewModel.getRates), newest as the server sends.
 */
class ClientRatingsFragment : BaseFragment() {
    private var _binding: FragmentClientRatingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; _binding is nulled in onDestroyView so
     * the old view hierarchy is not held.
     */
    private val binding get() = _binding!!
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClientRatingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dataResponse.observe(viewLifecycleOwner) {
            // Loading changes nothing, so the shimmer and refresh spinner keep showing until a
            // result arrives.
            if (it.status == Status.LOADING) return@observe
            binding.refreshLayout.isRefreshing = false
            binding.shimmerView.stopShimmer()
            binding.shimmerView.gone()
            when (it.status) {
                Status.ERROR -> ErrorUI().init(it.message, it.errors, requireActivity()) {}
                else -> it.data?.rates?.let { rates ->
                    if (rates.isEmpty()) binding.emptyView.visible() else binding.emptyView.gone()
                    binding.recycler.adapter = RatingsAdapter(rates, requireContext())
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.getRates() }
        viewModel.getRates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

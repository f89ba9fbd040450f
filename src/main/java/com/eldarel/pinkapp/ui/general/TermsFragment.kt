/*
 * Shows the rules page and provides showPage, which any fragment in the module can use to load an
 * app page into a text view. showPage registers its observer on infoResponse before getAppInfo
 * starts the request. It ignores LOADING; on a final status it stops and hides the shimmer, then
 * shows either the error UI or the page content converted from HTML to plain text.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.shimmer.ShimmerFrameLayout
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.FragmentTermsBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.fromHTML
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.viewmodels.GeneralViewModel

/**
 * The terms page ("rules") of the stored account's type.
 */
class TermsFragment : BaseFragment() {
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTermsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTermsBinding.bind(view)
        // This fragment's own GeneralViewModel serves only this request, so infoResponse carries
        // just the rules page.
        showPage(viewModel, "rules", binding.shimmerView, binding.textView)
    }
}

/**
 * Fetches the app page [identifier] ("about", "rules" or "polices") and shows its content in
 * [text] once the shimmer stops.
 */
internal fun Fragment.showPage(
    viewModel: GeneralViewModel,
    identifier: String,
    shimmer: ShimmerFrameLayout,
    text: TextView
) {
    viewModel.infoResponse.observe(viewLifecycleOwner) {
        if (it.status == Status.LOADING) return@observe
        shimmer.stopShimmer()
        shimmer.gone()
        // fromHTML drops the markup; a missing page sets null, which leaves the text view empty.
        if (it.status == Status.ERROR) ErrorUI().init(it.message, it.errors, requireActivity()) {}
        else text.text = it.data?.page?.content?.fromHTML()
    }
    viewModel.getAppInfo(identifier)
}

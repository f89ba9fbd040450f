/*
 * Once the view exists, fetches the "rules" page through GeneralViewModel.getAppInfo. The observer
 * on infoResponse fills title, and fills textView from the content converted with fromHTML. The
 * observer is attached before the request, so the result cannot arrive unobserved. Statuses other
 * than success and error change nothing.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.LayoutTermsBinding
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.fromHTML
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.viewmodels.GeneralViewModel

/**
 * Full-screen dialog with the app's terms ("rules" page), opened from the terms link on the captain
 * registration.
 */
class TermsAuthFragment : DialogFragment() {

    private lateinit var binding: LayoutTermsBinding
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen look comes from this theme. It is set in onCreate because a
        // DialogFragment's style has to be in place before its dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.infoResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.loading.gone()
                    binding.title.text = it.data?.page?.title
                    binding.textView.text = it.data?.page?.content?.fromHTML()
                }
                Status.ERROR -> {
                    binding.loading.gone()
                    // The loading view is hidden on error as well, leaving title and text unset
                    // behind the ErrorUI message.
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
                else -> Unit
            }
        }
        viewModel.getAppInfo("rules")
    }
}

/*
 * Inflates the about layout and loads the "about" page with showPage, passing the view model,
 * shimmerView and textView. The four social buttons open the matching page with links from the
 * configuration stored in Hawk.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.databinding.FragmentAboutBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.extentions.openFacebookPage
import com.eldarel.pinkapp.utill.extentions.openInstagram
import com.eldarel.pinkapp.utill.extentions.openSnapchat
import com.eldarel.pinkapp.utill.extentions.openTwitter
import com.eldarel.pinkapp.viewmodels.GeneralViewModel
import com.orhanobut.hawk.Hawk

/**
 * The about page and the configuration's social links.
 */
class AboutFragment : BaseFragment() {
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAboutBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind reuses the view returned from onCreateView instead of keeping a binding field.
        val binding = FragmentAboutBinding.bind(view)
        showPage(viewModel, "about", binding.shimmerView, binding.textView)
        // Read once per view. Hawk must hold a ConfigBase under "config", because a missing value
        // fails this cast before any button is wired.
        val config = (Hawk.get("config") as ConfigBase).config
        binding.facebook.setOnClickListener { requireActivity().openFacebookPage(config.facebook) }
        binding.twitter.setOnClickListener { requireActivity().openTwitter(config.twitter) }
        binding.instagram.setOnClickListener { requireActivity().openInstagram(config.instagram) }
        binding.snapchat.setOnClickListener { requireActivity().openSnapchat(config.snapchat) }
    }
}

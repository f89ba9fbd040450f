/*
 * Sends a contact message and opens the app's social accounts. The send button checks the three
 * inputs in order and either alerts about the first empty one or posts name, mobile and message
 * through viewModel.contact. The reply comes back on infoResponse, where success shows the
 * server's message as a toast and leaves the screen. The social links come from the ConfigBase
 * stored in Hawk under "config", which has to be there before this screen's view is created.
 */
package com.eldarel.pinkapp.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.databinding.FragmentContactBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.openFacebookPage
import com.eldarel.pinkapp.utill.extentions.openInstagram
import com.eldarel.pinkapp.utill.extentions.openTwitter
import com.eldarel.pinkapp.utill.extentions.openWhatsAppChat
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.viewmodels.GeneralViewModel
import com.orhanobut.hawk.Hawk

/**
 * A message (name, mobile, text) sent through GeneralViewModel.contact, and the configuration's
 * social links.
 */
class ContactFragment : BaseFragment() {
    private val viewModel: GeneralViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentContactBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is local; the listeners and the observer below capture it instead of keeping
        // it in a field.
        val binding = FragmentContactBinding.bind(view)
        binding.sendButton.setOnClickListener {
            // Inputs are checked in screen order, so with name and phone both empty the alert
            // names the name field. The alert text is built from R.string.field, that input's hint
            // and R.string.req.
            val empty = listOf(binding.inputName, binding.inputPhone, binding.inputNotes)
                .firstOrNull { it.getText().isEmpty() }
            if (empty != null)
                requireActivity().showErrorAlert(
                    getString(R.string.field) + " " + empty.hint + " " + getString(R.string.req)
                )
            else viewModel.contact(
                hashMapOf(
                    "name" to binding.inputName.getText(),
                    "mobile" to binding.inputPhone.getText(),
                    "message" to binding.inputNotes.getText()
                )
            )
        }
        viewModel.infoResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                // loading brackets the request: it is shown on LOADING and dismissed on either
                // outcome.
                Status.LOADING -> loading.show()
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    it.data?.responseMessage?.toast(requireContext())
                    // Leaving on success means one message is sent per visit to this screen.
                    findNavController().navigateUp()
                }
            }
        }
        // Read once per view; the cast throws if nothing is stored under "config" or the stored
        // value is another type.
        val config = (Hawk.get("config") as ConfigBase).config
        binding.whatsapp.setOnClickListener { requireActivity().openWhatsAppChat(config.whatsapp) }
        binding.facebook.setOnClickListener { requireActivity().openFacebookPage(config.facebook) }
        binding.twitter.setOnClickListener { requireActivity().openTwitter(config.twitter) }
        binding.instagram.setOnClickListener { requireActivity().openInstagram(config.instagram) }
    }
}

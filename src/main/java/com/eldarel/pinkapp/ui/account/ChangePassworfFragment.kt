package com.eldarel.pinkapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.viewmodels.AuthViewModel

/**
 * Old, new and confirmed password, sent to AuthViewModel.changePassword.
 */
class ChangePassworfFragment : BaseFragment() {
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputs = listOf(R.id.inputOldPassword, R.id.inputPassword, R.id.inputConfirmPassword)
            .map { view.findViewById<TextInputLayout>(it) }
        view.findViewById<View>(R.id.saveButton).setOnClickListener {
            val empty = inputs.firstOrNull { it.getText().isEmpty() }
            when {
                empty != null -> requireActivity().showErrorAlert(
                    getString(R.string.field) + " " + empty.hint + " " + getString(R.string.req)
                )
                inputs[1].getText() != inputs[2].getText() ->
                    requireActivity().showErrorAlert(getString(R.string.pass_not_match))
                else -> viewModel.changePassword(
                    hashMapOf(
                        "old_password" to inputs[0].getText(),
                        "password" to inputs[1].getText(),
                        "password_confirmation" to inputs[2].getText()
                    )
                )
            }
        }

        viewModel.userResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, requireActivity()) {}
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    it.data?.responseMessage?.toast(requireContext())
                    findNavController().navigateUp()
                }
            }
        }
    }
}

package com.eldarel.pinkapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.databinding.FragmentProfileEditBinding
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.orhanobut.hawk.Hawk

/**
 * Names and email saved through AuthViewModel.updateProfile; the mobile and (for a captain) the
 * car open their own screens.
 */
class ProfileEditFragment : BaseFragment() {
    private var _binding: FragmentProfileEditBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = Hawk.get<User>("user")
        binding.run {
            inputName.editText?.setText(user.firstName)
            inputLastName.editText?.setText(user.lastName)
            inputEmail.editText?.setText(user.email)
            if (user.userType != "captain") editCar.gone()
            editMobile.setOnClickListener { findNavController().navigate(R.id.newMobileFragment) }
            editCar.setOnClickListener { findNavController().navigate(R.id.carInfoFragment) }
            saveButton.setOnClickListener {
                if (inputName.getText().isEmpty())
                    requireActivity().showErrorAlert(
                        getString(R.string.field) + " " + inputName.hint + " " + getString(R.string.req)
                    )
                else viewModel.updateProfile(
                    hashMapOf(
                        "first_name" to inputName.getText(),
                        "last_name" to inputLastName.getText(),
                        "email" to inputEmail.getText()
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
                    it.data?.user?.let { updated -> Hawk.put("user", updated) }
                    requireActivity().showSuccessAlert(it.data?.responseMessage ?: "")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * A tap validates the mobile and password, then asks LocationProvider for the device location;
 * AuthViewModel.login is called only from inside that callback. observe() turns userResponse into
 * UI. Loading shows the shared dialog. Success stores the user in Hawk under "user" and replaces
 * this screen with MainActivity. An error either routes the refused account to a registration
 * screen or shows ErrorUI.
 */
package com.eldarel.pinkapp.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.ActivityLoginBinding
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.isBlank
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.gps.LocationProvider
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.orhanobut.hawk.Hawk

/**
 * Log-in by mobile and password. An account the server refuses because it is not activated or, for
 * a captain, not complete or not approved yet, is sent on to the registration step it still needs.
 * skipButton is left without an action: nothing in the app lets someone without an account in.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before any click listener exists, so every status posted after a tap reaches
        // the observer.
        observe()

        binding.loginButton.setOnClickListener {
            val mobile = binding.inputMobile.getText()
            // The same checks, in the same order, as the registration screens.
            val error = when {
                binding.inputMobile.isBlank() ->
                    getString(R.string.field) + " " + binding.inputMobile.hint + " " + getString(R.string.req)
                // Example: "0512345678" passes here and, with 10 characters, the 05 length check.
                // "512345678" passes the 5 check with 9 characters. "0612345678" stops here with
                // starts_with.
                !(mobile.startsWith("05") || mobile.startsWith("5")) -> getString(R.string.starts_with)
                mobile.startsWith("05") && mobile.length != 10 -> getString(R.string.num_10_req)
                mobile.startsWith("5") && mobile.length != 9 -> getString(R.string.num_9_req)
                binding.inputPass.getText().isEmpty() ->
                    getString(R.string.field) + " " + binding.inputPass.hint + " " + getString(R.string.req)
                else -> null
            }
            if (error != null) {
                showErrorAlert(error)
                return@setOnClickListener
            }
            hideKeyboard(binding.root)
            // The request is sent from the location callback, so login waits for that lookup. The
            // password is read again at that moment, and "0512345678" is sent as "512345678".
            LocationProvider(this).getMyLocation { location ->
                viewModel.login(mobile.removePrefix("0"), binding.inputPass.getText(), location)
            }
        }
        binding.fortgetButton.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        binding.registerButton.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    private fun observe() {
        viewModel.userResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> loading.show()
                Status.SUCCESS -> {
                    loading.dismiss()
                    Hawk.put("user", it.data!!.user)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    // Only login hands the parsed error body on, with the refused account in it.
                    val user = it.data?.user
                    // Worked cases: a non-captain with status 0 goes to RegisterActivity with
                    // fromLogin. A captain with status 0 goes to DriverRegActivity with fromLogin.
                    // A captain with another status and hasCompletedProfile 0 goes there with
                    // toComplete and userID. Any other captain gets toWait. Without a user, or for
                    // a non-captain with a non-zero status, ErrorUI shows the message.
                    val intent = when {
                        user == null -> null
                        user.userType != "captain" && user.status == 0 ->
                            Intent(this, RegisterActivity::class.java).putExtra("fromLogin", true)
                        user.userType != "captain" -> null
                        user.status == 0 -> Intent(this, DriverRegActivity::class.java).putExtra("fromLogin", true)
                        user.hasCompletedProfile == 0 -> Intent(this, DriverRegActivity::class.java)
                            .putExtra("toComplete", true).putExtra("userID", user.id)
                        else -> Intent(this, DriverRegActivity::class.java).putExtra("toWait", true)
                    }
                    // user is non-null whenever intent is, because the null-user case yields no
                    // intent. Every routed screen also receives the mobile.
                    if (intent != null) startActivity(intent.putExtra("mobile", user!!.mobile))
                    else ErrorUI().init(it.message, it.errors, this) {}
                }
            }
        }
    }
}

/*
 * Runs a two-step mobile number change: the user enters a new number, then confirms it with a
 * 4-digit code typed or read from an incoming SMS. Tapping next calls viewModel.checkNewMobile. A
 * SUCCESS on userResponse runs goNext, which flips the ViewSwitcher to the code view and starts a
 * 60-second resend countdown. Verify sends the number and the joined code to activateNewMobile,
 * and a returned user is stored in Hawk before navigating up. An SMS receiver is registered on the
 * activity in onViewCreated and unregistered in onDestroy, and it fills the four pin boxes through
 * onSMSMessageReceived.
 */
package com.eldarel.pinkapp.ui.account

import android.Manifest
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.FragmentNewMobileBinding
import com.eldarel.pinkapp.sms.LocalMessageReceiver
import com.eldarel.pinkapp.sms.MessageSMSListener
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.getDigitsOnly
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.isSMSPermissionGranted
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showKeyboard
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.orhanobut.hawk.Hawk

/**
 * Implements MessageSMSListener so LocalMessageReceiver, built with this fragment, can hand
 * incoming SMS text back to onSMSMessageReceived.
 */
class NewMobileFragment : BaseFragment(), MessageSMSListener {
    private var _binding: FragmentNewMobileBinding? = null
    /**
     * _binding is set in onCreateView and never reset in this class, so reading binding before
     * onCreateView throws NullPointerException.
     */
    private val binding: FragmentNewMobileBinding
        get() = _binding!!
    internal val viewModel: AuthViewModel by viewModels()
    /**
     * Assigned only by startTimer, so onDestroy must check isInitialized before cancelling; the
     * user may never reach the code step.
     */
    lateinit var countDownTimer: CountDownTimer

    private val receiver = LocalMessageReceiver(this)
    private fun initReceiverAndObserver() {
        // The permission request is sent without waiting for its result, and registration below
        // goes ahead either way; without the grant, the code must be typed by hand.
        if (!requireContext().isSMSPermissionGranted()) permissionsBuilder(Manifest.permission.RECEIVE_SMS).build().send()
        try {
            val smsFilter = IntentFilter()
            smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
            // Priority 999 asks for this receiver to run ahead of lower-priority receivers of the
            // same broadcast.
            smsFilter.priority = 999
            // Registered on the activity, not the fragment, so onDestroy unregisters on the
            // activity too; any failure is only printed, and manual entry still works.
            requireActivity().registerReceiver(receiver, smsFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns true if any of the four boxes is empty, so verify is allowed only when all four hold
     * a digit.
     */
    internal fun pinIsEmpty(binding: FragmentNewMobileBinding): Boolean {
        return (binding.input.pin1.text.toString().isEmpty() ||
                binding.input.pin2.text.toString().isEmpty() ||
                binding.input.pin3.text.toString().isEmpty() ||
                binding.input.pin4.text.toString().isEmpty())

    }

    /**
     * Joins the boxes in order, so "1","2","3","4" gives "1234"; pin4.text is an Editable and is
     * turned into a string by the concatenation.
     */
    internal fun getCode(binding: FragmentNewMobileBinding): String {
        return (binding.input.pin1.text.toString() +
                binding.input.pin2.text.toString() +
                binding.input.pin3.text.toString() +
                binding.input.pin4.text)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        _binding = FragmentNewMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop delivering once this view is
        // destroyed.
        observe()
        initListeners()
        initReceiverAndObserver()
    }

    private fun initListeners() = with(binding) {
        handlePin(binding)
        nextButton.setOnClickListener {
            // An empty number shows "<field> <hint> <required>" and sends no request.
            if (inputMobile.getText().isEmpty())
                requireActivity().showErrorAlert(
                    getString(R.string.field) + " " + inputMobile.hint + " " + getString(
                        R.string.req
                    )
                )
            else {
                // Stays disabled until userResponse re-enables it, either in its ERROR branch or
                // in goNext.
                nextButton.disable()
                viewModel.checkNewMobile(inputMobile.getText())
            }
        }

        verifyButton.setOnClickListener {
            if (pinIsEmpty(binding))
                requireActivity().showErrorAlert(getString(R.string.code_4_req))
            else {
                verifyButton.disable()
                // The number is read again from inputMobile, which keeps its text while the code
                // view is shown.
                val map = HashMap<String, String>()
                map["mobile"] = inputMobile.getText()
                map["code"] = getCode(binding)
                viewModel.activateNewMobile(map)
            }
        }
        resendButton.setOnClickListener {
            // Re-enabled by the ERROR branch of userResponse or by the timer's onFinish.
            resendButton.disable()
            viewModel.checkNewMobile(inputMobile.getText())
        }
        inputMobile.editText?.showKeyboard()


        // The IME next action runs the same validation as tapping next; returning true for every
        // action stops the editor's default handling.
        inputMobile.editText?.setOnEditorActionListener(
            TextView.OnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nextButton.performClick()
                }
                return@OnEditorActionListener true
            })

        // On the code view, back returns to the number view and restores the title instead of
        // leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewSwitcher.currentView.id == R.id.codeView) {
                viewSwitcher.showPrevious()
                (activity as MainActivity).setToolbarTitle(R.string.edit_phone)
            } else
                findNavController().navigateUp()
        }
    }

    /**
     * Makes the four boxes act as one code field: a digit moves focus forward, and delete in an
     * empty box moves focus back. Each 10 ms delay lets the current key or text event finish
     * before focus changes.
     */
    private fun handlePin(binding: FragmentNewMobileBinding) {
        binding.input.pin1.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // pin1 has no box before it, so delete only clears it.
                    binding.input.pin1.setText("")
                }
                return false
            }
        })
        binding.input.pin2.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // If pin2 is already empty on key-down, focus goes to pin1 without clearing
                    // anything; a second delete then clears pin1 through its own listener.
                    // Returning false lets the EditText still handle the key.
                    if (binding.input.pin2.text.toString().isEmpty()) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            withDelay({
                                binding.input.pin1.requestFocus()
                            }, 10)
                            return false
                        }
                    }
                    binding.input.pin2.setText("")
                }
                return false
            }
        })
        binding.input.pin3.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Same rule as pin2, stepping back to pin2.
                    if (binding.input.pin3.text.toString().isEmpty()) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            withDelay({
                                binding.input.pin2.requestFocus()
                            }, 10)
                            return false
                        }
                    }
                    binding.input.pin3.setText("")
                }
                return false
            }
        })
        binding.input.pin4.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Same rule as pin2, stepping back to pin3.
                    if (binding.input.pin4.text.toString().isEmpty()) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            withDelay({
                                binding.input.pin3.requestFocus()
                            }, 10)
                            return false
                        }
                    }
                    binding.input.pin4.setText("")
                }
                return false
            }
        })

        // A single character in a box moves focus to the next one; pin4 instead hides the
        // keyboard.
        binding.input.pin1.setTextWatcher {
            if (it.length == 1)
                withDelay({
                    binding.input.pin2.requestFocus()
                }, 10)
        }
        binding.input.pin2.setTextWatcher {
            if (it.length == 1)
                withDelay({
                    binding.input.pin3.requestFocus()
                }, 10)
        }
        binding.input.pin3.setTextWatcher {
            if (it.length == 1)
                withDelay({
                    binding.input.pin4.requestFocus()
                }, 10)
        }
        binding.input.pin4.setTextWatcher {
            if (it.length == 1)
                withDelay({
                    requireActivity().hideKeyboard(binding.input.pin4)
                }, 10)
        }
    }

    override fun onDestroy() {
        // binding is still usable here because _binding is never cleared.
        requireActivity().hideKeyboard(binding.root)
        // runCatching covers the case where registration failed, since unregistering a receiver
        // that was never registered throws.
        runCatching { requireActivity().unregisterReceiver(receiver) }
        if (this::countDownTimer.isInitialized)
            this.countDownTimer.cancel()
        super.onDestroy()
    }

    private fun observe() {

        this.viewModel.userResponse.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    // Both buttons are re-enabled because next and resend both call
                    // checkNewMobile.
                    binding.nextButton.enable()
                    binding.resendButton.enable()
                    ErrorUI().init(
                        it.message, it.errors, requireActivity()
                    ) {
                    }

                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    goNext()
                }
            }

        }

        this.viewModel.userActivatedResponse.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    binding.verifyButton.enable()
                    ErrorUI().init(
                        it.message, it.errors, requireActivity()
                    ) {
                    }
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    binding.verifyButton.enable()
                    // Only a non-null user is saved under "user", followed by navigating up and
                    // the toast; a null user leaves the screen open with verify enabled.
                    it.data?.user.let { user ->
                        if (user != null) {
                            Hawk.put("user", user)
                            findNavController().navigateUp()
                            getString(R.string.mobile_update_success).toast(requireContext())
                        }
                    }

                }
            }

        }
        this.viewModel.resendResponse.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    binding.resendButton.enable()
                    ErrorUI().init(
                        it.message, it.errors, requireActivity()
                    ) {
                    }

                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    binding.resendButton.enable()
                    requireActivity().showSuccessAlert(getString(R.string.code_resent))
                    // A successful resend starts a fresh 60-second countdown, which disables
                    // resend again.
                    startTimer(binding)
                }

            }

        }
    }

    private fun goNext() = with(binding) {
        (activity as MainActivity).setToolbarTitle(R.string.verify_code)
        nextButton.enable()
        // The guard keeps a repeated success from switching away when the code view is already
        // showing.
        if (viewSwitcher.currentView.id != R.id.codeView) viewSwitcher.showNext()
        withDelay({
            input.pin1.requestFocus()
        }, 10) // focus the first input after the view switcher changed

        // Starts the countdown, which disables resend until it finishes.
        startTimer(this)
    }

    private fun startTimer(binding: FragmentNewMobileBinding) {
        binding.resendButton.disable()
        // Counts down 60000 ms and ticks every 1000 ms. The label shows minutes and seconds, so
        // 59500 ms shows "0 : 59", and seconds are not zero-padded: 5000 ms shows "0 : 5".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendButton.text = (millisUntilFinished / 60000).toString() + " : " +
                    (millisUntilFinished % 60000 / 1000).toString()
            }

            override fun onFinish() {
                // After the countdown ends, resend becomes usable and its label changes to the
                // code-not-sent text.
                binding.resendButton.enable()
                binding.resendButton.text = getString(R.string.code_not_sent)

            }
        }.start()
    }

    override fun onSMSMessageReceived(message: String?) {
        message?.let {
            // All digits in the message are joined, and only an exact 4-digit result is used.
            // "Code 1234" fills the boxes, while "1234, valid 5 min" gives "12345" and is ignored.
            // Each setText fires that box's text watcher, which moves focus forward and finally
            // hides the keyboard.
            val code = message.getDigitsOnly()
            if (code.length == 4) {
                binding.input.pin1.setText(code[0].toString())
                binding.input.pin2.setText(code[1].toString())
                binding.input.pin3.setText(code[2].toString())
                binding.input.pin4.setText(code[3].toString())
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}

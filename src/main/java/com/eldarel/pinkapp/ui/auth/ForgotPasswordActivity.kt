/*
 * Runs a three-page password reset inside a ViewPager2: phone entry, a four-digit code, then a new
 * password. PagerAdapter inflates each page and calls back into the activity through
 * BindingPassCallback, which stores that page's views in fields and wires their listeners.
 * AuthViewModel LiveData observers move the pager forward on success: userResponse goes to page 1,
 * userActivatedResponse to page 2, and resetPassResponse saves the user in Hawk and opens
 * MainActivity. The `mobile` field is filled from the first response and reused for the label and
 * for resending. While the screen is resumed, an SMS receiver can fill the code fields.
 */
package com.eldarel.pinkapp.ui.auth

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.databinding.ActivityForgotPassowrdBinding
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutPassword1Binding
import com.eldarel.pinkapp.databinding.LayoutPassword3Binding
import com.eldarel.pinkapp.sms.LocalMessageReceiver
import com.eldarel.pinkapp.sms.MessageSMSListener
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.getDigitsOnly
import com.eldarel.pinkapp.utill.extentions.isSMSPermissionGranted
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.enableAlpha
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.helpers.SimpleSliderTransformer
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.orhanobut.hawk.Hawk
import java.util.Locale

class ForgotPasswordActivity : BaseActivity(), BindingPassCallback, MessageSMSListener {
    internal lateinit var binding: ActivityForgotPassowrdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPassowrdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The permission request is sent without waiting for its result, so the flow continues
        // whether or not SMS auto-fill will work.
        if (!isSMSPermissionGranted()) permissionsBuilder(Manifest.permission.RECEIVE_SMS).build().send()

        observe()
        initPager()

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Registered after initPager so the callback is attached to a pager that already has its
        // adapter.
        binding.viewPager.registerOnPageChangeCallback(PageSelectionCallback(this))
    }

    private fun initPager() {
        val pagerAdapter = PagerAdapter(this)
        binding.viewPager.setPageTransformer(SimpleSliderTransformer())
        binding.viewPager.adapter = pagerAdapter
        // With a limit of 1, the page next to the current one can be bound before it is shown, so
        // onBindTwo may run while page one is visible. This is why the userResponse observer
        // rewrites codeLabel once `mobile` is known.
        binding.viewPager.offscreenPageLimit = 1
    }

    lateinit var mobileInput: TextInputLayout
    override fun onBindOne(bind: LayoutPassword1Binding) {
        mobileInput = bind.inputMobile

        // Returns true for every action, so the action is always consumed, but the keyboard is
        // hidden only for DONE.
        mobileInput.editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(this@ForgotPasswordActivity, binding.root)
                }
                return true
            }
        })

        bind.nextButton.setOnClickListener {
            hideKeyboard(this, bind.root) {
                // The checks run in order, and each failure sets an error and yields "" so no
                // request is sent. For example, "" gets required_field, "051234567" is too short,
                // and "0412345678" fails the prefix check. "0512345678" passes and becomes
                // "512345678".
                val phone: String = if (getText(mobileInput).isEmpty()) {
                    mobileInput.error = getString(R.string.required_field)
                    ""
                } else if (getText(mobileInput).length < 10) {
                    mobileInput.error = ErrorUI().validateMobileNumber()
                    ""
                } else if (!isValidPrefix()) {
                    mobileInput.error = ErrorUI().validateMobileNumber()
                    ""
                } else {
                    getValidNumber()
                }
                if (phone.isNotEmpty()) {
                    viewModel.forgetPassword(phone)
                }
            }
        }
        // Every edit clears the error and gates the next button on length. For example, 9
        // characters keeps it disabled and 10 enables it.
        mobileInput.editText?.setTextWatcher {
            bind.inputMobile.error = null
            bind.inputMobile.setErrorEnabled(false)

            if (getText(bind.inputMobile).length >= 10) {
                bind.nextButton.enable()
            } else {
                bind.nextButton.disable()
            }
        }

    }

    lateinit var countDownTimer: CountDownTimer
    lateinit var codeInput: EditText
    private lateinit var codeInput2: EditText
    private lateinit var codeInput3: EditText
    private lateinit var codeInput4: EditText
    lateinit var codeButton: MaterialButton
    lateinit var resendCodeButton: MaterialButton
    private var codeLabel: TextView? = null
    /**
     * Can run again when the page is rebound, which replaces the stored views with the new
     * binding's views.
     */
    override fun onBindTwo(bind: LayoutDriverReg2Binding) {
        codeLabel = bind.label
        handlePin(bind)
        codeInput = bind.input.pin1
        codeInput2 = bind.input.pin2
        codeInput3 = bind.input.pin3
        codeInput4 = bind.input.pin4
        codeButton = bind.nextButton
        resendCodeButton = bind.resendButton
        // Cancelling first stops an older timer from also writing to the resend button after a
        // rebind.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        startTimer()

        bind.title.text = getString(R.string.verify_code)
        // If this page is bound before the first response arrives, `mobile` is still "" here.
        bind.label.text = getString(R.string.code_sent_to) + " " + mobile

        // The 300 ms delay lets the page appear before focus moves to the first pin field.
        withDelay({
            bind.input.pin1.requestFocus()
        }, 300L)

        codeButton.setOnClickListener(CodeSubmitClickListener(bind, this))
        resendCodeButton.setOnClickListener {
            // The button stays dimmed until the resendResponse observer restores it on success or
            // error.
            disableAlpha(resendCodeButton)
            viewModel.resendForgetCode(mobile)
        }
    }

    override fun onBindThree(bind: LayoutPassword3Binding) {
        // The !! throws if the layout's TextInputLayout has no EditText.
        passInput = bind.inputPassNew.editText!!
        bind.saveButton.setOnClickListener(ResetPasswordClickListener(bind, this))
    }

    // Returns the 9-digit number without the leading 0, or "" when the length is not 9 or 10
    internal fun getValidNumber(): String {
        // For example, a 10-character "0512345678" loses the "0" and gives "512345678". A
        // 10-character input that starts with "5" has no "0" to remove and is returned unchanged.
        return if (getText(mobileInput).length == 9) {
            getText(mobileInput)
        } else if (getText(mobileInput).length == 10) {
            getText(mobileInput).removePrefix("0")
        } else {
            ""
        }
    }

    internal fun isValidPrefix(): Boolean {
        // Accepts input that starts with either "05" or "5". Length is checked separately in the
        // next-button handler.
        return getText(mobileInput).startsWith("05") || getText(mobileInput).startsWith("5")
    }

    internal fun pinIsEmpty(bind: LayoutDriverReg2Binding): Boolean {
        // Returns true as soon as any of the four fields is blank, so a partial code counts as
        // empty.
        return (bind.input.pin1.text.toString().isEmpty() ||
                bind.input.pin2.text.toString().isEmpty() ||
                bind.input.pin3.text.toString().isEmpty() ||
                bind.input.pin4.text.toString().isEmpty())
    }

    internal fun getCode(bind: LayoutDriverReg2Binding): String {
        // Joins the fields in pin1 to pin4 order. For example, 1, 2, 3, 4 gives "1234". The last
        // value is an Editable and is turned into text by string concatenation.
        return bind.input.pin1.text.toString() +
                bind.input.pin2.text.toString() +
                bind.input.pin3.text.toString() +
                bind.input.pin4.text
    }

    private fun handlePin(bind: LayoutDriverReg2Binding) {


        // On delete, the first field clears itself. Returning false lets the key event continue to
        // the view's default handling.
        bind.input.pin1.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.input.pin1.setText("")
            }
            return@setOnKeyListener false
        }

        bind.input.pin2.setOnKeyListener(Pin2KeyListener(this, bind))
        bind.input.pin3.setOnKeyListener(Pin3KeyListener(this, bind))
        bind.input.pin4.setOnKeyListener(Pin4KeyListener(this, bind))
        bind.input.pin1.setTextWatcher(PinAdvanceFromPin1(this, bind))
        bind.input.pin2.setTextWatcher(PinAdvanceFromPin2(this, bind))
        bind.input.pin3.setTextWatcher(PinAdvanceFromPin3(this, bind))
        bind.input.pin4.setTextWatcher(PinAdvanceFromPin4(this, bind))
    }

    // Keeps the resend button disabled for 60 seconds, showing the remaining time as mm:ss
    private fun startTimer() {
        log("resendButton.isInitialized  " + ::resendCodeButton.isInitialized)
        // The timer starts only after page two has set resendCodeButton. Called before that, it
        // does nothing except log.
        if (::resendCodeButton.isInitialized) {
            resendCodeButton.disable()
            // Runs for 60 s and ticks each second.
            countDownTimer = object : CountDownTimer(60000, 1000) {

                override fun onTick(millisUntilFinished: Long) {

                    // For example, 59000 ms left gives 59 seconds, which shows as "00:59". 60000
                    // ms gives "01:00".
                    val seconds: Long = millisUntilFinished / 1000
                    val timerText = String.format(
                        Locale.ENGLISH, "%02d:%02d",
                        seconds % 3600 / 60,
                        seconds % 60
                    )

                    resendCodeButton.text = timerText

                }

                override fun onFinish() {
                    resendCodeButton.enable()
                    resendCodeButton.text = getString(R.string.code_not_sent)
                }
            }
            countDownTimer.start()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from writing to the button after the activity is gone.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }

    }

    // Steps back through the pager pages before leaving the screen
    override fun onBackPressed() {
        when (binding.viewPager.currentItem) {
            1 -> {
                // Swiping is turned back on before stepping back one page.
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(0, true)
            }
            2 -> {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(1, true)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }


    override fun onSMSMessageReceived(message: String?) {

        if (message != null) {
            val digitsOnly = getDigitsOnly(message)
            log(digitsOnly)
            // The pins are filled only when the message yields exactly four digits and the code
            // page has built them. For example, "1234" puts one digit in each field, and any other
            // count leaves the fields untouched.
            if (digitsOnly.length == 4 && ::codeInput4.isInitialized) {
                codeInput.setText(digitsOnly[0].toString())
                codeInput2.setText(digitsOnly[1].toString())
                codeInput3.setText(digitsOnly[2].toString())
                codeInput4.setText(digitsOnly[3].toString())

            }
        }

    }

    /**
     * Position 0, 1 and 2 map one-to-one to the three view types. Each bind hands the page's
     * binding to the callback, so the activity's fields always refer to the most recently bound
     * views.
     */
    class PagerAdapter(private val bindingCallback: BindingPassCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_STEP_1 -> {
                    val binding = LayoutPassword1Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    VHAViewHolder(binding)
                }
                TYPE_STEP_2 -> {
                    val binding = LayoutDriverReg2Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    VHBViewHolder(binding)
                }
                TYPE_STEP_3 -> {
                    val binding = LayoutPassword3Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    VHCViewHolder(binding)
                }
                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }


        /**
         * getItemCount returns 3, so positions outside 0 to 2 are never requested. They would
         * throw here.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_STEP_1
                1 -> TYPE_STEP_2
                2 -> TYPE_STEP_3
                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder.itemViewType) {
                TYPE_STEP_1 -> {
                    val view = viewHolder as VHAViewHolder
                    bindingCallback.onBindOne(view.binding)
                }
                TYPE_STEP_2 -> {
                    val view = viewHolder as VHBViewHolder
                    bindingCallback.onBindTwo(view.binding)
                }
                TYPE_STEP_3 -> {
                    val view = viewHolder as VHCViewHolder
                    bindingCallback.onBindThree(view.binding)
                }
                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * The constants equal the page positions that getItemViewType maps to them.
         */
        companion object {
            private const val TYPE_STEP_1 = 0
            private const val TYPE_STEP_2 = 1
            private const val TYPE_STEP_3 = 2
        }

        class VHAViewHolder(val binding: LayoutPassword1Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHBViewHolder(val binding: LayoutDriverReg2Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHCViewHolder(val binding: LayoutPassword3Binding) :
            RecyclerView.ViewHolder(binding.root)


    }

    /**
     * Created together with the activity, with the activity as the listener for SMS text.
     */
    private val receiver = LocalMessageReceiver(this)
    /**
     * Scoped to this activity by viewModels(), so it keeps its LiveData across configuration
     * changes.
     */
    internal val viewModel: AuthViewModel by viewModels()
    /**
     * Stays "" until the userResponse observer sets it from the server's user.
     */
    internal var mobile = ""
    private fun observe() {
        // Each observer dismisses the loading dialog on SUCCESS and ERROR and shows it on LOADING.
        // Any other status is ignored.
        viewModel.userResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    loading.dismiss()
                    // The !! calls throw if the response has no user, mobile or message.
                    mobile = it.data?.user?.mobile!!
                    codeLabel?.text = getString(R.string.code_sent_to) + " " + mobile
                    showSuccessAlert(this, it.data?.responseMessage!!, false)
                    binding.viewPager.isUserInputEnabled = true
                    // Moving to page 1 shows the code page once the server has answered.
                    binding.viewPager.setCurrentItem(1, true)
                }
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                else -> {}
            }
        }

        viewModel.userActivatedResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    loading.dismiss()
                    // Re-enables codeButton on both success and error. This assumes page two has
                    // already set codeButton, because the lateinit field would throw otherwise.
                    enableAlpha(codeButton)
                    showSuccessAlert(this, it.data?.responseMessage!!)
                    binding.viewPager.isUserInputEnabled = true
                    // A confirmed code moves the pager to the new-password page.
                    binding.viewPager.setCurrentItem(2, true)
                }
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    enableAlpha(codeButton)
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                else -> {}
            }
        }
        viewModel.resendResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    loading.dismiss()
                    enableAlpha(resendCodeButton)
                    showSuccessAlert(this, getString(R.string.code_resent))
                    // A successful resend restarts the 60-second lockout on the resend button.
                    startTimer()
                }
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    enableAlpha(resendCodeButton)
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                else -> {}
            }
        }
        viewModel.resetPassResponse.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    loading.dismiss()
                    toast(it.data?.responseMessage!!, this@ForgotPasswordActivity)
                    // If the response has no data or no user, only the toast shows and the screen
                    // stays open. Otherwise the user is saved under "user" and MainActivity is
                    // started on top of this activity.
                    it.data?.let { data ->
                        data.user?.let { user ->
                            Hawk.put("user", user)
                            startActivity(Intent(this@ForgotPasswordActivity, MainActivity::class.java))
                        }
                    }
                }
                Status.LOADING -> {
                    loading.show()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                else -> {}
            }
        }

    }

    /**
     * Listens for the system SMS_RECEIVED broadcast with priority 999. Any exception is printed
     * and swallowed, so the screen still works without auto-fill.
     */
    private fun initReceiverAndObserver() {
        try {
            val filter = IntentFilter()
            filter.addAction("android.provider.Telephony.SMS_RECEIVED")
            filter.priority = 999
            registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // screen is in the foreground.
        initReceiverAndObserver()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
    }

    /**
     * Set in onBindThree from the new-password field.
     */
    lateinit var passInput: EditText
}

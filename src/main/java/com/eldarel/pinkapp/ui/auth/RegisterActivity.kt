/*
 * Runs a three-page sign-up flow in a ViewPager2: page 0 takes a mobile number, page 1 takes
 * registration details and page 2 takes a four-digit code. AuthPagerAdapter inflates one binding
 * per page and passes it back through BindingCallback, so this activity wires each page's
 * listeners and keeps references to the code fields and buttons. Observers in observe() react to
 * AuthViewModel responses by showing or dismissing the loader, showing errors or moving the pager
 * forward. An SMS receiver, registered between onResume and onPause, fills the code fields, and a
 * 60-second countdown controls when the resend button can be used.
 */
package com.eldarel.pinkapp.ui.auth

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status.ERROR
import com.eldarel.pinkapp.data.api.client.Status.LOADING
import com.eldarel.pinkapp.data.api.client.Status.SUCCESS
import com.eldarel.pinkapp.databinding.ActivityRegisterBinding
import com.eldarel.pinkapp.databinding.LayoutReg1Binding
import com.eldarel.pinkapp.databinding.LayoutReg2Binding
import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.sms.LocalMessageReceiver
import com.eldarel.pinkapp.sms.MessageSMSListener
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.utill.BindingCallback
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.enableAlpha
import com.eldarel.pinkapp.utill.extentions.getDigitsOnly
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.isSMSPermissionGranted
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.text
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.helpers.SimpleSliderTransformer
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.orhanobut.hawk.Hawk
import io.jmdg.spanly.Spanly
import io.jmdg.spanly.color
import io.jmdg.spanly.font
import java.util.Locale

/**
 * Implements BindingCallback so the pager adapter can hand each page binding back here, and
 * MessageSMSListener so LocalMessageReceiver can deliver incoming SMS text.
 */
class RegisterActivity : BaseActivity(), BindingCallback, MessageSMSListener {

    /**
     * Set from the intent in getData; when true the pager opens directly on the code page and that
     * page shows verification wording instead of the step-three label.
     */
    private var fromLogin = false
    private lateinit var inputMobileNum: TextInputLayout
    /**
     * The four code fields are assigned only in onBindStepThree, in order, with codeInput4 last,
     * so onSMSMessageReceived checks codeInput4 alone to know that all four are set.
     */
    internal lateinit var codeInput: EditText
    private lateinit var codeInput2: EditText
    private lateinit var codeInput3: EditText
    private lateinit var codeInput4: EditText
    internal lateinit var codeButton: MaterialButton
    internal lateinit var resendCodeButton: MaterialButton
    /**
     * Replaced on every startTimer call; the previous timer is cancelled in onBindStepThree before
     * a new one starts, and in onDestroy.
     */
    internal var countDownTimer: CountDownTimer? = null
    internal lateinit var binding: ActivityRegisterBinding
    /**
     * Created during construction with this activity as the listener; it only receives broadcasts
     * while registered in onResume.
     */
    private var receiver = LocalMessageReceiver(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The permission request is sent without waiting for its result, so the flow continues and
        // the code can still be typed by hand if SMS access is refused.
        if (!isSMSPermissionGranted()) permissionsBuilder(Manifest.permission.RECEIVE_SMS).build().send()
        observe()
        // Must run before initPager, which reads fromLogin to pick the first page.
        getData()
        initPager()
        binding.backButton.setOnClickListener { onBackPressed() }

        //nav setup
        binding.viewPager.registerOnPageChangeCallback(RegisterPageChangeCallback(this))
    }


    private fun observe() {

        // A successful registration re-enables swiping and animates to page 2, where the code is
        // entered.
        viewModel.registerUserResponse.observe(this) {
            when (it.status) {
                LOADING -> {
                    loading.show()
                }
                ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                SUCCESS -> {
                    loading.dismiss()
                    binding.viewPager.isUserInputEnabled = true
                    binding.viewPager.setCurrentItem(2, true)
                }
            }
        }



        // On error only codeButton is re-enabled, so the user can submit another code. On success
        // the user object is stored in Hawk under "user" and MainActivity starts; if data or user
        // is null, only the toast appears and the screen stays.
        viewModel.userActivatedResponse.observe(this) {
            when (it.status) {
                LOADING -> {
                    loading.show()
                }
                ERROR -> {
                    loading.dismiss()
                    codeButton.enableAlpha()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                SUCCESS -> {
                    loading.dismiss()
                    getString(R.string.active_success).toast(this)
                    it.data?.user?.let { u ->
                        Hawk.put("user", u)
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
                else -> {
                }
            }
        }


        // Both outcomes re-enable the resend button, but on success startTimer disables it again
        // for another 60 seconds.
        viewModel.resendResponse.observe(this) {
            when (it.status) {
                LOADING -> {
                    loading.show()
                }
                ERROR -> {
                    loading.dismiss()
                    resendCodeButton.enableAlpha()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                SUCCESS -> {
                    loading.dismiss()
                    resendCodeButton.enableAlpha()
                    showSuccessAlert(getString(R.string.code_resent))
                    startTimer()
                }
                else -> {
                }
            }
        }


        // A successful response here moves the pager from the number page to page 1.
        viewModel.userResponse.observe(this) {
            when (it.status) {
                LOADING -> {
                    loading.show()
                }
                ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {}
                }
                SUCCESS -> {
                    loading.dismiss()
                    binding.viewPager.isUserInputEnabled = true
                    binding.viewPager.setCurrentItem(1, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * mobile is only replaced when the "mobile" extra exists; otherwise it keeps its empty
     * default.
     */
    private fun getData() {
        intent.getStringExtra("mobile")?.let {
            mobile = it
        }
        fromLogin = intent.getBooleanExtra("fromLogin", false)
    }


    /**
     * With offscreenPageLimit 1, the page on each side of the current one is also created and
     * bound, so bind callbacks can run for a page before it is shown.
     */
    private fun initPager() {
        val adapter = AuthPagerAdapter(this)
        binding.viewPager.setPageTransformer(SimpleSliderTransformer())
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 1
        if (fromLogin)
            // Without the smooth flag the pager jumps straight to the code page, so a login caller
            // skips steps one and two.
            binding.viewPager.setCurrentItem(2)
        else
            binding.viewPager.setCurrentItem(0)
    }

    /**
     * Fonts are loaded on first use; the page labels dereference them with !!, so a font that
     * fails to load throws while binding.
     */
    private val normalFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_regular)
    }
    private val boldFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_bold)
    }

    val viewModel: AuthViewModel by viewModels()


    /**
     * Called by the adapter when page 0 is bound; it stores inputMobileNum, which getValidNumber
     * and isValidPrefix read later.
     */
    override fun onBindStepOne(bind: LayoutReg1Binding) {
        bind.driverRegButton.postInvalidate()
        inputMobileNum = bind.inputMobile
        // The listener returns true for every editor action, consuming it; only DONE also hides
        // the keyboard.
        bind.inputMobile.editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(bind.root)
            }
            true
        }

        bind.label.text = Spanly().append("1. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(getString(R.string.reg_1_lbl), font(normalFont!!), color(resources.color(R.color.blueGery)))

        bind.nextButton.setOnClickListener(StepOneNextClickListener(bind, this))
        bind.driverRegButton.setOnClickListener {
            startActivity(Intent(this, DriverRegActivity::class.java))
        }

        // Example: typing "0" keeps the driver button visible; typing "06" hides it; clearing the
        // field shows it again.
        bind.inputMobile.editText?.setTextWatcher { s ->
            bind.driverRegButton.postInvalidate()
            // the driver option is only offered while the input can still become a mobile number
            if (s.isNullOrEmpty() || s.startsWith("05") || s.startsWith("5") || s.toString() == "0")
                bind.driverRegButton.visibility = View.VISIBLE
            else
                bind.driverRegButton.visibility = View.GONE
        }
    }

    /**
     * Example: "0512345678" has 10 characters and becomes "512345678", and "512345678" is returned
     * as is. Any other length gives "". A 10-character value without a leading 0 keeps all 10
     * characters, because removePrefix changes nothing.
     */
    fun getValidNumber(): String {
        return when (inputMobileNum.text.length) {
            9 -> inputMobileNum.text
            10 -> inputMobileNum.text.removePrefix("0")
            else -> ""
        }
    }

    /**
     * mobile is filled from the intent and is used for the resend request and the step-three
     * label; firstName and lastName start empty.
     */
    internal var mobile = ""
    internal var firstName = ""
    internal var lastName = ""

    /**
     * Checks only the start of the input and not its length, so "5" alone passes.
     */
    fun isValidPrefix(): Boolean {
        return (inputMobileNum.text.startsWith("05") || inputMobileNum.text.startsWith("5"))
    }


    /**
     * Step two only builds its numbered label and attaches the register listener; its input fields
     * are read by that listener.
     */
    override fun onBindStepTwo(bind: LayoutReg2Binding) {
        bind.label.text =
            Spanly().append("2. ", font(boldFont!!), color(resources.color(R.color.pinkColor))).space()
                .append(
                    getString(R.string.reg_2_lbl),
                    font(normalFont!!),
                    color(resources.color(R.color.blueGery))
                )

        bind.nextButton.setOnClickListener(StepTwoRegisterClickListener(bind, this))

    }

    /**
     * handlePin attaches listeners before the fields are stored; because rebinding this page
     * repeats all of this, the old timer is cancelled before a new one starts, so two timers never
     * update the same button.
     */
    override fun onBindStepThree(bind: LayoutReg3Binding) {

        handlePin(bind)
        codeInput = bind.input.pin1
        codeInput2 = bind.input.pin2
        codeInput3 = bind.input.pin3
        codeInput4 = bind.input.pin4
        codeButton = bind.regButton
        resendCodeButton = bind.resendButton

        countDownTimer?.cancel()
        startTimer()

        // In the login path the label shows the stored mobile, which is empty when the intent
        // carried none.
        if (fromLogin) {
            codeButton.setText(R.string.activate_acc)
            bind.title.setText(R.string.verify_code)
            bind.label.text =
                getString(R.string.code_sent_to) + " " + mobile
        } else {
            codeButton.setText(R.string.reg_now)
            bind.title.setText(R.string._new_user)
            bind.label.text = Spanly().append("3. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
                .space()
                .append(
                    getString(R.string.reg_3_lbl),
                    font(normalFont!!),
                    color(resources.color(R.color.blueGery))
                )
        }

        codeButton.setOnClickListener(StepThreeActivateClickListener(bind, this))


        // The button is dimmed until the resend observer reports ERROR or SUCCESS and re-enables
        // it.
        resendCodeButton.setOnClickListener {
            resendCodeButton.disableAlpha()
            viewModel.resendCodeUser(mobile)
        }

    }

    /**
     * Does nothing until page 2 has been bound and resendCodeButton exists. The timer runs 60000
     * ms and ticks every 1000 ms, disabling the button for the whole countdown.
     */
    private fun startTimer() {
        if (::resendCodeButton.isInitialized) {
            resendCodeButton.disable()
            countDownTimer = object : CountDownTimer(60000, 1000) {
                // 1000 means, onTick function will be called at every 1000 milliseconds
                override fun onTick(leftTimeInMilliseconds: Long) {
                    // Example: 45500 ms left gives 45 seconds, shown as "00:45"; 60 seconds would
                    // show as "01:00".
                    val seconds = leftTimeInMilliseconds / 1000

                    resendCodeButton.text = String.format(
                        Locale.ENGLISH,
                        "%02d:%02d",
                        seconds % 3600 / 60,
                        seconds % 60
                    )
                }

                // At the end of the countdown the button can be pressed again and shows the "code
                // not sent" prompt instead of the time.
                override fun onFinish() {
                    resendCodeButton.enable()
                    resendCodeButton.text = getString(R.string.code_not_sent)
                    // this function will be called when the timecount is finished
                }

            }.start()
        }
    }

    /**
     * Cancelling stops onTick and onFinish from writing to the button after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Returns true when any one of the four fields is empty, not only when all are.
     */
    fun LayoutReg3Binding.pinIsEmpty(): Boolean {
        return !(input.pin1.text.toString().isNotEmpty() &&
                input.pin2.text.toString().isNotEmpty() &&
                input.pin3.text.toString().isNotEmpty() &&
                input.pin4.text.toString().isNotEmpty())
    }

    /**
     * Joins the fields in order, so digits 1, 2, 3, 4 give "1234".
     */
    fun LayoutReg3Binding.getCode(): String {
        return "${input.pin1.text}${input.pin2.text}${input.pin3.text}${input.pin4.text}"
    }

    /**
     * The member extensions and these plain wrappers share names and would have the same JVM
     * signature, so JvmName gives each wrapper a distinct name; the wrappers let code outside this
     * class call them without an extension receiver.
     */
    @JvmName("pinIsEmptyOf")
    fun pinIsEmpty(bind: LayoutReg3Binding) = bind.pinIsEmpty()
    @JvmName("getCodeOf")
    fun getCode(bind: LayoutReg3Binding) = bind.getCode()

    /**
     * For pin1 the delete key clears the field, and returning false lets the default key handling
     * run too; pins 2 to 4 use their own key listener classes, and each pin has its own text
     * watcher.
     */
    private fun handlePin(bind: LayoutReg3Binding) {
        bind.input.pin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.input.pin1.setText("")
            }
            false
        }
        bind.input.pin2.setOnKeyListener(Pin2KeyListener(this, bind))
        bind.input.pin3.setOnKeyListener(Pin3KeyListener(this, bind))
        bind.input.pin4.setOnKeyListener(Pin4KeyListener(this, bind))
        bind.input.pin1.setTextWatcher(Pin1TextWatcher(this, bind))
        bind.input.pin2.setTextWatcher(Pin2TextWatcher(this, bind))
        bind.input.pin3.setTextWatcher(Pin3TextWatcher(this, bind))
        bind.input.pin4.setTextWatcher(Pin4TextWatcher(this, bind))
    }


    /**
     * Back steps the pager one page back (2 to 1, 1 to 0) even after starting on page 2 from
     * login; only on page 0 does it fall through to the default behaviour.
     */
    override fun onBackPressed() {
        when (binding.viewPager.currentItem) {
            2 -> {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(1, true)
            }
            1 -> {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(0, true)

            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Positions 0, 1 and 2 map one-to-one to the three view types; binding is delegated to the
     * callback, and any other position or type throws.
     */
    class AuthPagerAdapter(private val bindingCallback: BindingCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val TYPE_STEP_1 = 0
            private const val TYPE_STEP_2 = 1
            private const val TYPE_STEP_3 = 2
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_STEP_1
                1 -> TYPE_STEP_2
                2 -> TYPE_STEP_3
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_STEP_1 -> {
                    VHAViewHolder(
                        LayoutReg1Binding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                TYPE_STEP_2 -> {
                    VHBViewHolder(
                        LayoutReg2Binding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                TYPE_STEP_3 -> {
                    VHCViewHolder(
                        LayoutReg3Binding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder.itemViewType) {
                TYPE_STEP_1 -> {
                    val vh: VHAViewHolder = viewHolder as VHAViewHolder
                    bindingCallback.onBindStepOne(binding = vh.binding)
                }
                TYPE_STEP_2 -> {
                    val vh: VHBViewHolder = viewHolder as VHBViewHolder
                    bindingCallback.onBindStepTwo(binding = vh.binding)
                }
                TYPE_STEP_3 -> {
                    val vh: VHCViewHolder = viewHolder as VHCViewHolder

                    bindingCallback.onBindStepThree(binding = vh.binding)
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        /**
         * Must match the positions that getItemViewType accepts, or binding would throw.
         */
        override fun getItemCount(): Int = 3

        class VHAViewHolder(val binding: LayoutReg1Binding) : RecyclerView.ViewHolder(binding.root)

        class VHBViewHolder(val binding: LayoutReg2Binding) : RecyclerView.ViewHolder(binding.root)

        class VHCViewHolder(val binding: LayoutReg3Binding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * All digits in the message are kept, logged, and used only when there are exactly four.
     * Example: "Code 4821" fills 4, 8, 2, 1, but a message that also has a phone number gives more
     * digits and is ignored.
     */
    override fun onSMSMessageReceived(message: String?) {
        message?.getDigitsOnly()?.log()
        message?.getDigitsOnly()?.let { code ->
            if (code.length == 4 && ::codeInput4.isInitialized) {
                codeInput.setText("${code[0]}")
                codeInput2.setText("${code[1]}")
                codeInput3.setText("${code[2]}")
                codeInput4.setText("${code[3]}")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        initReceiverAndObserver()
    }

    /**
     * Registered on every resume with priority 999; any exception from registering is printed and
     * then ignored, so the screen works without autofill.
     */
    private fun initReceiverAndObserver() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
            intentFilter.priority = 999
            registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with the registration in onResume, so the receiver is only active while the activity
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
    }

}

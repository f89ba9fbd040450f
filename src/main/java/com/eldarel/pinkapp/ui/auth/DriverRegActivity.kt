/*
 * Runs a five-page driver sign-up flow inside a ViewPager2 whose adapter hands each page's binding
 * back to this activity through BindingCallback, so all page wiring lives here. Page 0 collects
 * personal details, page 1 verifies an SMS code, page 2 takes bank and car details, page 3 uploads
 * photos and page 4 ends the flow; intent flags choose the starting page. AuthViewModel responses
 * are observed once in onCreate and move the pager forward on success. An SMS receiver registered
 * while resumed fills the code boxes, and a one-minute countdown gates the resend button. Photo
 * slots are filled from the camera or the gallery according to picType, which is set just before
 * each permission request.
 */
package com.eldarel.pinkapp.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.DriverLicenseType
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.general.Bank
import com.eldarel.pinkapp.data.model.general.City
import com.eldarel.pinkapp.databinding.ActivityDriverRegBinding
import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg5Binding
import com.eldarel.pinkapp.databinding.SheetTypeBinding
import com.eldarel.pinkapp.sms.LocalMessageReceiver
import com.eldarel.pinkapp.sms.MessageSMSListener
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.isSMSPermissionGranted
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.getDigitsOnly
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.setPhotoRotate
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.enableAlpha
import com.eldarel.pinkapp.utill.extentions.disableAlpha
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.capitalize
import com.eldarel.pinkapp.utill.extentions.getText
import com.eldarel.pinkapp.utill.helpers.FileHelper
import com.eldarel.pinkapp.utill.helpers.SimpleSliderTransformer
import com.eldarel.pinkapp.viewmodels.AuthViewModel
import com.niwattep.materialslidedatepicker.SlideDatePickerDialog
import com.niwattep.materialslidedatepicker.SlideDatePickerDialogCallback
import com.orhanobut.hawk.Hawk

import io.jmdg.spanly.Spanly
import io.jmdg.spanly.clickable
import io.jmdg.spanly.color
import io.jmdg.spanly.font

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DriverRegActivity : BaseActivity(), BindingCallback, MessageSMSListener,
    SlideDatePickerDialogCallback {

    /**
     * Passes this activity as the listener, so onSMSMessageReceived gets incoming texts while the
     * receiver is registered between onResume and onPause.
     */
    private val receiver = LocalMessageReceiver(this)
    var cachedCityList = listOf<City>()
    var cachedBankList = listOf<Bank>()
    var selectedCity: City? = null
    var selectedLicenseType: DriverLicenseType? = null
    var selectedBank: Bank? = null
    lateinit var binding: ActivityDriverRegBinding
    private lateinit var inputMobileNum: TextInputLayout
    var licenseTypesList = listOf<DriverLicenseType>()
    /**
     * Loaded on first access, after the activity has a context; the Spanly labels force-unwrap it,
     * so a font that fails to resolve would throw there.
     */
    internal val normalFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_regular)
    }
    internal val boldFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_bold)
    }
    /**
     * Set once from intent extras in getData before initPager reads them to pick the first page;
     * onBackPressed also reads toActivate and toComplete to decide whether back leaves the
     * activity.
     */
    private var toActivate: Boolean = false
    private var toComplete: Boolean = false
    private var toWait: Boolean = false
    /**
     * Filled from the activation response.
     */
    internal var userID: Int = 0
    /**
     * Starts from the "mobile" extra and is replaced by the number returned at registration;
     * resend requests use it and the code page label shows it.
     */
    internal var mobile: String = ""
    private lateinit var dateBirthTxtv: TextView
    /**
     * Kept as "yyyy-MM-dd" with an English locale, the same pattern the date button parses back to
     * preselect the picker.
     */
    var dateOfBirth = ""
    var carBrands = listOf<String>()
    /**
     * -1 is not a valid index into its list, so each of these starts with no entry picked.
     */
    var carBrandIndex = -1
    var carNames = listOf<String>()
    var carNameIndex = -1
    var carTypes = listOf<String>()
    var carTypeIndex = -1
    /**
     * Shared request fields handed to completeCaptainProfile along with the photos; whatever it
     * holds when the photo page submits is what is sent.
     */
    val body = HashMap<String, String>()
    private lateinit var codeInput: EditText
    private lateinit var codeInput2: EditText
    private lateinit var codeInput3: EditText
    private lateinit var codeInput4: EditText
    internal lateinit var codeButton: MaterialButton
    internal lateinit var resendCodeButton: MaterialButton
    /**
     * Holds only the latest timer; startTimer overwrites it, so callers cancel it first when a
     * second timer could otherwise keep writing to the resend button.
     */
    var countDownTimer: CountDownTimer? = null

    internal val viewModel: AuthViewModel by viewModels()

    var selectedDeliveryType = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDriverRegBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // RECEIVE_SMS is asked for up front so the receiver registered in onResume can deliver
        // codes; setup below continues without waiting for the answer.
        if (!isSMSPermissionGranted()) permissionsBuilder(Manifest.permission.RECEIVE_SMS).build().send()

        // Observers are attached before anything can trigger a request, and getData must run
        // before initPager because the flags it sets choose the starting page.
        observe()
        getData()
        binding.backButton.setOnClickListener { onBackPressed() }

        // to disable paging by fingers
        binding.viewPager.registerOnPageChangeCallback(DriverRegPageChangeCallback(binding, this))
        initPager()

    }

    /**
     * Each response moves through LOADING, SUCCESS and ERROR. Loading shows the shared dialog,
     * errors go to ErrorUI with the server message and field errors, and success moves the pager:
     * registration leads to page 1, activation to page 2 or MainActivity, and the user response to
     * page 4.
     */
    private fun observe() {
        viewModel.registerUserResponse.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    loading.setCancelable(true)
                    loading.show()
                }
                Status.SUCCESS -> {
                    // The registered number replaces whatever came from the intent, so the code
                    // page and resend use it; the force-unwraps require the success payload to
                    // carry a user with a mobile.
                    mobile = resource.data!!.user!!.mobile!!
                    loading.dismiss()
                    binding.viewPager.isUserInputEnabled = true
                    binding.viewPager.setCurrentItem(1, true)
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        resource.message, resource.errors, this@DriverRegActivity
                    ) { }
                }
                else -> Unit
            }

        }
        viewModel.userActivatedResponse.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    loading.setCancelable(true)
                    loading.show()
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    // codeButton is re-enabled on both success and error, so a failed activation
                    // can be tried again.
                    codeButton.enableAlpha()
                    userID = resource.data?.user?.id!!
                    // When hasCompletedProfile is 1 the activity shows a toast and starts
                    // MainActivity; any other value continues to the bank and car page at index 2.
                    if (resource.data!!.user!!.hasCompletedProfile == 1) {
                        getString(R.string.active_success).toast(this@DriverRegActivity)
                        startActivity(Intent(this@DriverRegActivity, MainActivity::class.java))
                    } else {
                        binding.viewPager.isUserInputEnabled = true
                        binding.viewPager.setCurrentItem(2, true)
                    }
                }
                Status.ERROR -> {
                    loading.dismiss()
                    codeButton.enableAlpha()
                    ErrorUI().init(
                        resource.message, resource.errors,
                        this@DriverRegActivity
                    ) { }
                }
                else -> Unit
            }
        }
        viewModel.resendResponse.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    loading.setCancelable(true)
                    loading.show()
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    resendCodeButton.enableAlpha()
                    showSuccessAlert(getString(R.string.code_resent))
                    // A successful resend restarts the one-minute countdown, which disables the
                    // resend button again.
                    startTimer()
                }
                Status.ERROR -> {
                    loading.dismiss()
                    resendCodeButton.enableAlpha()
                    ErrorUI().init(
                        resource.message, resource.errors, this@DriverRegActivity
                    ) { }
                }
                else -> Unit
            }
        }
        viewModel.userResponse.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // Unlike the other three observers, this loading dialog cannot be cancelled,
                    // so the user waits for the request to finish.
                    loading.setCancelable(false)
                    loading.show()
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    binding.viewPager.isUserInputEnabled = true
                    // Index 4 is the last page, where both its finish button and the back key lead
                    // to LoginActivity.
                    binding.viewPager.setCurrentItem(4, true)
                }
                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(
                        resource.message, resource.errors, this@DriverRegActivity
                    ) { }
                }
                else -> Unit
            }
        }
    }

    private fun getData() {
        // A missing extra leaves mobile as it was initialised.
        intent.getStringExtra("mobile")?.let {
            mobile = it
        }
        toActivate = intent.getBooleanExtra("fromLogin", false)
        toComplete = intent.getBooleanExtra("toComplete", false)
        toWait = intent.getBooleanExtra("toWait", false)
    }

    private fun initPager() {
        // The adapter calls back into this activity for every bind, so onBindOne through
        // onBindFive wire the page views.
        val adapter = PagerAdapter(this)

        binding.viewPager.setPageTransformer(
            SimpleSliderTransformer()
        )
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current one created and bound.
        binding.viewPager.offscreenPageLimit = 1
        // Flags are checked in order, so fromLogin wins over toComplete, which wins over toWait;
        // for example fromLogin and toWait both true still opens the code page at index 1. These
        // jumps are not animated.
        if (toActivate) binding.viewPager.setCurrentItem(1, false)
        else if (toComplete) binding.viewPager.setCurrentItem(2, false)
        else if (toWait) binding.viewPager.setCurrentItem(4, false)
        else binding.viewPager.setCurrentItem(0)
    }

    /**
     * Wires the personal-details page: label, city, license type, delivery type, birth date, and
     * the next button handled by CaptainRegisterClickListener.
     */
    override fun onBindOne(bind: LayoutDriverReg1Binding) {
        // Kept so getValidNumber and isValidPrefix can read the mobile field; both need this page
        // to have been bound first.
        inputMobileNum = bind.inputMobile
        withDelay(NameInputFocusAction(bind, this), 300)

        // Label pattern repeated on every page: a bold pink step number, a space, then the
        // regular-weight text.
        bind.label.text = Spanly()
            .append("1. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(
                getString(R.string.driver_reg_1_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )

        bind.cityButton.setOnClickListener(CityClickListener(bind, this))

        // Hawk.get is a Java call, so assigning its result to a non-null ConfigBase requires the
        // "config" entry to be stored already; the license type list comes from it.
        val configBase: ConfigBase = Hawk.get("config")
        licenseTypesList = configBase.driver_license_types
        bind.licenseTypeButton.setOnClickListener(LicenseTypeClickListener(bind, this))
        bind.deliveryTypeButton.setOnClickListener(DeliveryTypeClickListener(bind, this))

        dateBirthTxtv = bind.date
        // The picker's latest selectable date is fixed; a previously chosen date is parsed back
        // from dateOfBirth and preselected, otherwise the picker opens on that latest date. The
        // confirmed choice arrives in onPositiveClick.
        bind.dateButton.setOnClickListener {
            val endDate = Calendar.getInstance()
            endDate.time =
                SimpleDateFormat("yyyy-MM-dd", Locale("en"))
                    .parse("2005-01-01")
            val selectedDate = Calendar.getInstance()
            if (dateOfBirth.isNotEmpty()) selectedDate.time =
                SimpleDateFormat("yyyy-MM-dd", Locale("en"))
                    .parse(dateOfBirth)
            SlideDatePickerDialog.Builder()
                .setEndDate(endDate)
                .setPreselectedDate(if (dateOfBirth.isEmpty()) endDate else selectedDate)
                .setLocale(Locale("ar"))
                .setThemeColor(resources.color(R.color.pinkColor))
                .setHeaderTextColor(resources.color(R.color.pinkColor))
                .setHeaderDateFormat("EEE dd MMMM")
                .setShowYear(true)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .build()
                .show(supportFragmentManager, "")
        }

        bind.nextButton.setOnClickListener(CaptainRegisterClickListener(bind, this))
        // Typing clears any error shown on the mobile field.
        bind.inputMobile.editText?.setTextWatcher {
            bind.inputMobile.error = null
        }
    }

    /**
     * Shows a bottom sheet with three choices and, after dismissing it, passes the chosen option's
     * localized string, not a code, to onSelect.
     */
    fun showTypeSheet(onSelect: (String) -> Unit) {
        val dialog = BottomSheetDialog(this@DriverRegActivity, R.style.BottomSheetStyle)
        val sheetBinding = SheetTypeBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        dialog.show()
        // The sheet container is looked up after show(); setting it to expanded opens the sheet at
        // full height instead of its peek height.
        val layout = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) as FrameLayout?
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBinding.ordersCap.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.orders_cap))
        }
        sheetBinding.passCap.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.pass_cap))
        }
        sheetBinding.both.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.both))
        }

    }

    /**
     * A property getter named validNumber would compile to getValidNumber and clash with the
     * function below on the JVM; JvmName gives the getter a different name so both can exist.
     */
    val validNumber: String @JvmName("validNumberOf") get() = getValidNumber()

    /**
     * Accepts nine or ten characters: "512345678" is returned as is, "0512345678" becomes
     * "512345678" once its leading zero is removed, and any other length gives an empty string.
     */
    fun getValidNumber(): String {
        return when {
            inputMobileNum.getText().length == 9 -> inputMobileNum.getText()
            inputMobileNum.getText().length == 10 ->
                inputMobileNum.getText().removePrefix("0")
            else -> ""
        }
    }

    /**
     * True for input starting with "05" or "5", such as "0512" or "512"; "0612" gives false.
     */
    fun isValidPrefix(): Boolean = when {
        inputMobileNum.getText().startsWith("05") -> true
        inputMobileNum.getText().startsWith("5") -> true
        else -> false
    }

    /**
     * Wires the code page: the four boxes, submit and resend buttons, and the countdown; the box
     * fields are stored so an incoming SMS can fill them later.
     */
    override fun onBindTwo(bind: LayoutDriverReg2Binding) {
        handlePin(bind)
        codeInput = bind.input.pin1
        codeInput2 = bind.input.pin2
        codeInput3 = bind.input.pin3
        codeInput4 = bind.input.pin4

        codeButton = bind.nextButton
        resendCodeButton = bind.resendButton
        // The page can be bound more than once, so the old countdown is cancelled before a new one
        // starts, leaving one timer writing to the button.
        countDownTimer?.cancel()
        startTimer()
        withDelay(ShowPinKeyboardAction(bind, this), 300)
        // Arriving from login shows a verify title and the number the code was sent to; a new
        // registration shows step two of the numbered labels instead.
        if (toActivate) {
            bind.title.setText(R.string.verify_code)
            bind.label.text = getString(R.string.code_sent_to) + " " + mobile
        } else {
            bind.title.setText(R.string._new_user)
            bind.label.text = Spanly()
                .append("2. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
                .space()
                .append(
                    getString(R.string.reg_3_lbl),
                    font(normalFont!!), color(resources.color(R.color.blueGery))
                )
        }

        bind.nextButton.setOnClickListener(ActivatePinClickListener(bind, this))
        // The button stays dimmed until the resend response arrives, and either outcome re-enables
        // it.
        resendCodeButton.setOnClickListener {
            resendCodeButton.disableAlpha()
            viewModel.resendCodeCaptain(mobile)
        }

    }

    /**
     * Wires the bank and car page: two seven-box plate inputs, terms text with a clickable part,
     * bank and car pickers, and the submit button.
     */
    override fun onBindThree(bind: LayoutDriverReg3Binding) {
        handleCarPins(bind)
        val pinsArray = arrayOf(bind.pin1, bind.pin2, bind.pin3)
        // capitalize is applied to the first three Latin plate boxes only.
        pinsArray.capitalize()

        bind.label.text = Spanly()
            .append("3. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(
                getString(R.string.driver_reg_bank_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )
        bind.label2.text = Spanly()
            .append("4. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(
                getString(R.string.driver_reg_2_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )

        // The middle part is clickable and opens TermsAuthFragment; the LinkMovementMethod set
        // below is what lets a TextView deliver clicks on clickable spans.
        bind.terms.text = Spanly()
            .append(
                getString(R.string.terms_1),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )
            .space()
            .append(
                getString(R.string.terms_2),
                font(boldFont!!),
                clickable({
                    TermsAuthFragment().show(supportFragmentManager, "")
                }),
                color(resources.color(R.color.pinkColor))
            )
            .space()
            .append(
                getString(R.string.terms_3),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )
        bind.terms.movementMethod = LinkMovementMethod.getInstance()
        bind.bankButton.setOnClickListener(BankClickListener(bind, this))

        //Brands
        val configBase: ConfigBase = Hawk.get("config")
        // Brand and car type lists are the names from the stored config in config order, so list
        // indexes line up with config entries.
        carBrands = configBase.carTypes.map { it.name }
        //Car types
        carTypes = configBase.generalCarTypes.map { it.name }

        bind.carBrandButton.setOnClickListener(CarBrandClickListener(bind, configBase, this))
        bind.carNameButton.setOnClickListener(CarNameClickListener(bind, this))
        bind.carTypeButton.setOnClickListener(CarTypeClickListener(bind, this))
        bind.nextButton.setOnClickListener(SubmitClickListener(bind, configBase, this))
    }

    /**
     * True when any of the seven Arabic plate boxes is empty; enPinsAreEmpty does the same for the
     * Latin boxes.
     */
    fun arPinsAreEmpty(bind: LayoutDriverReg3Binding): Boolean {
        return bind.arPin1.text.toString().isEmpty() ||
                bind.arPin2.text.toString().isEmpty() ||
                bind.arPin3.text.toString().isEmpty() ||
                bind.arPin4.text.toString().isEmpty() ||
                bind.arPin5.text.toString().isEmpty() ||
                bind.arPin6.text.toString().isEmpty() ||
                bind.arPin7.text.toString().isEmpty()
    }

    fun enPinsAreEmpty(bind: LayoutDriverReg3Binding): Boolean {
        return bind.pin1.text.toString().isEmpty() ||
                bind.pin2.text.toString().isEmpty() ||
                bind.pin3.text.toString().isEmpty() ||
                bind.pin4.text.toString().isEmpty() ||
                bind.pin5.text.toString().isEmpty() ||
                bind.pin6.text.toString().isEmpty() ||
                bind.pin7.text.toString().isEmpty()
    }

    /**
     * Joins the seven boxes in order, e.g. "A","B","C","1","2","3","4" gives "ABC1234"; getArText
     * builds the Arabic plate the same way.
     */
    fun getEnText(bind: LayoutDriverReg3Binding): String {
        val p1 = bind.pin1.text.toString()
        val p2 = bind.pin2.text.toString()
        val p3 = bind.pin3.text.toString()
        val p4 = bind.pin4.text.toString()
        val p5 = bind.pin5.text.toString()
        val p6 = bind.pin6.text.toString()
        return p1 + p2 + p3 + p4 + p5 + p6 + bind.pin7.text
    }

    fun getArText(bind: LayoutDriverReg3Binding): String {
        val p1 = bind.arPin1.text.toString()
        val p2 = bind.arPin2.text.toString()
        val p3 = bind.arPin3.text.toString()
        val p4 = bind.arPin4.text.toString()
        val p5 = bind.arPin5.text.toString()
        val p6 = bind.arPin6.text.toString()
        return p1 + p2 + p3 + p4 + p5 + p6 + bind.arPin7.text
    }

    /**
     * Every plate box gets a key listener and a text watcher built from this activity and the
     * binding; only the first box in each row handles its key inline.
     */
    private fun handleCarPins(bind: LayoutDriverReg3Binding) {
        // Delete clears the first box; returning false still leaves the key event to the
        // EditText's normal handling.
        bind.pin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.pin1.setText("")
            false
        }
        bind.pin2.setOnKeyListener(Pin2KeyListener(this, bind))
        bind.pin3.setOnKeyListener(CarPin3BackspaceListener(this, bind))
        bind.pin4.setOnKeyListener(CarPin4BackspaceListener(this, bind))
        bind.pin5.setOnKeyListener(CarPin5BackspaceListener(this, bind))
        bind.pin6.setOnKeyListener(CarPin6BackspaceListener(this, bind))
        bind.pin7.setOnKeyListener(CarPin7BackspaceListener(this, bind))
        bind.pin1.setTextWatcher(CarPin2DelayedFocusWatcher(this, bind))
        bind.pin2.setTextWatcher(CarPin3DelayedFocusWatcher(this, bind))
        bind.pin3.setTextWatcher(FocusPin4Listener(this, bind))
        bind.pin4.setTextWatcher(FocusPin5Listener(this, bind))
        bind.pin5.setTextWatcher(FocusPin6Listener(this, bind))
        bind.pin6.setTextWatcher(FocusPin7Listener(this, bind))
        bind.pin7.setTextWatcher(HideKeyboardListener(this, bind))

        bind.arPin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.arPin1.setText("")
            false
        }
        bind.arPin2.setOnKeyListener(ArPin2BackspaceListener(this, bind))
        bind.arPin3.setOnKeyListener(ArPin3BackspaceListener(this, bind))
        bind.arPin4.setOnKeyListener(ArPin4KeyListener(this, bind))
        bind.arPin5.setOnKeyListener(ArPin5KeyListener(this, bind))
        bind.arPin6.setOnKeyListener(ArPin6KeyListener(this, bind))
        bind.arPin7.setOnKeyListener(ArPin7KeyListener(this, bind))
        bind.arPin1.setTextWatcher(FocusArPin2Watcher(this, bind))
        bind.arPin2.setTextWatcher(FocusArPin3Watcher(this, bind))
        bind.arPin3.setTextWatcher(FocusArPin4Watcher(this, bind))
        bind.arPin4.setTextWatcher(FocusArPin5Watcher(this, bind))
        bind.arPin5.setTextWatcher(FocusArPin6Watcher(this, bind))
        bind.arPin6.setTextWatcher(CarArPin7FocusWatcher(this, bind))
        bind.arPin7.setTextWatcher(CarArPin7HideKeyboardWatcher(this, bind))
    }

    private fun isEnNumberValid(input: TextInputLayout): Boolean {
        val original = input.getText()
        log("=====>  original = $original")
        val numberString = original.getDigitsOnly()
        log("=====>  numbers = $numberString")
        val letters = original.replace(numberString, "")
        log("=====>  letters = $letters")
        if (numberString.length == 4 && letters.length == 3)
            return true
        else return false
    }

    private fun isArNumberValid(input: TextInputLayout): Boolean {
        val original = input.getText()
        log("=====>  original = $original")
        val numberString = original.getDigitsOnly()
        log("=====>  numbers = $numberString")
        val letters = original.replace(numberString, "")
        log("=====>  letters = $letters")
        if (numberString.length == 4 && letters.length == 3)
            return true
        else return false
    }

    /**
     * Photo files for the photo page, each null until picked; image, identity_image, license_image
     * and insurance_image are required before submit, while authorization_image is optional.
     */
    var authorization_image: File? = null
    var license_image: File? = null
    var identity_image: File? = null
    var insurance_image: File? = null
    var image: File? = null
    private lateinit var imagesBinding: LayoutDriverReg4Binding
    /**
     * Set by each thumbnail tap before the permission request, so the camera and gallery callbacks
     * know which slot to fill.
     */
    private lateinit var picType: PIC

    enum class PIC {
        Pro, ID, Drive, Insurace, Auth,
    }

    /**
     * Wires the photo page: keeps the binding so the result callbacks can update its previews,
     * validates the required photos on next, and starts a permission request from each thumbnail.
     */
    override fun onBindFour(bind: LayoutDriverReg4Binding) {
        imagesBinding = bind
        bind.label.text = Spanly()
            .append("5. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(
                getString(R.string.driver_reg_5_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            ).next().append("     ")
            .append(
                getString(R.string.pic_format_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )
        bind.nextButton.setOnClickListener {
            when {
                // Checks run in a fixed order and only the first missing photo is reported; e.g.
                // with the profile photo set and the ID card missing, the alert names the ID card.
                image == null -> {
                    showErrorAlert(
                        getString(R.string.plz_attach)
                            .plus(" " + getString(R.string.pro_pic))
                    )
                }
                identity_image == null -> {
                    showErrorAlert(
                        getString(R.string.plz_attach)
                            .plus(" " + getString(R.string.id_card))
                    )
                }
                license_image == null -> {
                    showErrorAlert(
                        getString(R.string.plz_attach)
                            .plus(" " + getString(R.string.driver_license))
                    )
                }
                insurance_image == null -> {
                    showErrorAlert(
                        getString(R.string.plz_attach)
                            .plus(" " + getString(R.string.insure_card))
                    )
                }
                else -> {
                    // Keys are the request field names; authorization_image is added only when
                    // present, so an absent one is left out rather than sent as null.
                    val fileList = HashMap<String, File?>()
                    fileList["image"] = image
                    fileList["identity_image"] = identity_image
                    fileList["license_image"] = license_image
                    fileList["insurance_image"] = insurance_image
                    if (authorization_image != null)
                        fileList["authorization_image"] = authorization_image
                    viewModel.completeCaptainProfile(body, fileList)
                }
            }

        }
        // Camera and storage permissions are requested together on each thumbnail tap;
        // GalleryPermissionListener handles the outcome.
        kPermission = permissionsBuilder(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).build()
        kPermission.addListener(GalleryPermissionListener(this))
        bind.proImageThumbnail.setOnClickListener {
            picType = PIC.Pro
            kPermission.send()
        }
        bind.idImageThumbnail.setOnClickListener {
            picType = PIC.ID
            kPermission.send()
        }
        bind.driverImageThumbnail.setOnClickListener {
            picType = PIC.Drive
            kPermission.send()
        }
        bind.insuranceThumbnail.setOnClickListener {
            picType = PIC.Insurace
            kPermission.send()
        }
        bind.authImageThumbnail.setOnClickListener {
            picType = PIC.Auth
            kPermission.send()
        }
        // Each delete button has its own listener for its slot.
        bind.proImageDelete.setOnClickListener(ProImageClearClickListener(bind, this))
        bind.idImageDelete.setOnClickListener(IdImageClearClickListener(bind, this))
        bind.driverImageDelete.setOnClickListener(LicenseImageClearClickListener(bind, this))
        bind.insuranceImageDelete.setOnClickListener(InsuranceImageClearClickListener(bind, this))
        bind.authImageDelete.setOnClickListener(AuthImageClearClickListener(bind, this))
    }

    override fun onBindFive(bind: LayoutDriverReg5Binding) {
        // The final page only opens LoginActivity; this activity is not finished here.
        bind.finishButton.setOnClickListener {
            startActivity(Intent(this@DriverRegActivity, LoginActivity::class.java))
        }
    }


    /**
     * Back steps through pages by index: the code page leaves when opened from login and otherwise
     * returns to page 0; the bank page leaves when opened to complete a profile and otherwise
     * returns to page 1; the photo page returns to page 2; the last page opens LoginActivity; page
     * 0 uses the default behaviour.
     */
    override fun onBackPressed() {
        when (binding.viewPager.currentItem) {
            1 -> {
                if (toActivate) finish()
                else {
                    binding.viewPager.isUserInputEnabled = true
                    binding.viewPager.setCurrentItem(0, true)
                }
            }
            2 -> {
                if (toComplete) finish()
                else {
                    binding.viewPager.isUserInputEnabled = true
                    binding.viewPager.setCurrentItem(1, true)
                }
            }
            3 -> {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(2, true)
            }
            4 -> startActivity(Intent(this@DriverRegActivity, LoginActivity::class.java))
            else -> super.onBackPressed()
        }
    }

    //Region Camera
    // camera
    var uriImage: Uri? = null
    /**
     * Built in onBindFour and reused by the thumbnail taps, so those taps rely on onBindFour
     * having run.
     */
    private lateinit var kPermission: PermissionRequest

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the activity is started. On RESULT_OK the photo at uriImage, which must already hold
     * the capture target, goes through FileHelper.getCompressedImage and into the slot chosen by
     * picType.
     */
    private val startForCameraResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val file = FileHelper.getCompressedImage(uriImage!!, this@DriverRegActivity)
                val uri = file?.let { Uri.fromFile(it) }
                // When FileHelper returns no file, the slot and its preview stay unchanged.
                if (uri != null)
                    when (picType) {
                        PIC.Pro -> {
                            image = file
                            imagesBinding.apply {
                                // Camera shots are shown with setPhotoRotate, while gallery picks
                                // below use setPhoto.
                                proImageView.setPhotoRotate(uri, this@DriverRegActivity)
                                proImageThumbnail.gone()
                                proImageSection.visible()
                            }
                        }
                        PIC.ID -> {
                            identity_image = file
                            imagesBinding.apply {
                                idImageView.setPhotoRotate(uri, this@DriverRegActivity)
                                idImageThumbnail.gone()
                                idImageSection.visible()
                            }
                        }
                        PIC.Drive -> {
                            license_image = file
                            imagesBinding.apply {
                                driverImageView.setPhotoRotate(uri, this@DriverRegActivity)
                                driverImageThumbnail.gone()
                                driverImageSection.visible()
                            }
                        }
                        PIC.Insurace -> {
                            insurance_image = file
                            imagesBinding.apply {
                                insuranceImageView.setPhotoRotate(uri, this@DriverRegActivity)
                                insuranceThumbnail.gone()
                                insuranceImageSection.visible()
                            }
                        }
                        PIC.Auth -> {
                            authorization_image = file
                            imagesBinding.apply {
                                authImageView.setPhotoRotate(uri, this@DriverRegActivity)
                                authImageThumbnail.gone()
                                authImageSection.visible()
                            }
                        }
                    }

            }
        }
    //End Region

    val galleryContent =
        registerForActivityResult(ActivityResultContracts.GetContent())
        { uri ->
            log(uri.toString())
            // GetContent delivers null when the user backs out, so nothing changes then; otherwise
            // the picked content goes through FileHelper.getCompressedImage into the picType slot
            // and is previewed from its original uri.
            uri?.let {
                when (picType) {
                    PIC.Pro -> {
                        image = FileHelper.getCompressedImage(uri, this)
                        imagesBinding.apply {
                            proImageView.setPhoto(uri, this@DriverRegActivity)
                            proImageThumbnail.gone()
                            proImageSection.visible()
                        }
                    }
                    PIC.ID -> {
                        identity_image = FileHelper.getCompressedImage(uri, this)
                        imagesBinding.apply {
                            idImageView.setPhoto(it, this@DriverRegActivity)
                            idImageThumbnail.gone()
                            idImageSection.visible()
                        }
                    }
                    PIC.Drive -> {
                        license_image = FileHelper.getCompressedImage(uri, this)
                        imagesBinding.apply {
                            driverImageView.setPhoto(it, this@DriverRegActivity)
                            driverImageThumbnail.gone()
                            driverImageSection.visible()
                        }
                    }
                    PIC.Insurace -> {
                        insurance_image = FileHelper.getCompressedImage(uri, this)
                        imagesBinding.apply {
                            insuranceImageView.setPhoto(it, this@DriverRegActivity)
                            insuranceThumbnail.gone()
                            insuranceImageSection.visible()
                        }
                    }
                    PIC.Auth -> {
                        authorization_image = FileHelper.getCompressedImage(uri, this)
                        imagesBinding.apply {
                            authImageView.setPhoto(it, this@DriverRegActivity)
                            authImageThumbnail.gone()
                            authImageSection.visible()
                        }
                    }
                }
            }

        }

    /////////////// Adapterclass

    class PagerAdapter(private val bindingCallback: BindingCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View types equal page positions 0 to 4; getItemCount fixes the page count at five, and
         * any other position throws.
         */
        companion object {
            private const val TYPE_STEP_1 = 0
            private const val TYPE_STEP_2 = 1
            private const val TYPE_STEP_3 = 2
            private const val TYPE_STEP_4 = 3
            private const val TYPE_STEP_5 = 4
        }

        class VHAViewHolder(val binding: LayoutDriverReg1Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHBViewHolder(val binding: LayoutDriverReg2Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHDViewHolder(val binding: LayoutDriverReg3Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHEViewHolder(val binding: LayoutDriverReg4Binding) :
            RecyclerView.ViewHolder(binding.root)

        class VHFViewHolder(val binding: LayoutDriverReg5Binding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_STEP_1
                1 -> TYPE_STEP_2
                2 -> TYPE_STEP_3
                3 -> TYPE_STEP_4
                4 -> TYPE_STEP_5
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_STEP_1 -> {
                    val binding = LayoutDriverReg1Binding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    VHAViewHolder(binding)
                }
                TYPE_STEP_2 -> {
                    val binding = LayoutDriverReg2Binding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    VHBViewHolder(binding)
                }
                TYPE_STEP_3 -> {
                    val binding = LayoutDriverReg3Binding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    VHDViewHolder(binding)
                }
                TYPE_STEP_4 -> {
                    val binding = LayoutDriverReg4Binding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    VHEViewHolder(binding)
                }
                TYPE_STEP_5 -> {
                    val binding = LayoutDriverReg5Binding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    VHFViewHolder(binding)
                }
                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }

        /**
         * Binding is delegated to the callback with the page's binding, so the onBind methods run
         * each time a holder is bound, not only once.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder.itemViewType) {
                TYPE_STEP_1 -> {
                    (viewHolder as VHAViewHolder).binding.apply {
                        bindingCallback.onBindOne(this)
                    }
                }
                TYPE_STEP_2 -> {
                    (viewHolder as VHBViewHolder).binding.apply {
                        bindingCallback.onBindTwo(this)
                    }
                }
                TYPE_STEP_3 -> {
                    (viewHolder as VHDViewHolder).binding.apply {
                        bindingCallback.onBindThree(this)
                    }
                }
                TYPE_STEP_4 -> {
                    (viewHolder as VHEViewHolder).binding.apply {
                        bindingCallback.onBindFour(this)
                    }
                }
                TYPE_STEP_5 -> {
                    (viewHolder as VHFViewHolder).binding.apply {
                        bindingCallback.onBindFive(this)
                    }
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun getItemCount() = 5

    }

    /**
     * True when any of the four code boxes is empty.
     */
    fun pinIsEmpty(bind: LayoutDriverReg2Binding): Boolean {
        return bind.input.pin1.text.toString().isEmpty() ||
                bind.input.pin2.text.toString().isEmpty() ||
                bind.input.pin3.text.toString().isEmpty() ||
                bind.input.pin4.text.toString().isEmpty()
    }

    /**
     * Joins the four boxes in order, e.g. "1","2","3","4" gives "1234".
     */
    fun getCode(bind: LayoutDriverReg2Binding): String {
        val p1 = bind.input.pin1.text.toString()
        val p2 = bind.input.pin2.text.toString()
        val p3 = bind.input.pin3.text.toString()
        return p1 + p2 + p3 + bind.input.pin4.text
    }

    // pins handler
    private fun handlePin(bind: LayoutDriverReg2Binding) {
        bind.input.pin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.input.pin1.setText("")
            false
        }
        // Boxes two to four get their own key listeners and text watchers built from this activity
        // and the binding.
        bind.input.pin2.setOnKeyListener(CodePin2BackspaceListener(this, bind))
        bind.input.pin3.setOnKeyListener(CodePin3BackspaceListener(this, bind))
        bind.input.pin4.setOnKeyListener(CodePin4BackspaceListener(this, bind))
        bind.input.pin1.setTextWatcher(CodePin2DelayedFocusWatcher(this, bind))
        bind.input.pin2.setTextWatcher(CodePin3DelayedFocusWatcher(this, bind))
        bind.input.pin3.setTextWatcher(CodePin4DelayedFocusWatcher(this, bind))
        bind.input.pin4.setTextWatcher(CodeHideKeyboardWatcher(this, bind))
    }


    /**
     * Does nothing until the code page has been bound and resendCodeButton is set. Otherwise it
     * disables the button, counts down sixty seconds in one-second ticks while writing the time
     * left as mm:ss, then re-enables the button with the not-sent text.
     */
    private fun startTimer() {
        if (::resendCodeButton.isInitialized) {
            resendCodeButton.disable()

            val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left, split into minutes and seconds: 59000 ms gives 59
                    // seconds and "00:59", and 60000 ms gives "01:00"; Locale.ENGLISH keeps the
                    // digits ASCII.
                    val seconds = millisUntilFinished / 1000
                    val time = String.format(
                        Locale.ENGLISH, "%02d:%02d",
                        seconds % 3600 / 60, seconds % 60
                    )
                    resendCodeButton.text = time
                }

                override fun onFinish() {
                    resendCodeButton.enable()
                    resendCodeButton.setText(R.string.code_not_sent)
                }
            }
            countDownTimer = timer
            timer.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from touching the button after the activity is gone.
        countDownTimer?.cancel()
    }

    /**
     * Fills the four code boxes only when the digits taken from the message number exactly four;
     * e.g. a message whose only digits are 4821 fills 4, 8, 2, 1, and any other count is ignored.
     * The check on codeInput4 stands for all four fields, which onBindTwo assigns together.
     */
    override fun onSMSMessageReceived(message: String?) {
        message?.let {
            val numbersOnly = message.getDigitsOnly()
            log(numbersOnly)
            when (numbersOnly?.length) {
                4 -> if (::codeInput4.isInitialized) {
                    codeInput.setText(numbersOnly[0].toString())
                    codeInput2.setText(numbersOnly[1].toString())
                    codeInput3.setText(numbersOnly[2].toString())
                    codeInput4.setText(numbersOnly[3].toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initReceiverAndObserver()
    }

    /**
     * Registers the receiver for incoming SMS broadcasts with a raised priority each time the
     * activity resumes, paired with the unregister in onPause; a failure to register is printed
     * and otherwise ignored.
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

    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
    }

    //launch camera
    fun launchCamera() {
        // The capture intent runs only when some app can handle it.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)  // "android.media.action.IMAGE_CAPTURE"
        if (intent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // FileHelper creates the target file; an IOException leaves photoFile null, so
                // nothing is launched.
                photoFile = FileHelper.createImageFile(this, CameraPhotoUriCallback(intent, this))
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest; the content
                // uri lets the camera app write into the app's own file.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.eldarel.pinkapp.fileprovider",
                    photoFile
                )
                // With EXTRA_OUTPUT the full-size photo is written to that file, and
                // startForCameraResult reads it back through uriImage.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startForCameraResult.launch(intent)
            }
        }
    }

    /**
     * Called by the date picker on confirm; it stores the date in the same English "yyyy-MM-dd"
     * form the date button parses, and shows it on the details page.
     */
    override fun onPositiveClick(
        day: Int,
        month: Int,
        year: Int,
        calendar: Calendar
    ) {
        dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale("en")).format(calendar.time)
        dateBirthTxtv.text = dateOfBirth
    }
}

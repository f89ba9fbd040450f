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
     * The receiver reports incoming messages back to this activity through onSMSMessageReceived.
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
     * The fonts may be null. The Spanly labels use !!, so a font that fails to load throws when a
     * page is bound.
     */
    private val normalFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_regular)
    }
    private val boldFont: Typeface? by lazy {
        ResourcesCompat.getFont(this, R.font.din_next_bold)
    }
    private var toActivate: Boolean = false
    private var toComplete: Boolean = false
    private var toWait: Boolean = false
    private var userID: Int = 0
    private var mobile: String = ""
    private lateinit var dateBirthTxtv: TextView
    var dateOfBirth = ""
    var carBrands = listOf<String>()
    /**
     * -1 means nothing has been selected in that list yet.
     */
    var carBrandIndex = -1
    var carNames = listOf<String>()
    var carNameIndex = -1
    var carTypes = listOf<String>()
    var carTypeIndex = -1
    /**
     * The request body is shared across pages. Page 0 puts the personal fields in it, page 2 adds
     * the bank and car fields, and page 3 sends the whole map with the images. A retry on any page
     * overwrites the same keys rather than adding new ones.
     */
    val body = HashMap<String, String>()
    private lateinit var codeInput: EditText
    private lateinit var codeInput2: EditText
    private lateinit var codeInput3: EditText
    private lateinit var codeInput4: EditText
    private lateinit var codeButton: MaterialButton
    private lateinit var resendCodeButton: MaterialButton
    var countDownTimer: CountDownTimer? = null

    private val viewModel: AuthViewModel by viewModels()

    var selectedDeliveryType = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDriverRegBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observe()
        getData()
        binding.backButton.setOnClickListener { onBackPressed() }

        // to disable paging by fingers
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page selection turns swiping off again. Setting isUserInputEnabled to true
            // before setCurrentItem elsewhere only lasts until the new page is selected, so the
            // user can only move between pages through the buttons.
            override fun onPageSelected(position: Int) {
                binding.viewPager.isUserInputEnabled = false
            }
        })
        initPager()

    }

    private fun observe() {
        viewModel.registerUserResponse.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    loading.setCancelable(true)
                    loading.show()
                }
                Status.SUCCESS -> {
                    // The mobile number returned by the server replaces the typed one. Activation
                    // (checkActivationCode) and resend both use this field afterwards.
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
                    codeButton.enableAlpha()
                    userID = resource.data?.user?.id!!
                    // A user whose profile is already complete (hasCompletedProfile == 1) goes
                    // straight to the main screen. Anyone else continues to the bank and car page.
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
                    // The profile upload dialog cannot be cancelled, unlike the other three
                    // requests, so the user cannot dismiss it while the upload is pending.
                    loading.setCancelable(false)
                    loading.show()
                }
                Status.SUCCESS -> {
                    loading.dismiss()
                    binding.viewPager.isUserInputEnabled = true
                    // After the profile upload succeeds, the wizard jumps to the final page.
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
        intent.getStringExtra("mobile")?.let {
            mobile = it
        }
        toActivate = intent.getBooleanExtra("fromLogin", false)
        toComplete = intent.getBooleanExtra("toComplete", false)
        toWait = intent.getBooleanExtra("toWait", false)
    }

    private fun initPager() {
        val adapter = PagerAdapter(this)

        binding.viewPager.setPageTransformer(
            SimpleSliderTransformer()
        )
        binding.viewPager.adapter = adapter
        // With one offscreen page, ViewPager2 binds the neighbouring page ahead of time.
        // onBindTwo, and with it the resend countdown, can therefore run while page 0 is still on
        // screen.
        binding.viewPager.offscreenPageLimit = 1
        // Start-page flags are checked in order: toActivate goes to the code page (1), toComplete
        // to the bank/car page (2), toWait to the final page (4). If more than one is set, the
        // earliest in this order wins.
        if (toActivate) binding.viewPager.setCurrentItem(1, false)
        else if (toComplete) binding.viewPager.setCurrentItem(2, false)
        else if (toWait) binding.viewPager.setCurrentItem(4, false)
        else binding.viewPager.setCurrentItem(0)
    }

    override fun onBindOne(bind: LayoutDriverReg1Binding) {
        inputMobileNum = bind.inputMobile
        withDelay({
            bind.inputMobile.editText?.requestFocus()
        }, 300)

        bind.label.text = Spanly()
            .append("1. ", font(boldFont!!), color(resources.color(R.color.pinkColor)))
            .space()
            .append(
                getString(R.string.driver_reg_1_lbl),
                font(normalFont!!), color(resources.color(R.color.blueGery))
            )

        bind.cityButton.setOnClickListener {
            if (cachedCityList.isEmpty()) {
                // Cities are read from the cached "config" entry on the first tap only. Later taps
                // reuse the cached list.
                val configBase: ConfigBase = Hawk.get("config")
                cachedCityList = configBase.cities
            }
            CitiesDialog(cachedCityList, { selected ->
                if (selected.isNotEmpty()) {
                    bind.cityButton.setText(selected)
                    // The displayed name is the lookup key, and the first entry with that name is
                    // taken. If no entry has that name, indexing [0] throws.
                    val c = cachedCityList.filter { it.name == selected }[0]
                    selectedCity = c
                }
            }).show(supportFragmentManager, "")
        }

        val configBase: ConfigBase = Hawk.get("config")
        licenseTypesList = configBase.driver_license_types
        bind.licenseTypeButton.setOnClickListener {
            DriverLicenseTypesDialog(licenseTypesList, { selected ->
                if (selected.isNotEmpty()) {
                    bind.licenseTypeButton.setText(selected)
                    val c = licenseTypesList.filter { it.name == selected }[0]
                    selectedLicenseType = c
                    // select expDate
                    dateOfBirth = ""
                    bind.date.setText("")
                }
            }).show(supportFragmentManager, "")
        }

        // deliveryTypeButton
        bind.deliveryTypeButton.setOnClickListener {
            showTypeSheet { selected ->
                bind.deliveryTypeButton.setText(selected)
                selectedDeliveryType = selected
            }
        }

        dateBirthTxtv = bind.date
        bind.dateButton.setOnClickListener {
            // The picker cannot go past 2005-01-01, and it opens on that date when nothing has
            // been picked yet.
            val endDate = Calendar.getInstance()
            endDate.time =
                SimpleDateFormat("yyyy-MM-dd", Locale("en"))
                    .parse("2005-01-01")
            val selectedDate = Calendar.getInstance()
            // Reopening the picker starts on the date picked before.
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

        //nextButton
        bind.nextButton.setOnClickListener {
            // Checks run in order and only the first failing one is reported. Name and email are
            // not checked here.
            if (inputMobileNum.getText().isEmpty()) {
                showErrorAlert(getString(R.string.invalid_num))
            } else if (getValidNumber().isEmpty() || !this.isValidPrefix()) {
                showErrorAlert(getString(R.string.invalid_num))
            } else if (bind.cityButton.text.isEmpty()) {
                showErrorAlert(getString(R.string.plz_chose_city))
            } else if (bind.licenseTypeButton.text.isEmpty()) {
                showErrorAlert(getString(R.string.plz_chose_license_type))
            } else if (bind.deliveryTypeButton.text.isEmpty()) {
                showErrorAlert(getString(R.string.plz_chose_delivery_type))
            } else if (bind.date.text.isEmpty()) {
                showErrorAlert(getString(R.string.plz_chose_date))
            } else {
                body.put("first_name", bind.firstName.getText())
                body.put("last_name", bind.lastName.getText())
                body.put("email", bind.inputEmail.getText())
                body.put("mobile", getValidNumber())
                // String templates turn a null id into the text "null". What keeps selectedCity
                // set is the non-empty check on the city button text above.
                body.put("city_id", "${selectedCity?.id}")
                body.put("driver_license_type_id", "${selectedLicenseType?.id}")
                body.put("delivery_type", selectedDeliveryType)
                body.put("driver_license_expiry_date", dateOfBirth)
                viewModel.registerUser(body)
            }
        }
        bind.inputMobile.editText?.setTextWatcher {
            bind.inputMobile.error = null
        }
    }

    fun showTypeSheet(onSelect: (String) -> Unit) {
        val dialog = BottomSheetDialog(this@DriverRegActivity, R.style.BottomSheetStyle)
        val vdp = SheetTypeBinding.inflate(layoutInflater)
        dialog.setContentView(vdp.root)
        dialog.show()
        // The sheet is forced to STATE_EXPANDED, so all three options show without dragging.
        val layout = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) as FrameLayout?
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The localized label text itself is what gets stored and sent as delivery_type.
        vdp.ordersCap.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.orders_cap))
        }
        vdp.passCap.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.pass_cap))
        }
        vdp.both.setOnClickListener {
            dialog.dismiss()
            onSelect(getString(R.string.both))
        }

    }

    /**
     * A 9-character entry is returned as is. A 10-character entry loses one leading "0", so
     * "0512345678" becomes "512345678"; a 10-character entry without a leading "0" keeps all 10
     * characters. Every other length returns "", which the caller treats as invalid.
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
     * Accepts input starting with "05" or "5", matching the two lengths handled by getValidNumber.
     */
    fun isValidPrefix(): Boolean = when {
        inputMobileNum.getText().startsWith("05") -> true
        inputMobileNum.getText().startsWith("5") -> true
        else -> false
    }

    override fun onBindTwo(bind: LayoutDriverReg2Binding) {
        this@DriverRegActivity.handlePin(bind)
        codeInput = bind.input.pin1
        codeInput2 = bind.input.pin2
        codeInput3 = bind.input.pin3
        codeInput4 = bind.input.pin4

        codeButton = bind.nextButton
        resendCodeButton = bind.resendButton
        // onBindTwo can run again when the page is rebound. Cancelling the previous timer stops
        // two countdowns from writing to the same button.
        countDownTimer?.cancel()
        startTimer()
        withDelay(
            {
                bind.input.pin1.requestFocus()
            }, 300
        )
        // When opened for activation, the page shows the number the code was sent to instead of
        // the step label.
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

        bind.nextButton.setOnClickListener {
            if (pinIsEmpty(bind)) {
                showErrorAlert(getString(R.string.invalid_code))
            } else {
                // The button stays disabled until the activation response re-enables it on either
                // success or error, which blocks a second submit.
                codeButton.disableAlpha()
                viewModel.checkActivationCode(mobile, code = getCode(bind))
            }
        }
        resendCodeButton.setOnClickListener {
            resendCodeButton.disableAlpha()
            viewModel.resendCodeCaptain(mobile)
        }

    }

    override fun onBindThree(bind: LayoutDriverReg3Binding) {
        this@DriverRegActivity.handleCarPins(bind)
        val pinsArray = arrayOf(bind.pin1, bind.pin2, bind.pin3)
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
        bind.bankButton.setOnClickListener {
            BanksDialog(cachedBankList, { selected ->
                if (selected.isNotEmpty()) {
                    bind.bankButton.setText(selected)
                    val c = cachedBankList.filter { it.name == selected }[0]
                    selectedBank = c
                }
            }).show(supportFragmentManager, "")
        }

        //Brands
        val configBase: ConfigBase = Hawk.get("config")
        // The brand list is built from configBase.carTypes in the same order. That lets
        // carBrandIndex index back into carTypes for the car names and for car_brand_id.
        carBrands = configBase.carTypes.map { it.name }
        //Car types
        carTypes = configBase.generalCarTypes.map { it.name }

        bind.carBrandButton.setOnClickListener {
            showPremiumSelect(carBrands, bind.carBrandButton.text.toString()) { selected,
                                                                                index ->
                carBrandIndex = index
                bind.carBrandButton.setText(selected)
                // Car names depend on the brand, so picking a brand clears the chosen name and
                // reloads the list.
                bind.carNameButton.setText("")
                carNames = configBase.carTypes[index]
                    .car_names
                    .map {
                        it.name
                    }
            }
        }

        bind.carNameButton.setOnClickListener {
            // -1 means no brand has been picked yet, so there is no name list to show.
            if (carBrandIndex == -1) showErrorAlert(getString(R.string.plz_chose_car_brand))
            else showPremiumSelect(carNames, "") { selected, index ->
                carNameIndex = index
                bind.carNameButton.setText(selected)
            }
        }

        bind.carTypeButton.setOnClickListener {
            showPremiumSelect(carTypes, "") { selected, index ->
                carTypeIndex = index
                bind.carTypeButton.setText(selected)
            }
        }

        bind.nextButton.setOnClickListener {
            when {
                bind.bankButton.text.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_chose_car_brand))
                // The IBAN must have at least 24 characters. Longer input is accepted.
                bind.iban.getText().isEmpty() || bind.iban.getText().length < 24 ->
                    showErrorAlert(getString(R.string.plz_attach_iban))
                bind.carBrandButton.text!!.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_choose_car_brand))
                bind.carNameButton.text!!.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_choose_car_name))
                bind.carTypeButton.text!!.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_choose_car_type))
                // The year must be exactly four characters. Its value is not range-checked.
                bind.year.getText().length != 4 ->
                    showErrorAlert(getString(R.string.plz_choose_year))
                bind.roadCard.getText().isEmpty() ->
                    showErrorAlert(getString(R.string.plz_type_road_card))
                bind.expiryDate.text!!.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_choose_exp_date))
                bind.route.text!!.isEmpty() ->
                    showErrorAlert(getString(R.string.plz_type_routes))
                (arPinsAreEmpty(bind) &&
                        enPinsAreEmpty(bind)) ->
                    showErrorAlert(getString(R.string.plz_type_road_num))
                // Only the Arabic plate is complete. Its text is sent as car_numbers with a
                // "_physical" suffix, while validity is checked on arInputRoadNumber, not on the
                // pins.
                enPinsAreEmpty(bind) -> {
                    if (!isArNumberValid(bind.arInputRoadNumber))
                        showErrorAlert(getString(R.string.plz_type_road_num))
                    else {
                        body.put("car_numbers", getArText(bind) + "_physical")
                        body.put("bank", "" + selectedBank?.id)
                        body.put("license_country", "" + selectedCity?.id)
                        body.put("bank_iban", bind.iban.getText())
                        body.put("car_brands", bind.carBrandButton.text.toString())
                        body.put(
                            "car_brand_id",
                            "" + configBase.carTypes[carBrandIndex].id
                        )
                        body.put("car_names", bind.carNameButton.text.toString())
                        body.put("car_type", bind.carTypeButton.text.toString())
                        body.put("car_year", bind.year.getText())
                        body.put("road_card_number", bind.roadCard.getText())
                        body.put("road_card_expiry", bind.expiryDate.text.toString())
                        body.put("regions", bind.route.text.toString())
                        // This page sends nothing. It only adds to body and moves to the image
                        // page.
                        binding.viewPager.isUserInputEnabled = true
                        binding.viewPager.setCurrentItem(3, true)
                    }
                }
                // Only the Latin plate is complete. It is sent the same way, with the "_physical"
                // suffix.
                arPinsAreEmpty(bind) -> {
                    if (!isEnNumberValid(bind.inputRoadNumber))
                        showErrorAlert(getString(R.string.plz_type_road_num))
                    else {

                        body.put("car_numbers", getEnText(bind) + "_physical")
                        body.put("bank", "" + selectedBank?.id)
                        body.put("license_country", "" + selectedCity?.id)
                        body.put("bank_iban", bind.iban.getText())
                        body.put("car_brands", bind.carBrandButton.text.toString())
                        body.put(
                            "car_brand_id",
                            "" + configBase.carTypes[carBrandIndex].id
                        )
                        body.put("car_names", bind.carNameButton.text.toString())
                        body.put("car_type", bind.carTypeButton.text.toString())
                        body.put("car_year", bind.year.getText())
                        body.put("road_card_number", bind.roadCard.getText())
                        body.put("road_card_expiry", bind.expiryDate.text.toString())
                        body.put("regions", bind.route.text.toString())
                        binding.viewPager.isUserInputEnabled = true
                        binding.viewPager.setCurrentItem(3, true)
                    }
                }
                else -> {
                    // Both plates are complete. Latin goes to car_numbers and Arabic to
                    // car_numbers_ar, with no suffix.
                    if (!isEnNumberValid(bind.inputRoadNumber))
                        showErrorAlert(getString(R.string.plz_type_road_num))
                    else if (!isArNumberValid(bind.arInputRoadNumber))
                        showErrorAlert(getString(R.string.plz_type_road_num))
                    else {
                        body.put("car_numbers", getEnText(bind))
                        body.put("car_numbers_ar", getArText(bind))
                        body.put("bank", "" + selectedBank?.id)
                        body.put("license_country", "" + selectedCity?.id)
                        body.put("bank_iban", bind.iban.getText())
                        body.put("car_brands", bind.carBrandButton.text.toString())
                        body.put(
                            "car_brand_id",
                            "" + configBase.carTypes[carBrandIndex].id
                        )
                        body.put("car_names", bind.carNameButton.text.toString())
                        body.put("car_type", bind.carTypeButton.text.toString())
                        body.put("car_year", bind.year.getText())
                        body.put("road_card_number", bind.roadCard.getText())
                        body.put("road_card_expiry", bind.expiryDate.text.toString())
                        body.put("regions", bind.route.text.toString())
                        binding.viewPager.isUserInputEnabled = true
                        binding.viewPager.setCurrentItem(3, true)
                    }
                }
            }
        }
    }

    /**
     * Returns true when any cell is empty, meaning the plate is "not fully filled", not "all cells
     * empty".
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
     * Cells are joined in order pin1 to pin7, for example A, B, C, 1, 2, 3, 4 gives "ABC1234".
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
     * Delete clears the current cell and moves focus back one cell. Returning false lets the key
     * event carry on to the field's normal handling.
     */
    private fun handleCarPins(bind: LayoutDriverReg3Binding) {
        bind.pin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.pin1.setText("")
            false
        }
        bind.pin2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin2.setText("")
                bind.pin1.requestFocus()
            }
            false
        }
        bind.pin3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin3.setText("")
                bind.pin2.requestFocus()
            }
            false
        }
        bind.pin4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin4.setText("")
                bind.pin3.requestFocus()
            }
            false
        }
        bind.pin5.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin5.setText("")
                bind.pin4.requestFocus()
            }
            false
        }
        bind.pin6.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin6.setText("")
                bind.pin5.requestFocus()
            }
            false
        }
        bind.pin7.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.pin7.setText("")
                bind.pin6.requestFocus()
            }
            false
        }

        // Typing moves focus forward one cell. pin7 continues into arPin1, so both plates fill in
        // a single pass.
        bind.pin1.setTextWatcher {
            if (bind.pin1.text.toString().isNotEmpty()) {
                bind.pin2.requestFocus()
            }
        }
        bind.pin2.setTextWatcher {
            if (bind.pin2.text.toString().isNotEmpty()) {
                bind.pin3.requestFocus()
            }
        }
        bind.pin3.setTextWatcher {
            if (bind.pin3.text.toString().isNotEmpty()) {
                bind.pin4.requestFocus()
            }
        }
        bind.pin4.setTextWatcher {
            if (bind.pin4.text.toString().isNotEmpty()) {
                bind.pin5.requestFocus()
            }
        }
        bind.pin5.setTextWatcher {
            if (bind.pin5.text.toString().isNotEmpty()) {
                bind.pin6.requestFocus()
            }
        }
        bind.pin6.setTextWatcher {
            if (bind.pin6.text.toString().isNotEmpty()) {
                bind.pin7.requestFocus()
            }
        }
        bind.pin7.setTextWatcher {
            if (bind.pin7.text.toString().isNotEmpty()) {
                bind.arPin1.requestFocus()
            }
        }

        bind.arPin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.arPin1.setText("")
            false
        }
        bind.arPin2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin2.setText("")
                bind.arPin1.requestFocus()
            }
            false
        }
        bind.arPin3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin3.setText("")
                bind.arPin2.requestFocus()
            }
            false
        }
        bind.arPin4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin4.setText("")
                bind.arPin3.requestFocus()
            }
            false
        }
        bind.arPin5.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin5.setText("")
                bind.arPin4.requestFocus()
            }
            false
        }
        bind.arPin6.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin6.setText("")
                bind.arPin5.requestFocus()
            }
            false
        }
        bind.arPin7.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.arPin7.setText("")
                bind.arPin6.requestFocus()
            }
            false
        }

        bind.arPin1.setTextWatcher {
            if (bind.arPin1.text.toString().isNotEmpty()) {
                bind.arPin2.requestFocus()
            }
        }
        bind.arPin2.setTextWatcher {
            if (bind.arPin2.text.toString().isNotEmpty()) {
                bind.arPin3.requestFocus()
            }
        }
        bind.arPin3.setTextWatcher {
            if (bind.arPin3.text.toString().isNotEmpty()) {
                bind.arPin4.requestFocus()
            }
        }
        bind.arPin4.setTextWatcher {
            if (bind.arPin4.text.toString().isNotEmpty()) {
                bind.arPin5.requestFocus()
            }
        }
        bind.arPin5.setTextWatcher {
            if (bind.arPin5.text.toString().isNotEmpty()) {
                bind.arPin6.requestFocus()
            }
        }
        bind.arPin6.setTextWatcher {
            if (bind.arPin6.text.toString().isNotEmpty()) {
                bind.arPin7.requestFocus()
            }
        }
        // The last Arabic cell ends the chain by dropping focus.
        bind.arPin7.setTextWatcher {
            if (bind.arPin7.text.toString().isNotEmpty()) {
                bind.arPin7.clearFocus()
            }
        }
    }

    /**
     * Valid means exactly four digits plus three other characters, where spaces count as letters.
     * If getDigitsOnly returns "1234" for "ABC1234", removing that run leaves "ABC". When the
     * digits are split, as in "A1B234C", replace finds no "1234", letters keeps all seven
     * characters, and the check fails.
     */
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

    /**
     * Same rule as isEnNumberValid: four digits and three non-digit characters.
     */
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

    var authorization_image: File? = null
    var license_image: File? = null
    var identity_image: File? = null
    var insurance_image: File? = null
    var image: File? = null
    private lateinit var imagesBinding: LayoutDriverReg4Binding
    private lateinit var picType: PIC

    /**
     * Records which image slot the next camera or gallery result is written to.
     */
    enum class PIC {
        Pro, ID, Drive, Insurace, Auth,
    }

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
                // Checks run in order: profile photo, ID, license, insurance. The authorization
                // image is optional.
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
                    // Map keys are the upload field names. authorization_image is left out
                    // entirely when no file is attached.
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
        // The permission request is rebuilt on each bind. The camera opens only when all three
        // permissions are granted, and nothing happens otherwise.
        kPermission = permissionsBuilder(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).build()
        kPermission.addListener { result ->
            if (result.allGranted()) {
                launchCamera()
            }
        }
        bind.proImageThumbnail.setOnClickListener {
            // picType must be set before the permission request. The result handler reads it to
            // pick the slot.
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
        // Deleting clears the file and brings the empty thumbnail back, so the required check
        // fails again until a new image is attached.
        bind.proImageDelete.setOnClickListener {
            bind.apply {
                image = null
                proImageThumbnail.visible()
                proImageSection.gone()
            }
        }
        bind.idImageDelete.setOnClickListener {
            bind.apply {
                identity_image = null
                idImageThumbnail.visible()
                idImageSection.gone()
            }
        }
        bind.driverImageDelete.setOnClickListener {
            bind.apply {
                license_image = null
                driverImageThumbnail.visible()
                driverImageSection.gone()
            }
        }
        bind.insuranceImageDelete.setOnClickListener {
            bind.apply {
                insurance_image = null
                insuranceThumbnail.visible()
                insuranceImageSection.gone()
            }
        }
        bind.authImageDelete.setOnClickListener {
            bind.apply {
                authorization_image = null
                authImageThumbnail.visible()
                authImageSection.gone()
            }
        }
    }

    override fun onBindFive(bind: LayoutDriverReg5Binding) {
        bind.finishButton.setOnClickListener {
            startActivity(Intent(this@DriverRegActivity, LoginActivity::class.java))
        }
    }


    /**
     * Back navigation mirrors the entry flags. Page 1 closes the screen when it was opened for
     * activation, page 2 when it was opened to complete a profile, and otherwise each page steps
     * back one. Page 4 opens the login screen without finishing this one, and page 0 falls through
     * to the default.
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
            // The final page sends back presses to the login screen.
            4 -> startActivity(Intent(this@DriverRegActivity, LoginActivity::class.java))
            else -> super.onBackPressed()
        }
    }

    //Region Camera
    // camera
    var uriImage: Uri? = null
    private lateinit var kPermission: PermissionRequest

    private val startForCameraResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // uriImage was set by the createImageFile callback before the camera started. The
                // compressed copy is what gets stored and previewed.
                val file = FileHelper.getCompressedImage(uriImage!!, this@DriverRegActivity)
                val uri = file?.let { Uri.fromFile(it) }
                // When compression yields no file, nothing changes, and any earlier image in that
                // slot stays in place.
                if (uri != null)
                    when (picType) {
                        PIC.Pro -> {
                            image = file
                            imagesBinding.apply {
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
            uri?.let {
                // The preview uses the picked uri, while the slot stores the compressed copy.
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

        /**
         * Position and view type are the same 0 to 4. Any other position throws.
         */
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
         * Every bind calls back into the activity, which rewires listeners and replaces the
         * lateinit fields with the views of the bound page.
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

        /**
         * Must stay equal to the number of TYPE_STEP constants and the page indices 0 to 4 used
         * with setCurrentItem.
         */
        override fun getItemCount() = 5

    }

    fun pinIsEmpty(bind: LayoutDriverReg2Binding): Boolean {
        return bind.input.pin1.text.toString().isEmpty() ||
                bind.input.pin2.text.toString().isEmpty() ||
                bind.input.pin3.text.toString().isEmpty() ||
                bind.input.pin4.text.toString().isEmpty()
    }

    /**
     * Cells are joined in order, so 1, 2, 3, 4 gives "1234".
     */
    fun getCode(bind: LayoutDriverReg2Binding): String {
        val p1 = bind.input.pin1.text.toString()
        val p2 = bind.input.pin2.text.toString()
        val p3 = bind.input.pin3.text.toString()
        return p1 + p2 + p3 + bind.input.pin4.text
    }

    // pins handler
    private fun handlePin(bind: LayoutDriverReg2Binding) {
        // On the first cell, Delete only clears it, since there is no earlier cell to move to.
        bind.input.pin1.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) bind.input.pin1.setText("")
            false
        }
        bind.input.pin2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.input.pin2.setText("")
                bind.input.pin1.requestFocus()
            }
            false
        }
        bind.input.pin3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.input.pin3.setText("")
                bind.input.pin2.requestFocus()
            }
            false
        }
        bind.input.pin4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                bind.input.pin4.setText("")
                bind.input.pin3.requestFocus()
            }
            false
        }

        bind.input.pin1.setTextWatcher {
            if (bind.input.pin1.text.toString().isNotEmpty()) {
                bind.input.pin2.requestFocus()
            }
        }
        bind.input.pin2.setTextWatcher {
            if (bind.input.pin2.text.toString().isNotEmpty()) {
                bind.input.pin3.requestFocus()
            }
        }
        bind.input.pin3.setTextWatcher {
            if (bind.input.pin3.text.toString().isNotEmpty()) {
                bind.input.pin4.requestFocus()
            }
        }
        // Filling the fourth cell submits the code through performClick, which runs the same empty
        // check as a tap. onSMSMessageReceived fills all four cells, so a received code ends in an
        // automatic submit.
        bind.input.pin4.setTextWatcher {
            if (bind.input.pin4.text.toString().isNotEmpty()) {
                bind.nextButton.performClick()
            }
        }
    }


    /**
     * The guard matters because startTimer can be reached before page 1 has been bound. Without
     * it, the lateinit button would throw.
     */
    private fun startTimer() {
        if (::resendCodeButton.isInitialized) {
            resendCodeButton.disable()

            // The countdown lasts 60 s with 1 s ticks.
            val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Time is shown as mm:ss. For example, 75 s gives 01:15. Here the first tick
                    // shows about 00:59, because millisUntilFinished starts just under 60000.
                    val seconds = millisUntilFinished / 1000
                    val time = String.format(
                        Locale.ENGLISH, "%02d:%02d",
                        seconds % 3600 / 60, seconds % 60
                    )
                    resendCodeButton.text = time
                }

                override fun onFinish() {
                    resendCodeButton.enable()
                    // The countdown overwrote the button label, so the label is restored here once
                    // the button is enabled again.
                    resendCodeButton.setText(R.string.code_not_sent)
                }
            }
            countDownTimer = timer
            timer.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops ticks from updating the button after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    /**
     * A code is filled in only when the message yields exactly four digits, one per cell in order.
     * Messages with any other digit count, or a null message, are ignored.
     */
    override fun onSMSMessageReceived(message: String?) {
        message?.let {
            val numbersOnly = message.getDigitsOnly()
            log(numbersOnly)
            when (numbersOnly?.length) {
                4 -> {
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
    }

    private fun initReceiverAndObserver() {
        try {
            val intentFilter = IntentFilter()
            // Exceptions from registration are printed and swallowed, so the screen still works
            // with manual code entry.
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
            intentFilter.priority = 999
            registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    //launch camera
    fun launchCamera() {
        // When no app can take pictures, nothing happens.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)  // "android.media.action.IMAGE_CAPTURE"
        if (intent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // The callback stores the file's uri in uriImage, which the camera result handler
                // relies on.
                photoFile = FileHelper.createImageFile(this) { path ->
                    uriImage = Uri.fromFile(File(path))
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared in the manifest, otherwise
                // getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.eldarel.pinkapp.fileprovider",
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startForCameraResult.launch(intent)
            }
        }
    }

    override fun onPositiveClick(
        day: Int,
        month: Int,
        year: Int,
        calendar: Calendar
    ) {
        // Formatting with an English locale keeps the stored date in yyyy-MM-dd with ASCII digits,
        // for example 2030-06-15, even though the picker itself is shown in Arabic.
        dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale("en")).format(calendar.time)
        dateBirthTxtv.text = dateOfBirth
    }
}

/*
 * Robolectric tests of the login, register, code and forgot-password flows, plus the five-page
 * captain registration. Every test first calls AuthKit.setUp and uses a fresh mobile number.
 * Screens are launched by AuthKit and followed through the intents they start, and ViewPager2
 * pages are filled in order. Results are checked in the alerts, in the user stored in Hawk and in
 * fresh logins made through AuthRepo. The helpers pickFirst and attach drive list sheets and the
 * photo picker, including the activity-result handoff for gallery and camera.
 */
package com.eldarel.pinkapp.ui.auth

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.auth.carFullName
import com.eldarel.pinkapp.data.repository.AuthRepo
import com.eldarel.pinkapp.data.repository.GeneralRepo
import com.eldarel.pinkapp.stub.ApiServer
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.auth.AuthKit.alerts
import com.eldarel.pinkapp.ui.auth.AuthKit.click
import com.eldarel.pinkapp.ui.auth.AuthKit.launch
import com.eldarel.pinkapp.ui.auth.AuthKit.next
import com.eldarel.pinkapp.ui.auth.AuthKit.page
import com.eldarel.pinkapp.ui.auth.AuthKit.type
import com.eldarel.pinkapp.ui.auth.AuthKit.waitFor
import com.niwattep.materialslidedatepicker.SlideDatePickerDialog
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * "05" is followed by the microsecond clock modulo 10^8, padded to eight digits with ASCII
     * digits under Locale.US. For example, nanoTime 123456789012345 becomes 123456789012, then
     * 56789012, giving "0556789012". Each test instance therefore gets a new number.
     */
    private val typed: String = "05%08d".format(Locale.US, System.nanoTime() / 1000 % 100_000_000) // as typed
    /**
     * "0556789012" becomes "556789012". This is the form used as the key for codes and stored
     * users.
     */
    private val mobile: String = typed.removePrefix("0") // as the app sends it

    @Before
    fun setUp() {
        AuthKit.setUp()
    }

    /**
     * Returns the LoginActivity so the caller can wait on what it starts or alerts.
     */
    private fun login(password: String): LoginActivity = launch(LoginActivity::class.java).apply {
        type(findViewById(R.id.inputMobile), typed)
        type(findViewById(R.id.inputPass), password)
        click(findViewById(R.id.loginButton))
    }

    /**
     * The default code is the one ApiServer holds for this mobile, and `!!` fails when none was
     * issued. zip stops at the shorter side, so a five-digit number only fills the four pins with
     * its first four digits.
     */
    private fun fillCode(vararg pins: EditText, code: Int = ApiServer.codeFor(mobile)!!) =
        pins.zip("$code".toList()).forEach { (pin, digit) -> pin.setText("$digit") }

    @Test
    fun logIn() {
        AuthKit.account(mobile)
        val main = login("secret1")
        // Peeks until an activity has been started, then consumes it with nextStartedActivity.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The stored user carries the mobile without its leading zero.
        assertEquals(mobile, Hawk.get<User>("user").mobile)
    }

    @Test
    fun wrongPasswordIsRefused() {
        AuthKit.account(mobile)
        val activity = login("wrong1")
        waitFor { "The mobile or the password is wrong" in alerts(activity) }
        // A refused login stores no user.
        assertFalse(Hawk.contains("user"))
    }

    @Test
    fun registerUserWithResentCode() {
        val login = launch(LoginActivity::class.java)
        click(login.findViewById(R.id.registerButton))
        val reg = next(login, RegisterActivity::class.java)
        val pager = reg.findViewById<ViewPager2>(R.id.viewPager)
        page<RegisterActivity.AuthPagerAdapter.VHAViewHolder>(pager, 0).binding.apply {
            type(inputName, "Mona"); type(inputLastName, "Ali"); type(inputMobile, typed)
            click(nextButton)
        }
        page<RegisterActivity.AuthPagerAdapter.VHBViewHolder>(pager, 1).binding.apply {
            type(inputPass, "secret1")
            click(nextButton)
        }
        page<RegisterActivity.AuthPagerAdapter.VHCViewHolder>(pager, 2).binding.apply {
            // Right after the code page opens, resend is disabled.
            assertFalse(resendButton.isEnabled)
            // Advancing the main looper clock by 61 seconds lets the resend button become enabled
            // before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            click(resendButton)
            waitFor { reg.getString(R.string.code_resent) in alerts(reg) }
            // After a resend the button is disabled again.
            assertFalse(resendButton.isEnabled)
            fillCode(input.pin1, input.pin2, input.pin3, input.pin4)
            click(regButton)
        }
        // Finishing the launched MainActivity stops it from running on into later checks.
        next(reg, MainActivity::class.java).finish()
        assertEquals("Mona", Hawk.get<User>("user").firstName)
    }

    @Test
    fun emptyFieldIsRefused() {
        val reg = launch(RegisterActivity::class.java)
        click(page<RegisterActivity.AuthPagerAdapter.VHAViewHolder>(reg.findViewById(R.id.viewPager), 0).binding.nextButton)
        // The alert text is the failure message, so a wrong message shows up in the report.
        assertTrue(alerts(reg), reg.getString(R.string.hint_first_name) in alerts(reg))
    }

    @Test
    fun wrongCodeIsRefusedAfterLogInOfAnAccountNotActivated() {
        // The account is registered through the repository and never activated, so logging in
        // leads to RegisterActivity's code page instead of MainActivity.
        runBlocking { AuthRepo.getInstance().registerUser(null, hashMapOf("first_name" to "Mona", "mobile" to mobile, "password" to "secret1")) }
        val reg = next(login("secret1"), RegisterActivity::class.java)
        page<RegisterActivity.AuthPagerAdapter.VHCViewHolder>(reg.findViewById(R.id.viewPager), 2).binding.apply {
            // Any four-digit code c gives a different value: c below 9000 gives c + 1001,
            // otherwise c - 7999. For example, 4821 gives 5822 and 9999 gives 2000. 8999 gives
            // 10000, whose first four digits "1000" still differ.
            fillCode(input.pin1, input.pin2, input.pin3, input.pin4, code = ApiServer.codeFor(mobile)!! % 9000 + 1000 + 1)
            click(regButton)
        }
        waitFor { "The code is wrong" in alerts(reg) }
    }

    @Test
    fun forgotPassword() {
        AuthKit.account(mobile)
        val login = launch(LoginActivity::class.java)
        click(login.findViewById(R.id.fortgetButton))
        val forgot = next(login, ForgotPasswordActivity::class.java)
        val pager = forgot.findViewById<ViewPager2>(R.id.viewPager)
        page<ForgotPasswordActivity.PagerAdapter.VHAViewHolder>(pager, 0).binding.apply {
            type(inputMobile, typed)
            click(nextButton)
        }
        page<ForgotPasswordActivity.PagerAdapter.VHBViewHolder>(pager, 1).binding.apply {
            // The label shows the mobile as sent, without the leading zero.
            assertEquals(forgot.getString(R.string.code_sent_to) + " " + mobile, label.text.toString())
            fillCode(input.pin1, input.pin2, input.pin3, input.pin4)
            click(nextButton)
        }
        page<ForgotPasswordActivity.PagerAdapter.VHCViewHolder>(pager, 2).binding.apply {
            // A mistyped confirmation is refused and leaves the checked code for the next try.
            type(inputPassNew, "Grape@31"); type(inputPass, "Grape@32")
            click(saveButton)
            waitFor { "The passwords do not match" in alerts(forgot) }
            type(inputPass, "Grape@31")
            click(saveButton)
        }
        next(forgot, MainActivity::class.java).finish()
        // Only the new password logs in afterwards, and the old one is refused.
        assertTrue(runBlocking { AuthRepo.getInstance().login(mobile, "Grape@31", AuthKit.here, null) }.isSuccessful)
        assertFalse(runBlocking { AuthRepo.getInstance().login(mobile, "secret1", AuthKit.here, null) }.isSuccessful)
    }

    /** Picks the first row of the list sheet on top and confirms it. */
    private fun pickFirst(activity: FragmentActivity) {
        // Set inside the wait, so it holds the list of the sheet that finally had a first row.
        var list: RecyclerView? = null
        waitFor {
            // The last DialogFragment in the manager is taken as the sheet on top.
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            list = sheet?.dialog?.findViewById(R.id.recycler)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        click(list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item))
        // The confirm button is looked up from the list's root view, which is the sheet's window.
        click((list!!.rootView).findViewById(R.id.confirmButton))
    }

    /** Attaches [photo] through the picker sheet, from the camera when [camera], else from the gallery. */
    private fun attach(driver: DriverRegActivity, thumbnail: View, photo: File, camera: Boolean) {
        click(thumbnail)
        // The picker dialog counts as ready once its gallery button is shown.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.galleryButton)?.isShown == true }
        click(ShadowDialog.getLatestDialog().findViewById(if (camera) R.id.cameraButton else R.id.galleryButton))
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Activities started before (without a result) wait in the same queue: skip them.
        waitFor { shadowOf(driver).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }?.also { request = it } != null }
        // For the camera, the photo's bytes are written to the file at driver.uriImage and no data
        // intent is returned, as with ACTION_IMAGE_CAPTURE given an output URI. For the gallery,
        // the file's URI is the result data.
        val data = if (camera) null.also { File(driver.uriImage!!.path!!).writeBytes(photo.readBytes()) } else Intent().setData(Uri.fromFile(photo))
        // Delivers the result to the activity as the answer to the captured request.
        shadowOf(driver).receiveResult(request!!.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registerCaptainInFivePages() {
        // What the start path (MainActivity) stores before any screen reads it.
        Hawk.put("config", runBlocking { GeneralRepo.getInstance().getConfig() }.body())
        // Registers an activity for ACTION_IMAGE_CAPTURE, so a lookup for a camera app finds one.
        shadowOf(AuthKit.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val login = launch(LoginActivity::class.java)
        click(login.findViewById(R.id.registerButton))
        val reg = next(login, RegisterActivity::class.java)
        click(page<RegisterActivity.AuthPagerAdapter.VHAViewHolder>(reg.findViewById(R.id.viewPager), 0).binding.driverRegButton)
        val driver = next(reg, DriverRegActivity::class.java)
        val pager = driver.findViewById<ViewPager2>(R.id.viewPager)
        page<DriverRegActivity.PagerAdapter.VHAViewHolder>(pager, 0).binding.apply {
            type(inputName, "Ali"); type(inputLastName, "Saleh"); type(inputMobile, typed); type(inputPass, "secret1")
            // Each list button opens a sheet whose first row is picked and confirmed.
            click(cityButton); pickFirst(driver)
            click(licenseTypeButton); pickFirst(driver)
            // The delivery-type dialog is answered with its ordersCap option.
            click(deliveryTypeButton); click(ShadowDialog.getLatestDialog().findViewById(R.id.ordersCap))
            click(dateButton)
            waitFor { driver.supportFragmentManager.fragments.any { it is SlideDatePickerDialog && it.dialog?.isShowing == true } }
            val picker = driver.supportFragmentManager.fragments.filterIsInstance<SlideDatePickerDialog>().single().dialog as AlertDialog
            // Accepting without scrolling keeps the picker's starting date, which the next assert
            // expects.
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            assertEquals("2005-01-01", date.text.toString())
            click(nextButton)
        }
        page<DriverRegActivity.PagerAdapter.VHBViewHolder>(pager, 1).binding.apply {
            fillCode(input.pin1, input.pin2, input.pin3, input.pin4)
            click(nextButton)
        }
        // The third page of this pager is held by VHDViewHolder.
        page<DriverRegActivity.PagerAdapter.VHDViewHolder>(pager, 2).binding.apply {
            click(bankButton); pickFirst(driver)
            type(accountNumber, "1234567890"); type(iban, "SA0380000000608010167519")
            click(carBrandButton); pickFirst(driver)
            click(carNameButton); pickFirst(driver)
            type(inputYear, "2020"); type(inputPassengers, "4"); type(inputColor, "White")
            click(carTypeButton); pickFirst(driver)
            // The plate is typed one character per pin, and zip pairs each pin with a character.
            listOf(pin1, pin2, pin3, pin4, pin5, pin6, pin7).zip("ABC1234".toList()).forEach { (pin, c) -> pin.setText("$c") }
            listOf(arPin1, arPin2, arPin3, arPin4, arPin5, arPin6, arPin7).zip("أبج1234".toList()).forEach { (pin, c) -> pin.setText("$c") }
            type(inputSerialNum, "778899")
            click(nextButton)
        }
        // A small temporary file is used for every photo.
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        page<DriverRegActivity.PagerAdapter.VHEViewHolder>(pager, 3).binding.apply {
            // Four photos come from the gallery and one from the camera, so both result paths run.
            listOf(proImageThumbnail, idImageThumbnail, driverImageThumbnail, insuranceThumbnail).forEach { attach(driver, it, photo, false) }
            attach(driver, authImageThumbnail, photo, true)
            click(nextButton)
        }
        click(page<DriverRegActivity.PagerAdapter.VHFViewHolder>(pager, 4).binding.finishButton)
        // The finish page ends on LoginActivity rather than MainActivity.
        next(driver, LoginActivity::class.java)
        // A fresh repository login reads back the captain as the server stored him.
        val captain = runBlocking { AuthRepo.getInstance().login(mobile, "secret1", AuthKit.here, null) }.body()!!.user
        assertEquals("Toyota Camry 2020", captain.carFullName)
        assertEquals(1, captain.isAuthorized)
    }

    @Test
    fun listSheetsCloseWhenTheRegisterScreenIsRecreated() {
        Hawk.put("config", runBlocking { GeneralRepo.getInstance().getConfig() }.body())
        // Page 0 as a new captain sees it; page 2 as a captain completing his registration does.
        mapOf(0 to listOf(R.id.cityButton, R.id.licenseTypeButton), 2 to listOf(R.id.bankButton, R.id.carBrandButton)).forEach { (start, buttons) ->
            val screen = Robolectric.buildActivity(DriverRegActivity::class.java,
                Intent(AuthKit.app, DriverRegActivity::class.java).putExtra("toComplete", start == 2)).setup()
            buttons.forEach { button ->
                val driver = screen.get()
                click(page<RecyclerView.ViewHolder>(driver.findViewById(R.id.viewPager), start).itemView.findViewById(button))
                // Waits until a sheet from the clicked button is showing.
                waitFor { driver.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
                screen.recreate()
                shadowOf(Looper.getMainLooper()).idle()
                // The recreated activity must hold no DialogFragment at all.
                assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
            }
        }
    }
}

/*
 * End-to-end checks of the account tab against ApiServer. Each test builds AccountScreens for a
 * new user or captain and walks a screen with clicks and typing. Server replies are awaited
 * through the polling wait. Results are checked on screen, in the user saved in Hawk, or by
 * calling the repositories directly.
 */
package com.eldarel.pinkapp.ui.account

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.AuthRepo
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.stub.ApiServer
import com.eldarel.pinkapp.ui.AccountScreens
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.auth.AuthKit
import com.eldarel.pinkapp.ui.auth.LoginActivity
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun accountTabOpensACaptainsScreensAndLogsOut() {
        val s = AccountScreens("captain")
        s.open(R.id.accountFragment)
        val title = s.activity.binding.tb.title
        // Climbs from the title's parent to the first ancestor that has a background. first()
        // throws if none has one, and that background must be a ColorDrawable.
        val bar = generateSequence(title.parent as View) { it.parent as? View }.first { it.background != null }
        assertEquals(s.activity.getColor(R.color.pinkColor), (bar.background as ColorDrawable).color)
        assertTrue(s.activity.binding.tb.toolbar.title.isNullOrEmpty()) // the centred title only
        // On a captain's account screen, the delivery addresses entry is hidden.
        assertEquals(View.GONE, s.view<View>(R.id.deliveryAddressesFragment).visibility)
        // Each entry's view id equals its nav destination id, which the assert relies on;
        // navigateUp and idle return to the account screen before the next click.
        for (id in listOf(R.id.profileEditFragment, R.id.walletFragment, R.id.clientRatingsFragment,
                R.id.changePassworfFragment, R.id.aboutFragment, R.id.termsFragment, R.id.contactFragment)) {
            s.click(id)
            assertEquals(id, s.nav.currentDestination!!.id)
            s.nav.navigateUp()
            s.idle()
        }
        s.click(R.id.logout)
        // Polls until the next started activity is LoginActivity; peek leaves that intent queued.
        s.waitFor("log-in opened") {
            shadowOf(s.activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        assertFalse(Hawk.contains("user"))
    }

    @Test
    fun profileEditSavesTheNamesAndLeadsToTheCarAndTheMobile() {
        val s = AccountScreens("captain")
        s.open(R.id.profileEditFragment)
        // The name comes from the account ApiKit made, whose first name is always Sara.
        assertEquals("Sara", s.view<TextInputLayout>(R.id.inputName).editText!!.text.toString())
        s.type(R.id.inputName, "Nora")
        s.type(R.id.inputEmail, "nora@example.com")
        s.click(R.id.saveButton)
        // Success shows up in the user saved to Hawk once the reply arrives.
        s.waitFor("profile saved") { Hawk.get<User>("user").firstName == "Nora" }
        assertEquals("nora@example.com", Hawk.get<User>("user").email)

        s.click(R.id.editCar)
        // The car details come from ApiKit.completeProfile (brand 1, Camry, 2020), which the
        // screen shows as Toyota Camry 2020.
        assertTrue(s.view<TextView>(R.id.carInfo).text.startsWith("Toyota Camry 2020"))
        s.nav.navigateUp()
        s.idle()
        s.click(R.id.editMobile)
        assertEquals(R.id.newMobileFragment, s.nav.currentDestination!!.id)
    }

    @Test
    fun newMobileIsChangedWithTheSmsCode() {
        val s = AccountScreens("user")
        s.open(R.id.newMobileFragment)
        val mobile = ApiKit.mobile()
        s.type(R.id.inputMobile, mobile)
        // The Next action on the field submits the number, after which the screen switches to the
        // code view.
        s.view<TextInputLayout>(R.id.inputMobile).editText!!.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        s.waitFor("code view shown") { s.view<ViewSwitcher>(R.id.viewSwitcher).currentView.id == R.id.codeView }
        // Each digit of the server's code goes into one pin field in order, so a code longer than
        // four digits would run past the list.
        ApiServer.codeFor(mobile).toString().forEachIndexed { i, digit ->
            s.view<TextView>(listOf(R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4)[i]).text = "$digit"
        }
        s.click(R.id.verifyButton)
        // The saved mobile drops the leading zero, so 0500001234 is stored as 500001234.
        s.waitFor("mobile changed") { Hawk.get<User>("user").mobile == mobile.removePrefix("0") }
        // A new log-in with the new number and the original password shows that the server changed
        // the number.
        val login = AuthKit.launch(LoginActivity::class.java)
        AuthKit.type(login.findViewById(R.id.inputMobile), mobile)
        AuthKit.type(login.findViewById(R.id.inputPass), "secret1")
        AuthKit.click(login.findViewById(R.id.loginButton))
        s.waitFor("logged in with it") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun changePasswordRefusesAWrongOldPasswordThenChangesIt() {
        val s = AccountScreens("user")
        s.open(R.id.changePassworfFragment)
        // The new password and its confirmation match, so only the old password is wrong.
        s.type(R.id.inputOldPassword, "wrong1")
        s.type(R.id.inputPassword, "secret2")
        s.type(R.id.inputConfirmPassword, "secret2")
        s.click(R.id.saveButton)
        s.waitFor("wrong old password shown") { "The old password is wrong" in s.alert() }
        s.type(R.id.inputOldPassword, "secret1")
        s.click(R.id.saveButton)
        // Leaving the screen signals success, and the check then logs in with the new password
        // through AuthRepo.
        s.waitFor("screen left") { s.nav.currentDestination!!.id != R.id.changePassworfFragment }
        assertTrue(runBlocking { AuthRepo.getInstance().login(s.user.mobile, "secret2", ApiKit.here, "d") }.isSuccessful)
    }

    @Test
    fun ratingsListTheRatesTheCaptainGot() {
        val s = AccountScreens("captain")
        // Takes an order through its whole life: a new user orders, the captain accepts, starts
        // and finishes it, and the user rates it 4 with a review.
        runBlocking {
            val user = ApiKit.account("user")
            val orders = OrderRepo.getInstance()
            val id = s.orderBy(user)
            val c = s.user
            orders.acceptOrder(c.token, c.id, id)
            orders.startOrderDelivery(c.token, c.id, id, ApiKit.here.latitude, ApiKit.here.longitude)
            orders.finishOrderDelivery(c.token, c.id, id, ApiKit.here.latitude, ApiKit.here.longitude)
            orders.rateOrder("user/rate_order", user.token,
                hashMapOf("user_id" to "${user.id}", "order_id" to "$id", "rate" to "4", "rate_review" to "Kind driver"))
        }
        s.open(R.id.clientRatingsFragment)
        // findViewById on the list returns the first matching row view, which here is the only
        // one.
        s.waitFor("one rating listed") { s.view<RecyclerView>(R.id.recycler).childCount == 1 }
        assertEquals("Kind driver", s.view<View>(R.id.recycler).findViewById<TextView>(R.id.details).text.toString())
    }

    @Test
    fun aboutTermsAndContactShowThePagesAndSendAMessage() {
        val s = AccountScreens("user")
        s.open(R.id.aboutFragment)
        // Both page texts come from the server, and each must begin with its phrase.
        s.waitFor("about page") { s.view<TextView>(R.id.textView).text.startsWith("Order rides") }
        s.open(R.id.termsFragment)
        s.waitFor("terms page") { s.view<TextView>(R.id.textView).text.startsWith("Pay the price") }
        s.open(R.id.contactFragment)
        s.type(R.id.inputName, "Sara")
        s.type(R.id.inputPhone, s.user.mobile)
        // Without notes, sending shows the required-field message in the alert banner instead of
        // leaving the screen.
        s.click(R.id.sendButton)
        assertTrue(s.alert(), s.alert().contains(s.activity.getString(R.string.field)))
        s.type(R.id.inputNotes, "Hello")
        s.click(R.id.sendButton)
        // With the notes filled in, a successful send leaves the contact screen.
        s.waitFor("message sent") { s.nav.currentDestination!!.id != R.id.contactFragment }
    }
}

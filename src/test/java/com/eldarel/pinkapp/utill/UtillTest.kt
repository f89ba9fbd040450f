/*
 * Robolectric tests of small app helpers: an incoming SMS filling the register screen's code
 * boxes, the ErrorUI validators, and the roundValue and trimDigits extensions. The SMS test calls
 * AuthKit.setUp before launching any screen, and it idles the main looper after every broadcast so
 * that the receiver has run before the screen is read.
 */
package com.eldarel.pinkapp.utill

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.ui.auth.AuthKit
import com.eldarel.pinkapp.ui.auth.RegisterActivity
import com.eldarel.pinkapp.utill.extentions.roundValue
import com.eldarel.pinkapp.utill.extentions.trimDigits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtillTest {

    @Test
    fun aReceivedSmsFillsTheCodeBoxesOfTheRegisterScreen() {
        AuthKit.setUp()
        val app = RuntimeEnvironment.getApplication()
        // an SMS-DELIVER PDU from 0512345678 saying "Your code is 4821"
        val pdu = "00040A81502143658700005221512100000011D9775D0E1ABFC965507A0EA2E16431"
            .chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Sending the broadcast only queues its delivery on the main looper; idle() runs the
        // queued work, so the boxes can be read straight after.
        val sms = {
            app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp"))
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(app).denyPermissions(Manifest.permission.RECEIVE_SMS)
        val firstPage = AuthKit.launch(RegisterActivity::class.java)
        // With RECEIVE_SMS denied, opening the screen must ask for exactly that one permission.
        assertEquals(listOf(Manifest.permission.RECEIVE_SMS), shadowOf(firstPage).lastRequestedPermission.requestedPermissions.toList())
        sms()
        val register = AuthKit.launch(RegisterActivity::class.java,
            Intent(app, RegisterActivity::class.java).putExtra("mobile", "512345678").putExtra("fromLogin", true))
        // Page 2 of the view pager is the code page; its input holds the four pin boxes read
        // below.
        val code = AuthKit.page<RegisterActivity.AuthPagerAdapter.VHCViewHolder>(register.findViewById(R.id.viewPager), 2).binding.input
        sms()
        assertEquals("4821", "${code.pin1.text}${code.pin2.text}${code.pin3.text}${code.pin4.text}")
    }

    @Test
    fun validatorsReturnAMessageOnlyForABadValue() {
        val errors = ErrorUI()
        assertEquals("Required field", errors.validatePassword(" "))
        assertNull(errors.validatePassword("secret1"))
        assertNotNull(errors.validateMatchPassword())
    }

    @Test
    fun roundValueKeepsLeadingZerosOfTheDecimals() {
        // A zero delta demands exact results: 1.05 stays 1.05 and keeps its leading decimal zero,
        // 2.999 rounds up to 3.0, and 12.346f rounds to 12.35f.
        assertEquals(1.05, 1.05.roundValue(), 0.0)
        assertEquals(3.0, 2.999.roundValue(), 0.0)
        assertEquals(12.35f, 12.346f.roundValue(), 0f)
    }

    @Test
    fun trimDigitsDropsDigitsAndDots() {
        // Every digit and dot is dropped, so the space after SAR stays.
        assertEquals("SAR ", "SAR 12.50".trimDigits())
    }
}

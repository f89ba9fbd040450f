/*
 * Receives only SMS Retriever broadcasts and forwards the message text, or the literal "TIMEOUT"
 * when waiting ran out, to a listener held in the companion object. Because that listener is
 * shared by every instance, bindListener must run before the first matching broadcast, and a later
 * call replaces it.
 */
package com.eldarel.pinkapp.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.eldarel.pinkapp.utill.extentions.log

class SmsReceiver : BroadcastReceiver() {
    companion object {
        // The smsListener notifies the caller on new received SMS message.
        private lateinit var smsListener: MessageSMSListener

        fun bindListener(smsListener: MessageSMSListener) {
            this.smsListener = smsListener
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast is logged, including ones the action check below ignores.
        log("onReceive action ${intent.action}")
        log("onReceive extras ${intent.extras}")
        /**
         * Only messages delivered by the Play Services SMS Retriever API are handled.
         * */
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status
            log("status.statusCode = " + status.statusCode)
            // Any status other than SUCCESS or TIMEOUT is logged and produces no callback.
            when (status.statusCode) {

                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    log("message = $message")
                    smsListener.onSMSMessageReceived(message)
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    smsListener.onSMSMessageReceived("TIMEOUT")
                }
            }
        }
    }
}

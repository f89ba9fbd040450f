/*
 * Turns incoming SMS broadcasts into plain strings handed to the listener given at construction.
 * Two paths lead there: an SMS Retriever broadcast yields the message text, or the literal
 * "TIMEOUT" when waiting ran out, while a raw Telephony SMS_RECEIVED broadcast is rebuilt from its
 * PDUs through getSmsMessageFromPdu and joined into one body. With no listener, results are only
 * logged or dropped.
 */
package com.eldarel.pinkapp.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsMessage
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.eldarel.pinkapp.utill.extentions.log

class LocalMessageReceiver(
    private val listener: MessageSMSListener? = null
) : BroadcastReceiver() {
    companion object {
        // The smsListener notifies the caller on new received SMS message.
        private lateinit var smsListener: MessageSMSListener

        fun bindListener(smsListener: MessageSMSListener) {
            this.smsListener = smsListener
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status
            log("status.statusCode = " + status.statusCode)
            // Status codes other than SUCCESS and TIMEOUT fall through with no callback.
            when (status.statusCode) {

                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    log("message = $message")
                    listener?.onSMSMessageReceived(message)
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    listener?.onSMSMessageReceived("TIMEOUT")
                }
            }
        } else if ("android.provider.Telephony.SMS_RECEIVED" == intent.action) {
            // A plain SMS arrives as PDUs, one or more parts of one message.
            val pdus = intent.extras?.get("pdus") as? Array<*> ?: return
            // Broadcasts without a format extra are read as 3GPP; the format only matters from API
            // 23, where createFromPdu takes it.
            val format = intent.getStringExtra("format") ?: SmsMessage.FORMAT_3GPP
            // Part bodies are concatenated with no separator, so PDUs carrying "Code: 12" and "34"
            // reach the listener as "Code: 1234".
            listener?.onSMSMessageReceived(pdus.joinToString("") { getSmsMessageFromPdu(it as ByteArray, format).messageBody })
        }
    }

    private fun getSmsMessageFromPdu(pdu: ByteArray, format: String): SmsMessage {
        val sms: SmsMessage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sms = SmsMessage.createFromPdu(pdu, format)
        } else {
            sms = SmsMessage.createFromPdu(pdu)
        }
        return sms
    }
}

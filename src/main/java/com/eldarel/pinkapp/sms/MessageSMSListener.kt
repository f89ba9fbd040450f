/*
 * Callback both SMS receivers use to deliver message text or timeout.
 */
package com.eldarel.pinkapp.sms

interface MessageSMSListener {
    fun onSMSMessageReceived(message: String?)
}

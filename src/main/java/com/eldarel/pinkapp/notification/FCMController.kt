/*
 * Receives Firebase Cloud Messaging pushes, passes their action and order id to in-app listeners,
 * and shows a system notification for them. onMessageReceived reads the data payload first and
 * stores the two values in fields, which the notification step then reuses as intent extras. A
 * notification is shown only when the message has a notification part, and not while the stored
 * chatOpenNow flag is true. sendNotification builds a tap intent to MainActivity and creates the
 * channel before posting. Refreshed tokens are stored in Hawk under fcm_token.
 */
package com.eldarel.pinkapp.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toJson
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger

class FCMController : FirebaseMessagingService(), NotifierPublisher {
    /**
     * Calls the interface's default implementation.
     */
    override fun publishEvent(event: Any, from: Any) {
        super.publishEvent(event, from)
    }

    var TAG = "@@@@@@ => "
    /**
     * Set on each incoming message and read again when the notification extras are built.
     */
    var action: String? = ""
    var orderID: String? = ""
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.json(toJson(remoteMessage.data))
        Logger.json(remoteMessage.notification?.let { toJson(it) })
        remoteMessage.data.let {
            // Missing keys become empty strings, so the check below treats absent and blank order
            // ids the same way.
            action = it["action"] ?: ""
            orderID = it["order_id"] ?: ""
            // Only messages tied to an order reach in-app listeners. For example, action Chat with
            // order_id 12 sets the chat flag and publishes, while an empty order_id publishes
            // nothing.
            if (!orderID.isNullOrEmpty()) {
                if (action == "Chat") {
                    Hawk.put("ChatNewMessages", true)
                }
                publishEvent(hashMapOf("action" to action, "order_id" to orderID))
            }
        }
        // The app name is the fallback when the title or body is missing.
        var title = getString(R.string.app_name)
        var body = getString(R.string.app_name)
        if (remoteMessage.notification != null) {
            if (remoteMessage.notification!!.title != null) title =
                remoteMessage.notification!!.title!!
            if (remoteMessage.notification!!.body != null) body =
                remoteMessage.notification!!.body!!
            // If the flag has never been stored, the notification is shown. If it is stored, the
            // notification is shown only when the flag is false.
            if (Hawk.contains("chatOpenNow")) {
                val isOpen = Hawk.get<Boolean>("chatOpenNow")
                "isOpen $isOpen".log()
                if (!isOpen) {
                    sendNotification(
                        title,
                        body, bundle = bundleOf("action" to action, "order_id" to orderID)
                    )
                }
            } else sendNotification(
                title,
                body, bundle = bundleOf("action" to action, "order_id" to orderID)
            )
        }
    }

    private fun sendNotification(title: String?, body: String?, bundle: Bundle = bundleOf()) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("click_action", "PinkApp")
        // Each bundle value is copied as a string, so the activity receives action and order_id as
        // text extras.
        for (key in bundle.keySet()) intent.putExtra(key, bundle[key].toString())
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)
        // With request code 0 and FLAG_CANCEL_CURRENT, each new notification replaces the previous
        // pending intent, so a tap delivers the latest extras. Newer Android versions require a
        // mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val color = ContextCompat.getColor(this, R.color.white)
        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.drawable.ic_logo_white)
                .setColor(color)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        // On API 26 and later the channel must exist before notify is called, or nothing is shown.
        // Creating it again with the same id does not add a second channel.
        createNotificationChannel()
        val notificationManager =
            NotificationManagerCompat.from(this)
        // The fixed id 1 means each new notification replaces the one already shown instead of
        // stacking.
        notificationManager.notify(1, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name =
                getString(R.string.notifications)
            val descriptionText =
                getString(R.string.notifications)
            // Once a channel exists, the system ignores later changes to its importance.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                name,
                importance
            )
            channel.description = descriptionText
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e(TAG, "FCM TOKEN refreshed")
        Logger.e("FCM TOKEN refreshed")
        // Overwrites any earlier token, so Hawk holds only the latest one.
        Hawk.put("fcm_token", token)
    }
}

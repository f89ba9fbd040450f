/*
 * Event type that carries a Bundle of notification data to subscribers.
 */
package com.eldarel.pinkapp.notification

import android.os.Bundle

data class NotificationEvent(val bundle: Bundle)

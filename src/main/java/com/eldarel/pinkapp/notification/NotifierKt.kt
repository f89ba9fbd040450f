/*
 * Extension that lets a subscriber register a typed callback with Notifier, keyed by its own hash
 * and removable through its notifierToken.
 */
@file:JvmName("NotifierKt")

package com.eldarel.pinkapp.notification

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

inline fun <reified T> NotifierSubscriber.subscribeFor(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    noinline callback: (T) -> Unit
) {
    val eventName = T::class.simpleName ?: "noname"
    // Because the subscriber's own hash is used, events it posts as sender are not delivered back
    // to it.
    val hash = this.hashCode()
    val wrapper = CallbackWrapper(
        callback as (Any) -> Unit,
        eventName,
        hash,
        dispatcher
    )
    Notifier.callbacks.add(wrapper)
    notifierToken.unregistrationCodes.add {
        Notifier.callbacks.remove(wrapper)
    }
}

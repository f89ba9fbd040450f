/*
 * Bundles a callback with its event name, receiver hash and dispatcher.
 */
package com.eldarel.pinkapp.notification

import kotlinx.coroutines.CoroutineDispatcher

class CallbackWrapper<T>(
    val callback: (T) -> Unit,
    val eventName: String,
    val receiverHash: Int,
    val dispatcher: CoroutineDispatcher
)

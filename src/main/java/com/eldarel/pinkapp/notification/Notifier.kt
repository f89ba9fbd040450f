/*
 * Keeps an in-process list of typed callbacks and delivers each posted event to them as
 * coroutines. Events match callbacks by the event's simple class name. The sender's hash keeps its
 * own callbacks from receiving what it posts. Registering adds a wrapper and hands the token a way
 * to remove it.
 */
package com.eldarel.pinkapp.notification

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object Notifier : CoroutineScope {
    /**
     * As a getter, this reads supervisorJob only after initialization. The supervisor job keeps
     * one failing callback from cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    private val supervisorJob = SupervisorJob()
    var callbacks = mutableListOf<CallbackWrapper<*>>()

    // Delivers the event to callbacks registered for its class name, except the sender's own
    fun post(event: Any, sender: Any) {
        val eventName = event::class.simpleName
        callbacks.filter { it.eventName == eventName && it.receiverHash != sender.hashCode() }
            .forEach { launch(it.dispatcher) { @Suppress("UNCHECKED_CAST") (it.callback as (Any) -> Unit)(event) } }
    }

    inline fun <reified T> register(
        receiver: Any,
        token: NotifierToken = NotifierToken(),
        on: CoroutineDispatcher = Dispatchers.Main,
        noinline callback: (T) -> Unit
    ) {
        val eventName = T::class.simpleName ?: "noname"
        val hash = receiver.hashCode()
        val wrapper = CallbackWrapper(
            callback as (Any) -> Unit,
            eventName,
            hash,
            on
        )
        callbacks.add(wrapper)
        // The added lambda removes this exact wrapper when it runs.
        token.unregistrationCodes.add { callbacks.remove(wrapper) }
    }
}

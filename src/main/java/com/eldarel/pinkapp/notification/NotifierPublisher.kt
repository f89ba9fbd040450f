package com.eldarel.pinkapp.notification

/**
 * The default [from] is the implementing object itself, so callers usually pass only the event.
 */
interface NotifierPublisher {
    /**
     * Publish the given [event] through [Notifier].
     * The [from] is used to pass the 'this' reference.
     */
    fun publishEvent(event: Any, from: Any = this) = Notifier.post(event, from)
}

package com.eldarel.pinkapp.notification

/**
 * This object shows the registration of a [NotifierSubscriber].
 * To unregister the linked subscriber call [unsubscribe].
 */
class NotifierToken{

    /**
     * The un-registration codes that are run by [unsubscribe].
     */
    var unregistrationCodes = mutableListOf<() -> Unit>()

    /**
     * Call this method to unregister the corresponding [NotifierSubscriber].
     */
    fun unsubscribe(){
        // Runs the codes in insertion order. The list is not cleared, so a second call runs them
        // all again.
        unregistrationCodes.forEach { unregister -> unregister() }
    }
}

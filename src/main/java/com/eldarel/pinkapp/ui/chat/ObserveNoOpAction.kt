/*
 * Stateless singleton function that does nothing when called, an empty callback.
 */
package com.eldarel.pinkapp.ui.chat

internal object ObserveNoOpAction : () -> Unit {
    override fun invoke() {}
}

/*
 * Singleton no-argument function whose invocation does nothing and returns Unit.
 */
package com.eldarel.pinkapp.ui.auth

internal object ObserveNoOp2 : () -> Unit {
    override fun invoke() = Unit
}

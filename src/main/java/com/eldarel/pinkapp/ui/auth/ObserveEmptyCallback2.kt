/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.eldarel.pinkapp.ui.auth

internal object ObserveEmptyCallback2 : Function0<Unit> {
    override fun invoke() {}
}

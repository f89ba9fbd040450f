/*
 * Empty singleton function, passed as the end callback of picView's slide-down.
 */
package com.eldarel.pinkapp.ui.chat

internal object SlideDownNoOpAction : () -> Unit {
    override fun invoke() {}
}

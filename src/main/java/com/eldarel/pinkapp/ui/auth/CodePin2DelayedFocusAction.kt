/*
 * Requests focus on the parent binding's pin2 box and returns whether that succeeded.
 */
package com.eldarel.pinkapp.ui.auth

class CodePin2DelayedFocusAction constructor(@JvmField
         val parent: CodePin2DelayedFocusWatcher) : () -> Boolean {
    override fun invoke(): Boolean = parent.binding.input.pin2.requestFocus()
}

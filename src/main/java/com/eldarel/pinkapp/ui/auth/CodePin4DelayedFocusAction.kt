/*
 * Callback that CodePin4DelayedFocusWatcher schedules, putting focus on pin4 and returning the
 * result of requestFocus.
 */
package com.eldarel.pinkapp.ui.auth

class CodePin4DelayedFocusAction constructor(@JvmField
         val parent: CodePin4DelayedFocusWatcher) : () -> Boolean {
    /**
     * Last forward step: focus goes to pin4, the final box.
     */
    override fun invoke(): Boolean = parent.binding.input.pin4.requestFocus()
}

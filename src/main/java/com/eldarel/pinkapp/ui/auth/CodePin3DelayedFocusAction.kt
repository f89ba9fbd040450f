/*
 * Callback that CodePin3DelayedFocusWatcher schedules, moving focus forward onto pin3 through the
 * watcher's binding.
 */
package com.eldarel.pinkapp.ui.auth

class CodePin3DelayedFocusAction constructor(@JvmField
         val parent: CodePin3DelayedFocusWatcher) : () -> Boolean {
    /**
     * Forward step; the Boolean reports whether pin3 took focus.
     */
    override fun invoke(): Boolean = parent.binding.input.pin3.requestFocus()
}

/*
 * Callback that CodePin3BackspaceListener schedules after a backspace, moving focus back to pin2
 * through the listener's binding.
 */
package com.eldarel.pinkapp.ui.auth

class CodePin2FocusAction constructor(@JvmField
         val parent: CodePin3BackspaceListener) : () -> Boolean {
    /**
     * Backspace on an empty pin3 steps focus back to pin2.
     */
    override fun invoke(): Boolean = parent.binding.input.pin2.requestFocus()
}

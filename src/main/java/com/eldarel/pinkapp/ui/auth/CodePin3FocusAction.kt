/*
 * Callback that CodePin4BackspaceListener schedules after a backspace on an empty pin4, moving
 * focus back to pin3.
 */
package com.eldarel.pinkapp.ui.auth

class CodePin3FocusAction constructor(@JvmField
         val parent: CodePin4BackspaceListener) : () -> Boolean {
    /**
     * Backspace on an empty pin4 steps focus back to pin3.
     */
    override fun invoke(): Boolean = parent.binding.input.pin3.requestFocus()
}

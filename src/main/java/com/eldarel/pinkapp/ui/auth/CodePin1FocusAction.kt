/*
 * Requests focus for pin1 in the nested input binding of CodePin2BackspaceListener.
 */
package com.eldarel.pinkapp.ui.auth

/**
  Focus PIN1
 */
class CodePin1FocusAction(private val outer: CodePin2BackspaceListener):(()->Boolean){
    override fun invoke(): Boolean {

        return outer.binding.input.pin1.requestFocus()
    }
}

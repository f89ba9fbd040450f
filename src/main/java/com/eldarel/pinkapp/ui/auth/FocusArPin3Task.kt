/*
 * Focuses arPin3 through the ArPin4KeyListener's binding and returns requestFocus's result.
 */
package com.eldarel.pinkapp.ui.auth

class FocusArPin3Task(private val outer: ArPin4KeyListener) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return outer.binding.arPin3.requestFocus()
    }
}

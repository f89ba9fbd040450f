/*
 * Does nothing when invoked; a no-argument callback with an empty body.
 */
package com.eldarel.pinkapp.ui.auth

class RegisterCaptainErrorDismissAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Turns a request failure into an alert on an Activity or a Dialog, and returns localized
 * validation messages for form fields. Both init overloads pick one alert in the same order: an
 * internet or timeout message first, then the errors list, then the message, then a generic error
 * text. The validation methods read strings through App.instance, so they need the application to
 * exist.
 */
package com.eldarel.pinkapp.utill

import android.app.Activity
import android.app.Dialog
import com.eldarel.pinkapp.App
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.Error
import com.eldarel.pinkapp.utill.extentions.errorMessage
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.extentions.showWifiAlert

class ErrorUI {

    fun init(
        message: String?,
        errors: List<Error>?,
        activity: Activity,
        allowRetry: Boolean = true,
        errorDismissAction: () -> Unit
    ) {
        // equals on a null message is false, so a null message skips this branch. Only this branch
        // can run errorDismissAction, through the retry alert.
        if (message.equals("internet") or message.equals("timeout")) {
            // allowRetry is passed on to showWifiAlert, and the alert's action only invokes
            // errorDismissAction.
            activity.showWifiAlert(allowRetry) {
                errorDismissAction.invoke()
            }.show()
        } else if (errors != null) {
            // Each Error's error text goes on its own line; the errors list wins over message even
            // when message is set, and an empty list still takes this branch.
            activity.showErrorAlert(errors.map { it.error }.joinToString("\n"), false)
        } else if (message != null) {
            activity.showErrorAlert(message)
        } else {
            activity.showErrorAlert(activity.application.errorMessage())
        }
    }

    fun init(
        message: String?,
        errors: List<Error>?,
        dialog: Dialog,
        allowRetry: Boolean = true,
        errorDismissAction: () -> Unit
    ) {
        // Same order and rules as the Activity overload, with the alerts shown from the dialog.
        if (message.equals("internet") or message.equals("timeout")) {
            dialog.showWifiAlert(allowRetry) {
                errorDismissAction.invoke()
            }.show()
        } else if (errors != null) {
            dialog.showErrorAlert(errors.map { it.error }.joinToString("\n"), false)
        } else if (message != null) {
            dialog.showErrorAlert(message)
        } else {
            // The generic text comes from the dialog here, not from the application.
            dialog.showErrorAlert(dialog.errorMessage())
        }
    }

    fun validateEmpty(): String = App.instance.getString(R.string.required_field)

    fun validateMobileNumber(): String = App.instance.getString(R.string.mobile_invalid)

    /** null when the password is valid; the registration screens only require one. */
    fun validatePassword(password: String): String? = if (password.isBlank()) validateEmpty() else null

    fun validateMatchPassword(): String = App.instance.getString(R.string.pass_not_match)
}

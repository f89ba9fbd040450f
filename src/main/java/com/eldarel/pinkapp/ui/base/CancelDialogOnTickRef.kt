/*
 * A bound, mutable reference to MapActivity's cancelDialog; get returns the current dialog, and
 * set stores a Dialog or null but throws ClassCastException for any other value.
 */
package com.eldarel.pinkapp.ui.base

import android.app.Dialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

class CancelDialogOnTickRef(activity: MapActivity) : MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "cancelDialog",
    "getCancelDialog()Landroid/app/Dialog;",
    0
) {
    override fun get(): Any? {
        return (receiver as MapActivity).cancelDialog
    }

    override fun set(value: Any?) {
        (receiver as MapActivity).cancelDialog = value as Dialog?
    }
}

/*
 * Binds MapActivity's cancelDialog to a mutable property reference whose get and set go straight
 * to the activity's field.
 */
package com.eldarel.pinkapp.ui.base

import android.app.Dialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CancelDialogRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "cancelDialog", "getCancelDialog()Landroid/app/Dialog;", 0) {
    override fun get(): Any? {
        return activity.cancelDialog
    }

    override fun set(value: Any?) {
        // Rejects null: the non-null cast throws.
        activity.cancelDialog = value as Dialog
    }
}

/*
 * Exposes MapActivity's cancelDialog as a read-write property reference; get and set cast the
 * bound receiver back to MapActivity and use its field directly.
 */
package com.eldarel.pinkapp.ui.base

import android.app.Dialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

class CancelDialogOnFinishRef(activity: MapActivity) : MutablePropertyReference0Impl(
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

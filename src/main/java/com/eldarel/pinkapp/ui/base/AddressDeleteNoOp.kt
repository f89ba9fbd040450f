/*
 * Shared singleton two-argument callback for a position and an ImageView; it keeps no state.
 */
package com.eldarel.pinkapp.ui.base

import android.widget.ImageView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object AddressDeleteNoOp : Lambda<Unit>(2), Function2<Int, ImageView, Unit> {

    /**
     * Ignores every click; neither position nor image view is read.
     */
    override fun invoke(position: Int, imageView: ImageView) {

    }
}

/*
 * Singleton zero-argument callback; calling invoke has no effect at all.
 */
package com.eldarel.pinkapp.ui.base

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ObserveNoOp4 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

    }
}

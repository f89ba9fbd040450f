/*
 * Singleton zero-argument callback whose invoke returns Unit and does nothing.
 */
package com.eldarel.pinkapp.ui.base

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ObserveNoOp3 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

    }
}

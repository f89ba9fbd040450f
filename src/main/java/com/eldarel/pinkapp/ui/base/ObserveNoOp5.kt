/*
 * Singleton zero-argument function that returns Unit without doing anything.
 */
package com.eldarel.pinkapp.ui.base

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ObserveNoOp5 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}

/*
 * Fades each page by its distance from the centre: alpha is 1 at position 0, 0.5 at ±0.5, and 0
 * from ±1 outward.
 */
package com.eldarel.pinkapp.utill.helpers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Pages slide in while fading. */
class SimpleSliderTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1 - abs(position).coerceAtMost(1f)
    }
}

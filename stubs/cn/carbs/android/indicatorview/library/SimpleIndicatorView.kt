// Stand-in for IndicatorView's SimpleIndicatorView (cn.carbs.android, not served): draws a bar under
// the selected one of the bottom bar's equal slots.
package cn.carbs.android.indicatorview.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class SimpleIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Number of slots: the app's bottom bar has four items. */
    private val count = 4
    private var index = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorAccent, it, true) }.data
    }

    fun setIndex(index: Int) {
        this.index = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val slot = width.toFloat() / count
        val at = if (layoutDirection == LAYOUT_DIRECTION_RTL) count - 1 - index else index
        canvas.drawRect(slot * at, 0f, slot * (at + 1), height.toFloat(), paint)
    }
}

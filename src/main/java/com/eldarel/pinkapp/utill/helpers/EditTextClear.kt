/*
 * A text field that puts a clear icon in its end drawable slot whenever it holds text and empties
 * itself when that icon is tapped. A text watcher toggles the icon after every change, and
 * onTouchEvent catches a release over the icon. Clearing the text fires the watcher again, which
 * hides the icon.
 */
package com.eldarel.pinkapp.utill.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.eldarel.pinkapp.R

/**
 * An edit text that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
class EditTextClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showClearIcon(!s.isNullOrEmpty())
        })
    }

    private fun showClearIcon(show: Boolean) {
        // Slot 2 of the relative drawables is the end slot; the start, top and bottom drawables
        // are passed back unchanged.
        val icons = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(icons[0], icons[1], if (show) clearIcon else null, icons[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // Only the release is checked, so the press still reaches the base class.
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // The end side is the right in left-to-right text and the left in right-to-left text.
            val iconWidth = icon.bounds.width() + paddingEnd
            // The hit zone spans the icon plus the end padding: with a 24 px icon, 16 px of
            // padding and a 300 px wide field, a left-to-right release at x of 260 or more clears
            // the text.
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= iconWidth
            else event.x >= width - iconWidth
            if (onIcon) {
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

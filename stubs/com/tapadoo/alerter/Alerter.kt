// Stand-in for the Alerter library (com.tapadoo.alerter, not served): shows the alert as a view over
// the activity's (or dialog's) content and removes it when its duration is over or it is cleared.
package com.tapadoo.alerter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children

interface OnHideAlertListener {
    fun onHide()
}

class Alerter private constructor(private val content: ViewGroup) {
    private val context = content.context
    private val icon = ImageView(context)
    private val titleView = label().apply { setTypeface(typeface, Typeface.BOLD) }
    private val textView = label()
    private val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(titleView)
        addView(textView)
    }
    private val view = LinearLayout(context).apply {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        addView(column, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        tag = this@Alerter
    }
    private var gravity = Gravity.TOP
    private var duration = 3000L
    private var infinite = false
    private var pulse = false
    private var hideListener: OnHideAlertListener? = null

    private fun label() = TextView(context).apply {
        setTextColor(Color.WHITE)
        visibility = View.GONE
    }

    private fun TextView.show(text: String) = apply {
        this.text = text
        visibility = View.VISIBLE
    }

    fun setTitle(title: String) = apply { titleView.show(title) }

    fun setTitle(title: Int) = setTitle(context.getString(title))

    fun setText(text: String) = apply { textView.show(text) }

    fun setIcon(drawable: Drawable) = apply { icon.setImageDrawable(drawable) }

    fun setIcon(drawable: Int) = apply { icon.setImageResource(drawable) }

    fun setIconColorFilter(color: Int) = apply { icon.setColorFilter(color) }

    fun enableIconPulse(pulse: Boolean) = apply { this.pulse = pulse }

    fun setDuration(duration: Long) = apply { this.duration = duration }

    fun enableInfiniteDuration(infinite: Boolean) = apply { this.infinite = infinite }

    fun setLayoutGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setBackgroundColorRes(color: Int) = apply { view.setBackgroundColor(ContextCompat.getColor(context, color)) }

    fun setOnHideListener(listener: OnHideAlertListener) = apply { hideListener = listener }

    fun addButton(text: String, style: Int, onClick: View.OnClickListener) = apply {
        column.addView(Button(context, null, 0, style).apply {
            this.text = text
            setOnClickListener(onClick)
        })
    }

    fun show() {
        clearAlerts(content)
        // Unlike Alerter, which slides the alert in and out with animations, this stub adds the
        // view to the content view at once, and hide removes it at once; Alerter attaches its
        // alert to the window's decor view instead.
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        if (pulse) ObjectAnimator.ofPropertyValuesHolder(icon, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f)).apply {
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }.start()
        if (!infinite) view.postDelayed(::hide, duration)
    }

    private fun hide() {
        if (view.parent == null) return
        content.removeView(view)
        hideListener?.onHide()
    }

    companion object {
        fun create(activity: Activity) = Alerter(activity.findViewById(android.R.id.content))

        fun create(dialog: Dialog) = Alerter(dialog.window!!.decorView.findViewById(android.R.id.content))

        fun clearCurrent(activity: Activity?, dialog: Dialog? = null) {
            activity?.let { clearAlerts(it.findViewById(android.R.id.content)) }
            dialog?.window?.let { clearAlerts(it.decorView.findViewById(android.R.id.content)) }
        }

        private fun clearAlerts(content: ViewGroup) = content.children.mapNotNull { it.tag as? Alerter }.toList().forEach { it.hide() }
    }
}

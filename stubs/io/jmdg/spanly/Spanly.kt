// Stand-in for the Spanly library (io.jmdg.spanly, not served): builds spanned text piece by piece
// with Android's font, colour and click spans.
package io.jmdg.spanly

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View

class Spanly : SpannableStringBuilder() {

    /** Appends text carrying all the given spans. */
    fun append(text: CharSequence, vararg spans: Any): Spanly = apply {
        val start = length
        super.append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    override fun append(text: CharSequence?): Spanly = apply { super.append(text) }

    fun space() = append(" ")

    fun next() = append("\n")
}

fun font(typeface: Typeface) = TypefaceSpan(typeface)

fun color(color: Int) = ForegroundColorSpan(color)

fun clickable(onClick: () -> Unit) = object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
}

package com.eldarel.pinkapp.utill.extentions

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.utill.helpers.ArabicNormalizer
import com.google.android.material.textfield.TextInputLayout

fun View.gone() { visibility = View.GONE }
fun View.visible() { visibility = View.VISIBLE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.enable() { isEnabled = true }
fun View.disable() { isEnabled = false }
fun View.enableAlpha() { isEnabled = true; alpha = 1f }
fun View.disableAlpha() { isEnabled = false; alpha = 0.5f }
@JvmName("goneOf") fun gone(view: View) = view.gone()
@JvmName("visibleOf") fun visible(view: View) = view.visible()
@JvmName("enableOf") fun enable(view: View) = view.enable()
@JvmName("enableAlphaOf") fun enableAlpha(view: View) = view.enableAlpha()
@JvmName("disableAlphaOf") fun disableAlpha(view: View) = view.disableAlpha()

fun SwipeRefreshLayout.show() { isRefreshing = true }
fun SwipeRefreshLayout.dismiss() { isRefreshing = false }

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
@JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity, view: View) = activity.hideKeyboard(view)
@JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity, view: View, after: () -> Unit) {
    activity.hideKeyboard(view)
    after()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
@JvmName("showKeyboardOf") fun showKeyboard(view: View) = view.showKeyboard()

val TextInputLayout.text: String get() = editText?.text?.toString().orEmpty()
@JvmName("textOf")
fun TextInputLayout.getText(): String = text
@JvmName("getTextOf") fun getText(layout: TextInputLayout): String = layout.text
fun TextInputLayout.isBlank(): Boolean = text.isBlank()

/** Letters in their unified Arabic form (see ArabicNormalizer). */
fun String.normalize(): String = ArabicNormalizer(this).output

fun Array<out EditText>.capitalize() = forEach { it.filters = it.filters + InputFilter.AllCaps() }

fun TextView.setEndDrawable(@DrawableRes drawable: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)

fun View.setMarginTop(px: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = px
    requestLayout()
}

fun EditText.setMaxLength(length: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(length)
}

fun EditText.setTextWatcher(onChanged: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onChanged(s.toString())
})
@JvmName("setTextWatcherOf") fun setTextWatcher(editText: EditText, onChanged: (String) -> Unit) = editText.setTextWatcher(onChanged)

/** The pull to refresh is off while the pager is dragged sideways. */
fun ignorePullToRefresh(pager: ViewPager2, refresh: SwipeRefreshLayout) =
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            refresh.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
        }
    })

fun <R> withDelay(action: () -> R, delay: Long = 250) = action.withDelay(delay)
fun withDelay(action: () -> Unit) = action.withDelay()

fun log(message: Any?) = Log.e(">> ", " $message")

// Stand-in for EasySwitcher (com.zilchzz.library, not served): a two-state switch that tells its
// listener whether it is open after each change.
package com.zilchzz.library.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class EasySwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    fun setOnStateChangedListener(listener: (isOpen: Boolean) -> Unit) = setOnCheckedChangeListener { _, open -> listener(open) }

    fun openSwitcher() {
        isChecked = true
    }
}

// Stand-in for Material Slide Date Picker (com.niwattep.materialslidedatepicker, not served): a dialog
// with the platform date picker that hands the picked date to the hosting activity or fragment.
package com.niwattep.materialslidedatepicker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

interface SlideDatePickerDialogCallback {
    /** month counts from 0, as in Calendar. */
    fun onPositiveClick(day: Int, month: Int, year: Int, calendar: Calendar)
}

class SlideDatePickerDialog : DialogFragment() {
    private var endDate: Calendar? = null
    private var preselected: Calendar = Calendar.getInstance()
    private var locale: Locale = Locale.getDefault()
    private var themeColor: Int? = null
    private var headerTextColor: Int? = null
    private var headerFormat = "EEE dd MMMM"
    private var showYear = true
    private var cancelText: String? = null
    private var confirmText: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picked = preselected.clone() as Calendar
        val header = TextView(requireContext()).apply {
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            textSize = 20f
            headerTextColor?.let(::setTextColor)
        }
        fun showHeader() {
            header.text = SimpleDateFormat(headerFormat + if (showYear) " yyyy" else "", locale).format(picked.time)
        }
        val picker = DatePicker(requireContext()).apply {
            endDate?.let { maxDate = it.timeInMillis }
            init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
                picked.set(y, m, d)
                showHeader()
            }
        }
        showHeader()
        return AlertDialog.Builder(requireContext())
            .setCustomTitle(header)
            .setView(picker)
            .setPositiveButton(confirmText ?: getString(android.R.string.ok)) { _, _ ->
                val callback = (parentFragment ?: activity) as? SlideDatePickerDialogCallback
                callback?.onPositiveClick(picked.get(Calendar.DAY_OF_MONTH), picked.get(Calendar.MONTH), picked.get(Calendar.YEAR), picked)
            }
            .setNegativeButton(cancelText ?: getString(android.R.string.cancel), null)
            .create().apply {
                setOnShowListener {
                    themeColor?.let { color ->
                        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).forEach { getButton(it).setTextColor(color) }
                    }
                }
            }
    }

    class Builder {
        private val dialog = SlideDatePickerDialog()

        fun setEndDate(date: Calendar) = apply { dialog.endDate = date }
        fun setPreselectedDate(date: Calendar) = apply { dialog.preselected = date }
        fun setLocale(locale: Locale) = apply { dialog.locale = locale }
        fun setThemeColor(color: Int) = apply { dialog.themeColor = color }
        fun setHeaderTextColor(color: Int) = apply { dialog.headerTextColor = color }
        fun setHeaderDateFormat(format: String) = apply { dialog.headerFormat = format }
        fun setShowYear(show: Boolean) = apply { dialog.showYear = show }
        fun setCancelText(text: String) = apply { dialog.cancelText = text }
        fun setConfirmText(text: String) = apply { dialog.confirmText = text }
        fun build() = dialog
    }
}

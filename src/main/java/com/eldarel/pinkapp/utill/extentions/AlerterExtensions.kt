package com.eldarel.pinkapp.utill.extentions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.DialogPromtBinding
import com.eldarel.pinkapp.databinding.SheetConfirmBinding
import com.eldarel.pinkapp.databinding.SheetPickerBinding
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import com.tapadoo.alerter.Alerter
import com.tapadoo.alerter.OnHideAlertListener

/**
 * Calls f on the Snackbar before show(), so settings applied in f are in place when it appears.
 */
fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.show()
}

fun Activity.showSuccessAlert(message: String, shortDuration : Boolean = true) {
    // shortDuration true shows the alert for 3000 ms, false for 6000 ms.
    val duration = if (shortDuration) 3000L else 6000L
    Alerter.create(this)
        .setText(message)
        .enableIconPulse(true)
        .setIcon(resources.drawable(R.drawable.ic_round_check_circle_24))
        .setDuration(duration)
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.green)
        .show()
}
/**
 * Same as the overload above, but onFinish runs when the alert hides, whether by timeout or
 * otherwise.
 */
fun Activity.showSuccessAlert(message: String, shortDuration : Boolean = true, onFinish: () -> Unit) {
    val duration = if (shortDuration) 3000L else 6000L
    Alerter.create(this)
        .setText(message)
        .enableIconPulse(true)
        .setIcon(resources.drawable(R.drawable.ic_round_check_circle_24))
        .setDuration(duration)
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.green)
        .setOnHideListener(object : OnHideAlertListener {
            override fun onHide() {
                onFinish()
            }
        })
        .show()
}

fun Activity.showErrorAlert(message: String, shortDuration : Boolean = true) {
    val duration = if (shortDuration) 3000L else 6000L
    Alerter.create(this)
        .setText(message)
        .enableIconPulse(true)
        .setIcon(resources.drawable(R.drawable.ic_warning))
        .setIconColorFilter(Color.WHITE)
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.pinkColor)
        .setDuration(duration)
        .show()
}


/**
 * Takes the duration in milliseconds directly and, unlike the Boolean overload, sets no icon color
 * filter.
 */
fun Activity.showErrorAlert(message: String, duration: Long) {
    Alerter.create(this)
        .setText(message)
        .enableIconPulse(true)
        .setIcon(resources.drawable(R.drawable.ic_warning))
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.pinkColor)
        .setDuration(duration)
        .show()
}

/**
 * Returns the Alerter without calling show(), so the caller must show it.
 */
fun Activity.showWifiAlert(allowRetry: Boolean = false, onAction: () -> Unit): Alerter {
    val alerter = Alerter.create(this)
        .setTitle(getString(R.string.no_internet))
        .enableIconPulse(true)
        .setIcon(resources.drawable(R.drawable.ic_round_perm_scan_wifi_24))
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.pinkColor)

    if (allowRetry) {
        // With retry the alert never times out; it stays until the retry button clears it or
        // something else does.
        alerter.enableInfiniteDuration(true).addButton(
            getString(R.string.retry),
            R.style.AlertButton,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clears the alert before running the action, since infinite duration means it
                    // would otherwise stay on screen.
                    Alerter.clearCurrent(this@showWifiAlert)
                    onAction()
                }
            })
    } else {
        alerter.setDuration(6000)
    }
    return alerter
}

fun Dialog.showErrorAlert(message: String, shortDuration : Boolean = true) {
    val duration = if (shortDuration) 3000L else 6000L
    Alerter.create(this)
        .setText(message)
        .enableIconPulse(true)
        .setIcon(R.drawable.ic_warning)
        .setIconColorFilter(Color.WHITE)
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.pinkColor)
        .setDuration(duration)
        .show()
}

/**
 * Returns the Alerter without calling show(), so the caller must show it.
 */
fun Dialog.showWifiAlert(allowRetry: Boolean = false, onAction: () -> Unit): Alerter {
    val alerter = Alerter.create(this)
        .setTitle(R.string.no_internet)
        .enableIconPulse(true)
        .setIcon(R.drawable.ic_round_perm_scan_wifi_24)
        .setLayoutGravity(Gravity.TOP)
        .setBackgroundColorRes(R.color.pinkColor)

    if (allowRetry) {
        alerter.enableInfiniteDuration(true).addButton(
            context.getString(R.string.retry),
            R.style.AlertButton,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clears the alert attached to this dialog before the retry action runs.
                    Alerter.clearCurrent(null, this@showWifiAlert)
                    onAction()
                }
            })
    } else {
        alerter.setDuration(6000)
    }
    return alerter
}

fun Activity.showConfirmSheet(title: Int, onConfirm: () -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.BottomSheetStyle)
    val binding = SheetConfirmBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)
    // The sheet is shown before it is looked up, and the cast to FrameLayout throws if no
    // design_bottom_sheet view is found.
    dialog.show()
    val bottomSheet: FrameLayout =
        dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
    // Forces the sheet fully open rather than at its collapsed peek height.
    behavior.state = BottomSheetBehavior.STATE_EXPANDED

    binding.title.setText(title)
    binding.cancelButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    })
    binding.confirmButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Dismisses before onConfirm runs, so the sheet is already closing when the callback
            // starts.
            dialog.dismiss()
            onConfirm()
        }
    })
}

fun Activity.showConfirmMenu(
    lifecycleOwner: LifecycleOwner,
    message: String,
    large: Boolean,
    onConfirm: () -> Unit,
): PowerMenu {

    // getFont can return null; the font!! below then throws.
    val font = ResourcesCompat.getFont(this, R.font.din_next_medium)
    return PowerMenu.Builder(this)
        .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
            override fun onItemClick(position: Int, item: PowerMenuItem?) {
                // The menu holds a single item, so any click means confirm; position is ignored.
                onConfirm()
            }
        })
        .addItem(PowerMenuItem(message))
        .setAutoDismiss(true)
        .setWidth((if (large) 200 else 150).toPx)
        .setAnimation(MenuAnimation.DROP_DOWN)
        .setMenuRadius(15f)
        .setMenuShadow(5f)
        .setBackgroundAlpha(0.1f)
        .setTextSize(14)
        .setTextTypeface(font!!)
        .setTextGravity(Gravity.CENTER)
        .setTextColorResource(R.color.pinkColor)
        .setSelectedTextColorResource(R.color.pinkColor)
        .setMenuColorResource(R.color.white)
        .setSelectedMenuColorResource(R.color.white)
        .setLifecycleOwner(lifecycleOwner)
        .build()
}

fun Activity.showPermissionDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    val dialog = Dialog(this, R.style.Theme_MaterialComponents_DialogWhenLarge)
    // Must come before setContentView, or Android throws when the content is already set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window!!.setGravity(Gravity.CENTER)
    val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
    // Starts from the window's current attributes, so only width, height and dim amount are
    // overridden.
    lp.copyFrom(dialog.window!!.attributes)
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    // Only takes effect together with FLAG_DIM_BEHIND.
    lp.dimAmount = 0.4f
    dialog.window!!.attributes = lp
    dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    val binding = DialogPromtBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)
    // The dialog cannot be dismissed by back or outside taps, so it closes only through its two
    // buttons, each dismissing it and then running its own callback.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    binding.confirmButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            onConfirm()
        }
    })
    binding.cancelButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            onCancel()
        }
    })
    dialog.show()
}

fun Activity.showPickerSheet(onGallery: () -> Unit, onCamera: () -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.BottomSheetStyle)
    val binding = SheetPickerBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)
    dialog.show()
    val bottomSheet: FrameLayout =
        dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    binding.title.setText(title)
    // The pick action runs after a short delay so the sheet can finish dismissing
    binding.galleryButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            // Runs 200 ms after the dismiss is requested.
            withDelay({
                onGallery()
            }, 200)
        }
    })
    binding.cameraButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            withDelay({
                onCamera()
            }, 200)
        }
    })
}

@JvmName("showSuccessAlertOf") fun showSuccessAlert(activity: Activity, message: String, shortDuration: Boolean = true) = activity.showSuccessAlert(message, shortDuration)
@JvmName("showErrorAlertOf") fun showErrorAlert(dialog: Dialog, message: String, shortDuration: Boolean = true) = dialog.showErrorAlert(message, shortDuration)

/*
 * Collects the app's shared helpers: Gson conversion, text and number formatting, location, map
 * and network helpers, permission checks, resource lookups and logging. Nothing here keeps state
 * apart from the single gson used by convert, and no call order is needed. The rounding helpers
 * differ in how they break ties, as noted at each one. The top-level forwards at the end give Java
 * callers plain static functions that call the extensions.
 */
package com.eldarel.pinkapp.utill.extentions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yariksoffice.lingver.Lingver
import com.eldarel.pinkapp.R
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Shared by convert, and through it by serializeToMap and toDataClass.
 */
val gson: Gson = Gson()

fun String.trimDigits(): String {
    // Removes every ASCII digit and every dot: "12.5 km" becomes " km".
    return replace(Regex("[\\d.]"), "")
}

fun String.getDigitsOnly(): String {
    // Keeps only ASCII 0-9: "+20 (10) 5" becomes "20105". Arabic-Indic digits are removed, not
    // converted.
    return Regex("[^0-9]").replace(this, "")
}

fun File.toPart(key: String): MultipartBody.Part {
    val requestBody = this.asRequestBody("image/*".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(key, this.name ?: "123", requestBody)
}

/**
 * Formats to two decimals: Kb below 1 MiB, Mb below 1 GiB, Gb below 1 TiB, and an empty string
 * from 1 TiB up. For example, 1536 bytes gives "1.50 Kb".
 */
private fun Uri.getSize(context: Context): String {
    val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(this, "r")
    val fileSize = assetFileDescriptor!!.length

    // Locale.US keeps '.' as the decimal mark whatever the device language.
    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    val kb = 1024
    val mb = (1024 * 1024).toFloat()
    val gb = (1024 * 1024 * 1024).toFloat()
    // Needs Long because 1024 to the fourth power overflows Int; the smaller units fit in Int
    // before the Float conversion.
    val tb = (1024L * 1024L * 1024L * 1024L).toFloat()
    val sFileSize: String
    val fileSizeInFloat = fileSize.toFloat()
    sFileSize = when {
        fileSizeInFloat < mb -> df.format(fileSizeInFloat / kb).toString() + " Kb"
        fileSizeInFloat < gb -> df.format(fileSizeInFloat / mb).toString() + " Mb"
        fileSizeInFloat < tb -> df.format(fileSizeInFloat / gb).toString() + " Gb"
        else -> {
            ""
        }
    }
    return sFileSize
}

/**
 * Delegates to GsonUtil, not to the file-level gson.
 */
inline fun Any.toJson(): String = GsonUtil.toJson(this)

/**
 * Also reads through GsonUtil.gson; reified T keeps generic arguments in the TypeToken.
 */
inline fun <reified T> String.fromJson(): T =
    GsonUtil.gson.fromJson<T>(this, object : TypeToken<T>() {}.type)

/**
 * Round-trips through JSON with the file-level gson. O must be reified so the TypeToken keeps its
 * generic arguments, such as Map<String, Any>.
 */
inline fun <I, reified O> I.convert(): O {
    val json = gson.toJson(this)
    return gson.fromJson<O>(json, object : TypeToken<O>() {}.type)
}


/**
 * The receiver is ignored; only dataObject is serialized, with a new Gson on each call.
 */
fun Any.toJson(dataObject: Any): String {
    return Gson().toJson(dataObject)

}

/**
 * Same TypeToken read as fromJson, on whichever Gson instance the caller passes.
 */
inline fun <reified T> Gson.fromJsonTypeToken(json: String) =
    this.fromJson<T>(json, object : TypeToken<T>() {}.type)


fun Application.errorMessage(): String {
    return applicationContext.getString(R.string.wrong_msg)
}

/**
 * Same text as Application.errorMessage, read through the dialog's context.
 */
fun Dialog.errorMessage(): String {
    return context.getString(R.string.wrong_msg)
}

/**
 * Only the coordinates carry over; altitude, accuracy and time are dropped.
 */
fun Location.getLatLng(): LatLng = LatLng(this.latitude, this.longitude)
/**
 * No space after the comma, e.g. "30.5,31.25"; Double's toString uses '.' in every locale.
 */
val LatLng.format: String get() = "$latitude,$longitude"

fun LatLng.distanceTo(otherLocation: LatLng): Float {
    // Location("") is built only to reach its distance calculation; no provider is needed.
    val loc1 = Location("").apply {
        latitude = this@distanceTo.latitude
        longitude = this@distanceTo.longitude
    }

    val loc2 = Location("").apply {
        latitude = otherLocation.latitude
        longitude = otherLocation.longitude
    }

    // Distance in metres; the order of the two points does not change it.
    return loc2.distanceTo(loc1)
}

/**
 * Checks only the GPS provider, so a network-only location mode reports false.
 */
fun Activity.isGpsOn(): Boolean {
    val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var gps_enabled = false
    // A RemoteException from the manager is treated as GPS off.
    try {
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (e: RemoteException) {
        "not needed because GPS disabled".log()
    }

    return gps_enabled
}

fun String.format(): String {
    // Pads a single character to two: "7" -> "07". Empty or longer strings are returned unchanged.
    return if (this.length == 1) this.padStart(2, '0') else this
}

fun String.toDoubleCheck(): Double {
    // Throws NumberFormatException when the text is not a number.
    return this.toDouble()
}


/**
 * Swallows Exceptions only; Errors still propagate.
 */
fun tryOrIgnore(action: () -> Unit) {
    try {
        action.invoke()
    } catch (error: Exception) {

    }
}

fun RecyclerView.gerLastVisibleItemPosition(): Int {
    val linearLayoutManager = this.layoutManager as LinearLayoutManager
    val completelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
    // No item is fully visible (-1) when, for example, one item is taller than the list, so the
    // last partly visible one is used. The cast throws if the layout manager is not a
    // LinearLayoutManager.
    return if (completelyVisibleItem > -1) completelyVisibleItem
    else linearLayoutManager.findLastVisibleItemPosition()
}

fun String.comma(): String {
    // Non-English languages get the Arabic comma followed by a space.
    return if (Lingver.getInstance()
            .getLanguage() == "en"
    ) "$this, " else "$this،${" "}"
}

/**
 * Draws the vector at its intrinsic size into an ARGB_8888 bitmap so the map can use it as a
 * marker icon.
 */
fun Activity.bitmapVector(vectorResId: Int): BitmapDescriptor? {
    return try {
        val vectorDrawable = ContextCompat.getDrawable(this, vectorResId)
        vectorDrawable?.let {
            // Bounds must be set before draw, or nothing is painted. A drawable with no intrinsic
            // size reports -1, createBitmap then throws, and the fallback icon is returned. A
            // missing drawable yields null, not the fallback.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth,
                it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            it.draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    } catch (e: Exception) {
        // A platform drawable, so the fallback needs no app resource.
        BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)
    }

}

fun String.addSpace(): String {
    return "$this "
}

fun Context.haveNetworkConnection(): Boolean {
    val cm =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (cm != null) {
        // From Q on, only cellular, Wi-Fi or Ethernet transports count, so any other transport
        // reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When no capabilities are returned, the transport checks are skipped and the result
            // is false.
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {

            // Before Q the NetworkInfo API is used, and any exception there counts as no
            // connection.
            try {
                val activeNetwork = cm.activeNetworkInfo
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected) {
                        return true
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    return false
}

/**
 * Runs on the main thread after delay ms (250 by default), and the returned R is discarded.
 */
fun <R> (() -> R).withDelay(delay: Long = 250) {
    Handler(Looper.getMainLooper()).postDelayed({
        this.invoke()
    }, delay)
}

fun View.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT
) {
    // make throws if no suitable parent is found above this view; the snackbar is shown at once.
    Snackbar.make(this, message, length).also { snackbar ->
        snackbar.show()
    }
}

fun Bundle.toPrintableString(): String {
    val buffer = StringBuilder()
    buffer.append("{")
    var isFirstItem = true
    // The separator goes before every key but the first, so there is no trailing comma: {a:1,b:2}.
    for (key in this.keySet()) {
        if (isFirstItem) {
            isFirstItem = false
        } else {
            buffer.append(',')
        }

        // Nested Bundles recurse, so {a:1,b:{c:x}} prints with the inner braces. Key order follows
        // keySet.
        when (val value = this[key]) {
            is Bundle -> {
                buffer.apply {
                    append(key)
                    append(':')
                    append(value.toPrintableString())
                }
            }
            else -> {
                buffer.apply {
                    append(key)
                    append(':')
                    // A null value is appended as the text null.
                    append(value)
                }
            }
        }
    }
    buffer.append('}')
    return buffer.toString()
}

fun Context.isGranted(permission: String): Boolean {
    // PermissionChecker also checks app-ops, so this can be false while the runtime permission is
    // granted.
    return PermissionChecker.checkSelfPermission(this, permission) ==
        PermissionChecker.PERMISSION_GRANTED
}

fun Context.isSMSPermissionGranted(): Boolean {
    // True only when both SMS permissions are granted.
    return PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_SMS) ==
        PermissionChecker.PERMISSION_GRANTED &&
        PermissionChecker.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) ==
        PermissionChecker.PERMISSION_GRANTED
}


/**
 * The receiver is not read; the result comes only from the five arguments. The year is not padded,
 * so year 5 gives "5". The result is logged under the ">>> " tag, because String.log is chosen.
 */
fun String.dateFromValues(year: Int, month: Int, day: Int, hour: Int, minute: Int): String {
    val y = year.toString().toEnglishNumbers()
    // String.format uses the default locale and may emit non-Latin digits, which is why each part
    // is normalised. Month 3 gives "03", so the result reads like "yyyy-MM-dd HH:mm:00".
    val m = String.format("%02d", month).toEnglishNumbers()
    val d = String.format("%02d", day).toEnglishNumbers()
    val h = String.format("%02d", hour).toEnglishNumbers()
    val min = String.format("%02d", minute).toEnglishNumbers()

    val date = "$y-$m-$d $h:$min:00"
    date.log()
    return date
}

/**
 * Characters other than digits and the Arabic decimal separator are copied unchanged, so "٢٫٥ km"
 * becomes "2.5 km".
 */
fun String.toEnglishNumbers(): String {
    return toCharArray().let {
        val s = StringBuilder()
        for (c in it) {
            when {
                // getNumericValue maps any Unicode digit to its value, so Arabic-Indic '٣' becomes
                // 3. The Arabic decimal separator below becomes '.'.
                Character.isDigit(c) -> s.append(Character.getNumericValue(c))
                c == '٫' -> s.append(".")
                else -> s.append(c)
            }
        }
        s.toString()
    }
}

/**
 * Logs at error level under the ">> " tag, with a space before the text.
 */
fun Any.log() = Log.e(">> ", " $this")

/**
 * A new SimpleDateFormat is made per call, so callers never share one formatter; format takes
 * SimpleDateFormat patterns such as "HH:mm".
 */
fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

fun getCurrentDateTime(): Date {
    return Calendar.getInstance().time
}


/**
 * Truncates: with density 2.75, 10.toPx is 27.
 */
val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
/**
 * Truncates as well: 10.toDp at density 2.75 is 3.63, giving 3. Both properties use the system
 * display metrics, not a Context.
 */
val Int.toDp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
/**
 * Shows at once and returns the Toast, so the caller can still cancel it.
 */
fun Any.toast(context: Context, duration: Int = Toast.LENGTH_SHORT): Toast {
    return Toast.makeText(context, this.toString(), duration).also {
        it.show()
    }
}

val String.creditCardFormatted: String
    get() {
        val cardNumber = this.replace(" ", "").trim().toString()
        val s = StringBuilder()
        for (i in cardNumber.indices) {
            // Spaces are stripped first so re-formatting gives the same result. "1234567812345678"
            // becomes "1234 5678 1234 5678".
            if (i % 4 == 0 && i != 0) s.append(" ")
            s.append(cardNumber[i])
        }
        return s.toString()
    }

val String.containsNumbers: Boolean
    get() = this.matches(".*[0-9].*".toRegex())

/**
 * Needs the VIBRATE permission declared in the manifest.
 */
fun Context.vibratePhone(ms: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // createOneShot throws if ms is not positive.
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(ms)
    }
}

fun Resources.color(color: Int): Int=ResourcesCompat.getColor(this,color, null)
/**
 * !! turns a null result into a NullPointerException.
 */
fun Resources.colorTint(color: Int): ColorStateList = ResourcesCompat.getColorStateList(this,color, null)!!
/**
 * parseColor throws IllegalArgumentException for text it cannot read; the Resources receiver is
 * not used.
 */
fun Resources.tintHex(colorHex: String): ColorStateList = ColorStateList.valueOf(Color.parseColor(colorHex))
/**
 * !! turns a null drawable into a NullPointerException.
 */
fun Resources.drawable(drawable: Int): Drawable = ResourcesCompat.getDrawable(this,drawable,null)!!

/**
 * Resolves through this context, so a theme-dependent color follows its theme, unlike
 * Resources.color, which passes no theme.
 */
fun Context.findColor(color: Int): Int {
    return ContextCompat.getColor(this, color)
}
fun Activity.copyToClipboard(text:String){
    val clipboardManager: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "code" is only the clip's label; the copied content is text.
    val clipData = ClipData.newPlainText("code", text)
    clipboardManager.setPrimaryClip(clipData)
}
/**
 * Strings resolve to this overload rather than Any.log, because the more specific receiver wins.
 * String logs use the ">>> " tag and others use ">> ".
 */
fun String.log() {
    Log.e(">>> ", "$this ")
}


/**
 * Empty input returns at once without parsing. COMPACT mode separates block elements with single
 * line breaks, and toString drops styling spans.
 */
fun String.fromHTML(): String {
    return if (isEmpty()) {
        ""
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

}

/**
 * Rounds to two decimals, with ties going up: 1.236 -> 123.6 -> 124 -> 1.24.
 */
fun Double.format(): Double = (this * 100).roundToInt() / 100.0

fun Double.roundDouble(): Double {
    return DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this).toDouble()
}

fun Double.roundValue(numOfDec :Int=2): Double {
    // 10 to the power numOfDec; numOfDec 0 rounds to a whole number.
    val scale = 10.0.pow(numOfDec)
    // Ties go up: 0.125 with two decimals scales to 12.5, rounds to 13 and gives 0.13. roundToLong
    // avoids the Int limit of roundToInt.
    return (this * scale).roundToLong() / scale
}

/**
 * Goes through Double, so it rounds the float's exact binary value.
 */
fun Float.roundValue(numOfDec :Int=2): Float = toDouble().roundValue(numOfDec).toFloat()

fun Float.roundFloat(): Float {
    // Same rounding as roundDouble, ties to even, applied to the float widened to double.
    return DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this).toFloat()
}

fun Double.round(): String {
    // Returns text with up to two decimals and no trailing zeros: 3.0 gives "3" and 3.456 gives
    // "3.46".
    return DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this).toString()
}

fun Float.round(): String {
    return DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this).toString()
}

/**
 * Compares sizes only, not elements.
 */
fun List<Any>.sameSizeAs(anotherList: List<Any>): Boolean {
    return size == anotherList.size
}

/**
 * Goes through Gson, so numbers in the resulting map come back as Double by default: an Int field
 * of 3 becomes 3.0.
 */
fun <T> T.serializeToMap(): Map<String, Any> {
    return convert()
}

inline fun <reified T> Map<String, Any>.toDataClass(): T {
    // reified T lets convert's TypeToken keep T's full type. Whole numbers that the map holds as
    // Double, such as 3.0, read back into Int fields.
    return convert()
}

/**
 * Returns true if this Nullable is null.
 */
fun Any?.isNull(): Boolean = this == null

/**
 * Returns true if this Double has no fractional part.
 */
fun Double.isWhole() = this == this.toInt().toDouble()

/**
 * Returns true if this Float has no fractional part.
 */
fun Float.isWhole() = this == this.toInt().toFloat()

@JvmName("haveNetworkConnectionOf")
fun haveNetworkConnection(context: Context) = context.haveNetworkConnection()
@JvmName("errorMessageOf")
fun errorMessage(app: Application) = app.errorMessage()
@JvmName("commaOf")
fun comma(text: String) = text.comma()
@JvmName("toastOf")
fun toast(message: Any, context: Context, duration: Int = Toast.LENGTH_SHORT) = message.toast(context, duration)
@JvmName("colorOf")
fun color(res: Resources, color: Int) = res.color(color)
@JvmName("colorTintOf")
fun colorTint(res: Resources, color: Int) = res.colorTint(color)
@JvmName("drawableOf")
fun drawable(res: Resources, drawable: Int) = res.drawable(drawable)
@JvmName("roundOf")
fun round(value: Double) = value.round()
@JvmName("roundOf2")
fun round(value: Float) = value.round()
@JvmName("isWholeOf")
fun isWhole(value: Double) = value.isWhole()
@JvmName("isWholeOf2")
fun isWhole(value: Float) = value.isWhole()
@JvmName("roundValueOf")
fun roundValue(value: Double, numOfDec: Int = 2) = value.roundValue(numOfDec)
@JvmName("roundValueOf2")
fun roundValue(value: Float, numOfDec: Int = 2) = value.roundValue(numOfDec)
@JvmName("getDigitsOnlyOf")
fun getDigitsOnly(text: String) = text.getDigitsOnly()
@JvmName("isNullOf")
fun isNull(value: Any?) = value.isNull()
@JvmName("bitmapVectorOf")
fun bitmapVector(activity: Activity, vectorResId: Int) = activity.bitmapVector(vectorResId)

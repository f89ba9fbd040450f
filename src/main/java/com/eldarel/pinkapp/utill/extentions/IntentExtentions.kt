/*
 * Launches external apps from an Activity through intents: social profiles, the dialer, an email
 * chooser, a WhatsApp chat, Google Maps locations or routes, a Custom Tab, and this app's Play
 * Store page. Several functions first target a specific app through a custom scheme or setPackage,
 * and fall back to a web URL or a Custom Tab when startActivity throws. The maps and dialer
 * functions instead check resolveActivity and do nothing when no activity resolves.
 * openInCustomTab is the shared fallback that the Facebook and Instagram helpers use.
 */
package com.eldarel.pinkapp.utill.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R

fun Activity.openFacebookPage(url: String) {
    log(url)
    try {
        val uri = Uri.parse("fb://facewebmodal/f?href=$url")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        openInCustomTab(url)
    }
}

fun Activity.openTwitter(username: String) {
    log(username)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$username"))
    this.startActivity(intent)
}

fun Activity.openInstagram(username: String) {
    this.openInCustomTab(username)
}
fun Activity.openSnapchat(userID: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/$userID"))
        // Pinning the intent to the Snapchat package makes startActivity throw when that app is
        // missing, which triggers a retry with the same URL unpinned so that any browser can take
        // it.
        intent.setPackage("com.snapchat.android")
        startActivity(intent)
    } catch (e: Exception) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/$userID")))
    }
}

 fun Activity.dialPhoneNumber(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNumber") }
    // resolveActivity returns null when no app can dial, and in that case the call is skipped
    // instead of throwing.
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
}

 fun Activity.sendEmail(email: String?) {
    val intent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:$email") }
    // createChooser lets the user pick among the apps that handle the mailto URI.
    startActivity(Intent.createChooser(intent, ""))
}
fun Activity.openWhatsAppChat(numberWithCountryCode: String) {
    val uri = Uri.parse("https://api.whatsapp.com/send?phone=$numberWithCountryCode")
    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(sendIntent)
}
fun Activity.openInGMaps (location: LatLng) {
    // For example, a location of 41.0, 29.0 becomes geo:41.0,29.0.
    val gmmIntentUri = Uri.parse("geo:${location.latitude},${location.longitude}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    if (mapIntent.resolveActivity(packageManager) != null) {
        startActivity(mapIntent)
    }
}
fun Activity.openInGMaps (start: LatLng,end:LatLng) {
    // saddr and daddr give the route's start point and destination to Google Maps.
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(
            "http://maps.google.com/maps?saddr=" +
                    start.format + "&daddr=" + end.format
        )
    )
    intent.setPackage("com.google.android.apps.maps")
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        }
}

fun Activity.openInCustomTab(url: String) {
    val builder = CustomTabsIntent.Builder()

    val colorSchemeParams = CustomTabColorSchemeParams.Builder()
        .setNavigationBarColor(ContextCompat.getColor(this, R.color.pinkColor))
        .setToolbarColor(ContextCompat.getColor(this, R.color.pinkColor))
        .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.pinkColor))
        .build()

    // The pink colors are registered only for COLOR_SCHEME_DARK, so they apply when the tab uses
    // the dark scheme.
    builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorSchemeParams)
    builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)

    builder.setShowTitle(false)
    builder.build().launchUrl(this, Uri.parse(url))
}
fun Activity.openInPlayStore() {
    // The market scheme opens the Play Store app for this package; an ActivityNotFoundException
    // means no app handles that scheme, so the web details page is opened instead.
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${this.packageName}")
            )
        )
    } catch (anfe: android.content.ActivityNotFoundException) {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")
            )
        )
    }
}

// Stand-in for the Locus library (com.birjuvachhani.locus, not served): hands location requests on
// to Android's LocationManager. It asks for no permission and opens no settings prompt: a missing
// location permission gives a "denied" error, no enabled provider a "settings resolution failed" one.
package com.birjuvachhani.locus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LocusResult(val location: Location? = null, val error: Throwable? = null)

private class LocusException(message: String) : Exception(message)

private const val DENIED = "Location permission denied"
private const val SETTINGS_FAILED = "Location settings resolution failed"

fun isDenied(error: Throwable) = error is LocusException && error.message == DENIED
// This stand-in never asks for a permission or shows a settings prompt, so the user can refuse neither.
fun isPermanentlyDenied(error: Throwable) = false
fun isSettingsDenied(error: Throwable) = false
fun isSettingsResolutionFailed(error: Throwable) = error is LocusException && error.message == SETTINGS_FAILED
fun isFatal(error: Throwable) = error !is LocusException

object Locus {

    fun getCurrentLocation(context: Context, onResult: (LocusResult) -> Unit) = withProvider(context, onResult) { manager, provider ->
        LocationManagerCompat.getCurrentLocation(manager, provider, null as CancellationSignal?, ContextCompat.getMainExecutor(context)) {
            onResult(if (it != null) LocusResult(it) else LocusResult(error = Exception("No location from $provider")))
        }
    }

    /** Updates stop when the fragment is destroyed. */
    fun startLocationUpdates(fragment: Fragment, onResult: (LocusResult) -> Unit) = withProvider(fragment.requireContext(), onResult) { manager, provider ->
        val listener = LocationListener { onResult(LocusResult(it)) }
        manager.requestLocationUpdates(provider, 5000L, 0f, listener, Looper.getMainLooper())
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager.removeUpdates(listener)
        })
    }

    /**
     * Locations come from the platform's GPS or network provider, whichever is enabled first in
     * that order, not from the fused location provider of Google Play services that Locus uses.
     */
    private fun withProvider(context: Context, onResult: (LocusResult) -> Unit, use: (LocationManager, String) -> Unit) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return onResult(LocusResult(error = LocusException(DENIED)))
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull(manager::isProviderEnabled)
            ?: return onResult(LocusResult(error = LocusException(SETTINGS_FAILED)))
        try {
            use(manager, provider)
        } catch (e: SecurityException) {
            onResult(LocusResult(error = e))
        }
    }
}

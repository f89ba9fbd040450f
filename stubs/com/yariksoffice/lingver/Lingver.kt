// Stand-in for the Lingver library (com.yariksoffice:lingver, not served): keeps the app's chosen
// language in SharedPreferences and applies it to the application's configuration.
package com.yariksoffice.lingver

import android.app.Application
import java.util.Locale

class Lingver private constructor(private val app: Application) {

    val language: String get() = app.getSharedPreferences(PREFS, 0).getString(KEY, null) ?: Locale.getDefault().language

    @JvmName("languageOf")
    fun getLanguage(): String = language

    companion object {
        private const val PREFS = "lingver"
        private const val KEY = "language"
        private var instance: Lingver? = null

        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver.init was not called")

        /**
         * Unlike Lingver, which also registers activity and configuration callbacks so later
         * activities keep the locale, this stub updates the application's resources only once,
         * here.
         */
        fun init(application: Application, defaultLanguage: String): Lingver {
            val prefs = application.getSharedPreferences(PREFS, 0)
            if (!prefs.contains(KEY)) prefs.edit().putString(KEY, defaultLanguage).apply()
            val lingver = Lingver(application).also { instance = it }
            val locale = Locale(lingver.getLanguage())
            Locale.setDefault(locale)
            val config = application.resources.configuration
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            application.resources.updateConfiguration(config, application.resources.displayMetrics)
            return lingver
        }
    }
}

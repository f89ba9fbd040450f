package com.eldarel.pinkapp

import android.app.Application
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.yariksoffice.lingver.Lingver

class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Hawk.init(this).build()
        Lingver.init(this, "ar")
        Logger.addLogAdapter(AndroidLogAdapter())
    }
}

/*
 * Application base that enables MultiDex and registers ForegroundCallback to receive every
 * activity's lifecycle events.
 */
package com.zenderio.android.support.lib

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

open class BasicApp : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext so secondary dex files load before onCreate.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(ForegroundCallback)
    }
}

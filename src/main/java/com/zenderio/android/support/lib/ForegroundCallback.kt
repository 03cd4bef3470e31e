/*
 * A single stateless object whose seven callbacks all do nothing, so registering it with an
 * Application leaves every activity's lifecycle as it is and records no state.
 */
package com.zenderio.android.support.lib

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activity callbacks BasicApp registers; nothing in the app reads foreground state. */
object ForegroundCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

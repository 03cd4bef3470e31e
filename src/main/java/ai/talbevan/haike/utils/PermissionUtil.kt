/*
 * Requests and checks runtime permissions through RxPermissions, bound to the top activity from
 * ActivitiesManager. reqPermission needs the main thread and a top activity; without either it
 * calls refuse() at once. Otherwise it reports each permission on its own: accept when granted,
 * refuse and refuse(name) when a rationale should be shown, and noRemind and noRemind(name) when
 * denied without one. isGranted is true only when every listed permission is granted.
 * jumpAppPackageManager opens the system settings page for this app.
 */
package ai.talbevan.haike.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.blankj.utilcode.util.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

object PermissionUtil {

    fun reqPermission(callBack: IRequestPermission, vararg permissons: String) {
        if (Looper.getMainLooper() != Looper.myLooper()){
            callBack.refuse()
            return
        }

        if (getCurrentActivity()==null){
            callBack.refuse()
            return
        }
        try {
            val activity = getCurrentActivity()

            val rxPermissions = RxPermissions(activity!!)
            // requestEach emits one result per permission, so the callback fires once per name.
            // For example, two granted permissions call accept twice.
            rxPermissions.requestEach(*permissons).subscribe(Consumer { permission ->
                if (permission.granted) {
                    callBack.accept()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    LogUtils.d(activity.localClassName + permission.name + " is denied. More info should be provided.")
                    callBack.refuse()
                    callBack.refuse(permission.name)
                } else {
                    callBack.noRemind()
                    callBack.noRemind(permission.name)
                    LogUtils.d(activity.localClassName + permission.name + " is denied.")
                }
            },Consumer {
                LogUtils.e(it)
            })
        }catch (e:Exception){
            LogUtils.e(e)
        }

    }

    /**
     * Returns false off the main thread, with no top activity, or with an empty list.
     */
    fun isGranted(vararg strings:String):Boolean{
        if (getCurrentActivity() == null) return false
        if (Looper.getMainLooper() != Looper.myLooper()) return false
        if (strings.isNullOrEmpty() || getCurrentActivity() == null) {
            return false
        }
        val rxPermissions = RxPermissions(getCurrentActivity()!!)
        var isGrantedCount = 0
        strings.forEach {
            if (rxPermissions.isGranted(it)){
                isGrantedCount = isGrantedCount +1
            }
        }
        // The count must match the list size. For example, two of three granted gives 2 ≠ 3, so
        // false.
        if (isGrantedCount ==  strings.size) return true
        return false
    }

    /**
     * Returns null when no permissions are given, when the activity has been collected, or when
     * RxPermissions throws.
     */
    fun shouldShowRequestPermissionRationale(activityWeak: WeakReference<Activity>, vararg strings:String): Observable<Boolean>? {
        if (strings.isNullOrEmpty() || activityWeak.get() == null) {
            return null
        }

        val rxPermissions = RxPermissions(activityWeak.get()!!)
        var observable : Observable<Boolean>?=null

        try {
            observable = rxPermissions.shouldShowRequestPermissionRationale(activityWeak.get(),*strings)
        }catch (e: Exception){ }
       return observable
    }

    fun jumpAppPackageManager(context: Context){
        var intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        // Builds a package: URI from the application's package name, which the details-settings
        // action uses to pick the app.
        intent.data = Uri.fromParts("package", context.applicationContext.packageName, null)
        context.startActivity(intent)
    }

    private fun getCurrentActivity(): Activity? {
        return ActivitiesManager.getTopActivity()
    }
}

// Stand-in for the Aliyun short video common utils: runtime permission checks through
// ContextCompat. A check that finds something missing asks for it under the caller's request
// code and returns false; the answer reaches the activity's onRequestPermissionsResult.
package com.aliyun.svideo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] IMAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean checkPermissionLocation(Activity activity, int requestCode) {
        return check(activity, LOCATION, requestCode);
    }

    public static boolean checkPermissionCamera(Activity activity, int requestCode) {
        return check(activity, CAMERA, requestCode);
    }

    public static boolean checkPermissionImage(Activity activity, int requestCode) {
        return check(activity, IMAGE, requestCode);
    }

    private static boolean check(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) {
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}

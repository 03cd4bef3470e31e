// Stand-in for the Aliyun short video editor utils: keeps the activities of one publish flow so
// they can all be closed together.
package com.aliyun.svideo.editor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesAdd {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(ACTIVITIES);
        ACTIVITIES.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

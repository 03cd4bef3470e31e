package ai.talbevan.haike.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈管理：记录当前打开的activity。
 * Activities are added on create and removed on destroy; the last entry is the top activity, and
 * an activity moves back to the top whenever it resumes.
 */
public class ActivitiesManager {

    private static final List<Activity> activityStack = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /**
     * Moves the activity to the top of the stack (or adds it when it is not tracked yet).
     */
    public static synchronized void resetTopActivity(Activity activity) {
        addActivity(activity);
    }

    /**
     * @return the most recently created or resumed activity still tracked, or null when none is
     */
    public static synchronized Activity getTopActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * Stops tracking the activity and finishes it if it is not finishing already.
     */
    public static synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity and clears the stack.
     */
    public static synchronized void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * @return true when an activity of this class is tracked and not finishing
     */
    public static synchronized boolean isActivityExist(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * A single shared instance that init must set up first; before that, events carry a null guid and
 * channel and getMac returns null. logEvent snapshots the user id, channel, A/B label and user
 * variables into each queued map, so later setters leave queued events unchanged. pageViewStart
 * and pageViewEnd pair up by category through openPages, and the end logs a pageview event. The
 * package-private foreground, background, onExitForeground and onEnterForeground hooks feed the
 * same queue and page timing, and most public methods lock on the instance.
 */
package com.jallario.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.jallario.sdk.tools.DeviceInfo;
import com.jallario.sdk.tools.Logy;
import com.jallario.sdk.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics client behind Firedata: it keeps the user, the device guid (made once and kept in
 * the app's preferences), open page views and the queue of logged events. No analytics service
 * is reached: uploadEvents hands the queue to nobody and empties it, and the queue keeps
 * at most MAX_QUEUE events until then.
 */
public class Tracker {

    private static final String TAG = "com.jallario.Tracker";
    private static final String PREFS = "com.jallario.sdk";
    private static final int MAX_QUEUE = 500;

    private static final Tracker INSTANCE = new Tracker();

    private Context context;
    private String appKey;
    private String channel;
    private String guid;
    private String userId = "";
    private String abTest;
    private boolean debug;
    private Map<String, Object> userVars = new ConcurrentHashMap<>();
    private final Map<String, Object> configParams = new ConcurrentHashMap<>();
    private final Map<String, PageInfo> openPages = new LinkedHashMap<>();
    private final List<Map<String, Object>> queue = new ArrayList<>();
    private long exitTime;
    private boolean callbacksRegistered;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, String channel) {
        // Keeps the application context when there is one, so the stored context does not hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
        this.channel = channel;
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        guid = prefs.getString("guid", null);
        // Only an absent or empty stored guid causes a new one to be made. apply writes it in the
        // background, while this call already uses the new value.
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
    }

    public synchronized Tracker setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
        return this;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Tracker setUserVars(Map<String, Object> userVars) {
        // Copies into a ConcurrentHashMap, which throws NullPointerException if the given map
        // holds a null key or value.
        this.userVars = userVars == null ? new ConcurrentHashMap<String, Object>() : new ConcurrentHashMap<>(userVars);
        return this;
    }

    /**
     * A copy: Firedata changes it and sets it back.
     */
    public synchronized Map<String, Object> getUserVars() {
        return new HashMap<>(userVars);
    }

    public synchronized void setABTest(String abTest) {
        this.abTest = abTest;
    }

    public synchronized String getGuid() {
        return guid;
    }

    public String getMac() {
        return context == null ? null : new DeviceInfo(context).getMac();
    }

    public Object getConfigParam(String key, Object def) {
        // ConcurrentHashMap.get throws on a null key, hence the check; a missing or null value
        // returns def.
        Object value = key == null ? null : configParams.get(key);
        return value != null ? value : def;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public synchronized void enableForegroundTracking(Application application) {
        // Registers at most once; any later call, even with another Application, does nothing.
        if (application != null && !callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(new FiredataCallbacks(this));
            callbacksRegistered = true;
        }
    }

    public synchronized void pageViewStart(String category, Props props) {
        // Starting a category that is already open replaces its PageInfo, so only the newest start
        // is timed.
        openPages.put(category, new PageInfo(category, props));
    }

    /**
     * Logs the page view with the time spent on it (time in the background left out).
     */
    public synchronized void pageViewEnd(String category) {
        PageInfo page = openPages.remove(category);
        if (page == null) {
            return;
        }
        // Adds transactionId and duration to a copy so that page.props is left as it was; a null
        // props gives an event with just those two keys.
        Props props = page.props == null ? new Props() : page.props.copy();
        props.event("transactionId", page.trasactionId).event("duration", page.getTimeSpend());
        logEvent(category, "pageview", props);
    }

    public void logEvent(String category, String action) {
        logEvent(category, action, null);
    }

    public synchronized void logEvent(String category, String action, Props props) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("category", category);
        event.put("action", action);
        event.put("time", System.currentTimeMillis());
        event.put("guid", guid);
        event.put("userId", userId);
        event.put("channel", channel);
        if (abTest != null) {
            event.put("abTest", abTest);
        }
        if (!userVars.isEmpty()) {
            // Stores a copy, so later changes to the user variables do not reach this queued
            // event.
            event.put("userVars", new HashMap<>(userVars));
        }
        if (props != null) {
            event.put("props", props.toMap());
        }
        // With 500 events queued, the oldest is dropped before the new one is added, so the 501st
        // event leaves the queue at 500.
        if (queue.size() >= MAX_QUEUE) {
            queue.remove(0);
        }
        queue.add(event);
        if (debug) {
            // Prints only when both this tracker and Logy have debug on, since Logy.d checks its
            // own flag.
            Logy.d(TAG, category + " " + action + " " + (props == null ? "{}" : Utils.toJsonString(props.toMap())));
        }
    }

    /**
     * Same as logEvent; the queue is in memory, so the event is there when this returns.
     */
    public void logEventSync(String category, String action, Props props) {
        logEvent(category, action, props);
    }

    public synchronized void uploadEvents() {
        queue.clear();
    }

    void foreground() {
        logEvent("/app", "foreground");
    }

    void background() {
        logEvent("/app", "background");
    }

    synchronized void onExitForeground(long time) {
        exitTime = time;
    }

    /**
     * Time spent away since the last exit does not count to the open page views.
     */
    synchronized void onEnterForeground(long time) {
        // Only an exit that was recorded and lies before this time adjusts the open pages.
        // Resetting exitTime to 0 means a second enter without an exit changes nothing.
        if (exitTime > 0 && time > exitTime) {
            for (PageInfo page : openPages.values()) {
                page.addDelta(exitTime - time);
            }
        }
        exitTime = 0;
    }
}

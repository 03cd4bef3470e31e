/*
 * A bridge object exposed to WebView JavaScript. Its getters return identifiers from the Tracker.
 * event parses a JSON string into Props, merges it onto a copy of the optional extra props, makes
 * the category start with "/", adds catPrefix in front and then logs the result.
 */
package com.jallario.sdk;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.jallario.sdk.tools.Logy;
import com.jallario.sdk.tools.Utils;

public class FiredataJsInterface {
    private final Tracker tracker;
    private final String catPrefix;
    private Props extraProps = null;

    public FiredataJsInterface(Tracker tracker, String catPrefix) {
        this.tracker = tracker;
        this.catPrefix = catPrefix;
    }

    public Props getExtraProps() {
        return extraProps;
    }

    public void setExtraProps(Props extraProps) {
        this.extraProps = extraProps;
    }

    /**
     * 获取当前的GUID
     * @return
     */
    @JavascriptInterface
    public String getGUID () {
        return tracker.getGuid();
    }

    /**
     * 获取当前设备的Mac地址
     * @return
     */
    @JavascriptInterface
    public String getMac () {
        return tracker.getMac();
    }

    /**
     * 获取当前的UserId
     * @return
     */
    @JavascriptInterface
    public String getUserId () {
        return tracker.getUserId();
    }


    /**
     * 记录网页中的事件，json为事件属性
     *
     * @param category
     * @param action
     * @param json
     */
    @JavascriptInterface
    public void event (String category, String action, String json) {
        Logy.d("com.jallario.jsBind", json);
        // The JSON properties of each call go into a copy, so they do not build up in the shared
        // extraProps.
        Props props = extraProps == null ? null : extraProps.copy();
        if (props == null) {
            props = Props.eventProps(Utils.jsonToMap(json));
        } else {
            props.event(Utils.jsonToMap(json));
        }

        // For example, prefix "/web" with category "cart" gives "/web/cart", and an empty category
        // gives "/web/".
        if (TextUtils.isEmpty(category))
            category = "/";
        else if (!category.startsWith("/"))
            category = "/" + category;

        if (!TextUtils.isEmpty(catPrefix)) {
            category = catPrefix + category;
        }

        tracker.logEvent(category, action, props);
    }

    /**
     * 获取这个js接口的版本号
     * @return
     */
    @JavascriptInterface
    public int getVersion () {
        // A fixed interface version that page scripts can check before calling.
        return 3;
    }
}

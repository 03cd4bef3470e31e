package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.event.RefreshRelationEvent;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：空值处理、数字格式、作者判断、高亮文字等。
 */
public class StrUtils {

    private static final String HIGHLIGHT_TOPIC = "#44ADFF";
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

    /**
     * @return "" for null, otherwise the value as text
     */
    public static String setString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * @return "" for null and for the text "null", otherwise the value as text
     */
    public static String setStrText(Object value) {
        if (value == null) {
            return "";
        }
        String text = String.valueOf(value);
        return "null".equals(text) ? "" : text;
    }

    /**
     * @return "0" for null, empty or "null", otherwise the value as text (trimmed)
     */
    public static String setZeroString(Object value) {
        if (value == null) {
            return "0";
        }
        String text = String.valueOf(value).trim();
        return text.isEmpty() || "null".equals(text) ? "0" : text;
    }

    /**
     * @return true for a value that is not null, not blank and not the text "null"
     */
    public static boolean isNotNull(Object value) {
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value).trim();
        return !text.isEmpty() && !"null".equals(text);
    }

    /**
     * @return true when the request failed for lack of a connection (timeout, no route, unknown
     * host), as opposed to an answer from the server
     */
    public static boolean isTimeOut(Response<?> response) {
        if (response == null) {
            return false;
        }
        Throwable e = response.getException();
        while (e != null) {
            if (e instanceof SocketTimeoutException || e instanceof ConnectException
                    || e instanceof UnknownHostException || e instanceof SocketException) {
                return true;
            }
            e = e.getCause();
        }
        return false;
    }

    /**
     * 作者名与头像：原创来源未认证时显示来源作者，否则显示发布者；头像为圆形，可为空。
     */
    public static void setMediaAndVIP(Context context, BaseSearchBean bean, TextView nameView, ImageView avatarView) {
        setMediaAndAvatar(context, bean, nameView, avatarView, false);
    }

    /**
     * Same as setMediaAndVIP with a rounded-square avatar.
     */
    public static void setMediaAndVIPRect(Context context, BaseSearchBean bean, TextView nameView, ImageView avatarView) {
        setMediaAndAvatar(context, bean, nameView, avatarView, true);
    }

    private static void setMediaAndAvatar(Context context, BaseSearchBean bean, TextView nameView, ImageView avatarView, boolean rect) {
        if (bean == null) {
            return;
        }
        String name = bean.getMediaName();
        String icon = bean.getMediaIcon();
        if (isOriginUnInderfy(bean) && bean.getOrigin() != null) {
            name = bean.getOrigin().getMediaName();
            icon = bean.getOrigin().getMediaIcon();
        }
        if (nameView != null) {
            nameView.setText(setStrText(name));
        }
        if (avatarView != null) {
            if (rect) {
                GlideUtils.load(context, icon, avatarView, 4);
            } else {
                GlideUtils.loadRound(context, icon, avatarView);
            }
        }
    }

    /**
     * @return true when the content comes from an origin (a source that is not the publisher) that
     * is not a verified account ("1")
     */
    public static boolean isOriginUnInderfy(BaseSearchBean bean) {
        return bean != null && bean.getOrigin() != null && !"1".equals(bean.getOrigin().getMediaIsIdentification());
    }

    /**
     * @return true when the signed-in user published this content
     */
    public static boolean isUser(BaseSearchBean bean) {
        UserBean user = MyInfoManager.getUserInfo();
        if (bean == null || user == null || !isNotNull(user.getMediaId())) {
            return false;
        }
        return user.getMediaId().equals(UIUtils.getMediaOrPgcId(bean));
    }

    /**
     * @return true when the person (pgc persons are matched by pgcId) is the signed-in user
     */
    public static boolean isAuthor(String mediaType, String mediaId, String pgcId) {
        UserBean user = MyInfoManager.getUserInfo();
        if (user == null || !isNotNull(user.getMediaId())) {
            return false;
        }
        String id = "pgc".equals(mediaType) ? pgcId : mediaId;
        return user.getMediaId().equals(id);
    }

    /**
     * @return true when both items have the same author
     */
    public static boolean isSame(BaseSearchBean first, BaseSearchBean second) {
        if (first == null || second == null) {
            return false;
        }
        return setString(first.getMediaType()).equals(setString(second.getMediaType()))
                && setString(UIUtils.getMediaOrPgcId(first)).equals(setString(UIUtils.getMediaOrPgcId(second)));
    }

    /**
     * @return true when the follow change in the event concerns the author of the item
     */
    public static boolean isSame(BaseSearchBean bean, RefreshRelationEvent event) {
        if (bean == null || event == null) {
            return false;
        }
        if ("pgc".equals(event.mediaType)) {
            return isNotNull(event.pgcId) && event.pgcId.equals(bean.getPgcId());
        }
        return isNotNull(event.mediaId) && event.mediaId.equals(bean.getMediaId())
                && (!isNotNull(event.mediaType) || !isNotNull(bean.getMediaType()) || event.mediaType.equals(bean.getMediaType()));
    }

    /**
     * Counts: below 10000 as they are, then "1.2w" (one decimal, trailing ".0" dropped).
     */
    public static String setNumString(Object count) {
        return formatCount(count, "w");
    }

    /**
     * Counts: below 10000 as they are, then "1.2万".
     */
    public static String setNumChinaString(Object count) {
        return formatCount(count, "万");
    }

    /**
     * @return the formatted sum of two counts (see setNumString)
     */
    public static String setSumString(Object first, Object second) {
        return setNumString(toLong(first) + toLong(second));
    }

    private static String formatCount(Object count, String unit) {
        long value = toLong(count);
        if (value < 10000) {
            return String.valueOf(value);
        }
        BigDecimal decimal = new BigDecimal(value).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
        return decimal.stripTrailingZeros().toPlainString() + unit;
    }

    private static long toLong(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return new BigDecimal(String.valueOf(value).trim()).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Video length in seconds shown as "mm:ss" ("h:mm:ss" from an hour); text that is already a
     * clock time is returned as it is.
     */
    public static String getPlayTimeLength(Object length) {
        if (length instanceof String && ((String) length).contains(":")) {
            return (String) length;
        }
        long seconds = toLong(length);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /**
     * @return the video length in whole seconds ("mm:ss" text is converted too)
     */
    public static long getVideoTimeLength(Object length) {
        if (length instanceof String && ((String) length).contains(":")) {
            long total = 0;
            for (String part : ((String) length).split(":")) {
                total = total * 60 + toLong(part);
            }
            return total;
        }
        return toLong(length);
    }

    /**
     * @return the text with every occurrence of the keyword in the given colour
     */
    public static CharSequence setTextColor(String text, String color, String keyword) {
        SpannableString spannable = new SpannableString(setStrText(text));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int colorInt = Color.parseColor(color);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(colorInt), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }

    /**
     * @return the text with every occurrence of the keyword in the given colour and size (sp)
     */
    public static CharSequence setTextChange(String text, String color, String sizeSp, String keyword) {
        SpannableString spannable = new SpannableString(setStrText(text));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int colorInt = Color.parseColor(color);
        int size = (int) toLong(sizeSp);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            int end = index + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(colorInt), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (size > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(size, true), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = text.indexOf(keyword, end);
        }
        return spannable;
    }

    /**
     * @return the summary with its #topic# tags highlighted
     */
    public static SpannableStringBuilder setSummary(String summary) {
        SpannableStringBuilder builder = new SpannableStringBuilder(setStrText(summary));
        Matcher matcher = TOPIC.matcher(builder);
        int color = Color.parseColor(HIGHLIGHT_TOPIC);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * @return the first circle the content is related to, or null
     */
    public static BaseSearchBean.RelatedCircleBean getRelatedCircle(BaseSearchBean bean) {
        if (bean == null) {
            return null;
        }
        List<BaseSearchBean.RelatedCircleBean> circles = bean.getRelatedCircle();
        if (circles == null || circles.isEmpty()) {
            return null;
        }
        return circles.get(0);
    }

    /**
     * Shows the related circle row (name and icon) of the content, or hides it when there is none.
     */
    public static void setRelatedCircle(Context context, BaseSearchBean bean, LinearLayout llCircle, ImageView circleImage, TextView circleName) {
        if (llCircle == null) {
            return;
        }
        BaseSearchBean.RelatedCircleBean circle = getRelatedCircle(bean);
        if (circle == null) {
            llCircle.setVisibility(View.GONE);
            return;
        }
        llCircle.setVisibility(View.VISIBLE);
        if (circleName != null) {
            circleName.setText(setStrText(circle.getCircleName()));
        }
        if (circleImage != null) {
            GlideUtils.load(context, circle.getCover(), circleImage, 2);
        }
    }

    /**
     * 关注按钮：未关注("0"、"3")显示“关注”，已关注("1")、互相关注("2")显示对应图标。
     */
    public static void setAttentionStatus(Context context, View llAttention, ImageView ivAttention, String followType) {
        if (ivAttention == null) {
            return;
        }
        String type = setZeroString(followType);
        if ("1".equals(type)) {
            ivAttention.setImageResource(ai.talbevan.haike.R.drawable.icon_follow_already);
        } else if ("2".equals(type)) {
            ivAttention.setImageResource(ai.talbevan.haike.R.drawable.icon_follow_each);
        } else {
            ivAttention.setImageResource(ai.talbevan.haike.R.drawable.icon_follow_add);
        }
    }

    /**
     * @return the phone country code without "+" ("86" when unknown)
     */
    public static String getCountryCode(String countryCode) {
        if (!isNotNull(countryCode)) {
            return "86";
        }
        return countryCode.trim().replace("+", "");
    }

    /**
     * @return the distribution channel of this build (meta-data UMENG_CHANNEL), or ""
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * IM target ids are mediaType + "_" + mediaId ("ugc_42").
     *
     * @return the media type part
     */
    public static String getSpliteType(String targetId) {
        if (targetId == null) {
            return "";
        }
        int index = targetId.indexOf('_');
        return index < 0 ? "" : targetId.substring(0, index);
    }

    /**
     * @return the media id part of an IM target id ("ugc_42" gives "42")
     */
    public static String getSpliteMediaId(String targetId) {
        if (targetId == null) {
            return "";
        }
        int index = targetId.indexOf('_');
        return index < 0 ? targetId : targetId.substring(index + 1);
    }

    /**
     * @return the file extension without the dot ("jpg" when the path has none)
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "jpg";
        }
        String name = path.substring(path.lastIndexOf(File.separatorChar) + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "jpg";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * @return today's folder for uploads, "/yyyy/MM/dd/"
     */
    public static String getDateCatalog() {
        String date = new SimpleDateFormat("yyyy" + File.separator + "MM" + File.separator + "dd", Locale.getDefault()).format(new Date());
        return File.separator + date + File.separator;
    }

    /**
     * @return the signed-in user's phone with the middle digits masked ("138****1234")
     */
    public static String setStarMyPhone() {
        LoginBean loginBean = MyInfoManager.getUgcLoginInfo();
        if (loginBean == null || !isNotNull(loginBean.getPhone())) {
            return "";
        }
        String phone = loginBean.getPhone();
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

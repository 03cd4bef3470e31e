package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * 界面工具：提示、键盘、时间与数字格式、作者与关注状态等。
 */
public class UIUtils {

    private static final long FAST_CLICK_INTERVAL = 800;
    private static final long FAST_TOAST_INTERVAL = 2000;
    private static long lastClickTime;
    private static long lastToastTime;

    /* ---------------- toast / dialogs ---------------- */

    public static void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public static void showToastLong(String msg) {
        if (TextUtils.isEmpty(msg) || AppManager.getContext() == null) {
            return;
        }
        final Context context = AppManager.getContext().getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }

    /**
     * Tells the user there is no network.
     */
    public static void unNetDialog(Context context) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("网络无连接，请检查网络设置")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks whether to go on with a page whose certificate failed; the handler proceeds or cancels.
     */
    public static void setSSL(SslErrorHandler handler, Context context) {
        if (handler == null) {
            return;
        }
        if (context == null) {
            handler.cancel();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("该网站的安全证书有问题，是否继续访问？")
                .setPositiveButton("继续", (dialog, which) -> handler.proceed())
                .setNegativeButton("取消", (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }

    /* ---------------- click guards ---------------- */

    /**
     * @return true when this click follows the previous one too closely (the click is dropped)
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * @return true when a toast was shown less than two seconds ago (so this one is skipped)
     */
    public static synchronized boolean isFastToast() {
        long now = System.currentTimeMillis();
        if (now - lastToastTime < FAST_TOAST_INTERVAL) {
            return true;
        }
        lastToastTime = now;
        return false;
    }

    /**
     * Per view guard.
     *
     * @return false when the view may react (its previous click is far enough back), true for a
     * click that follows the previous one too closely
     */
    public static boolean isCanClick(View view) {
        long now = System.currentTimeMillis();
        Object last = view.getTag(R.id.tag_last_click_time);
        if (last instanceof Long && now - (Long) last < FAST_CLICK_INTERVAL) {
            return true;
        }
        view.setTag(R.id.tag_last_click_time, now);
        return false;
    }

    /* ---------------- keyboard / views ---------------- */

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts the drawable beside the text: 0 left, 1 top, 2 right, 3 bottom.
     */
    public static void setViewDrawable(TextView textView, Drawable drawable, int position) {
        if (textView == null) {
            return;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        switch (position) {
            case 1:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }

    /**
     * Title text; a pinned item (show type "ST002") gets a red "置顶 | " in front.
     */
    public static void setSpannableString(Context context, TextView textView, String title, String showType) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("ST002".equals(showType)) {
            builder.append("置顶");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC5154")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" | ");
        }
        builder.append(StrUtils.setStrText(title));
        textView.setText(builder);
    }

    /**
     * Title stored as JSON (a list of parts with "text" or "content", or one such object) is shown
     * as the joined text; any other title is shown as it is.
     */
    public static void setSpannableJson(Context context, TextView textView, String json) {
        if (textView == null) {
            return;
        }
        String text = StrUtils.setStrText(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("[")) {
                JSONArray array = new JSONArray(trimmed);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < array.length(); i++) {
                    Object part = array.get(i);
                    if (part instanceof JSONObject) {
                        sb.append(partText((JSONObject) part));
                    } else {
                        sb.append(String.valueOf(part));
                    }
                }
                text = sb.toString();
            } else if (trimmed.startsWith("{")) {
                text = partText(new JSONObject(trimmed));
            }
        } catch (Exception ignored) {
        }
        textView.setText(text);
    }

    private static String partText(JSONObject object) {
        return object.has("text") ? object.optString("text") : object.optString("content");
    }

    /* ---------------- lists / numbers ---------------- */

    public static boolean listIsEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Counts: below 10000 as they are, then "1.2万".
     */
    public static String getPvNum(Object num) {
        return StrUtils.setNumChinaString(num);
    }

    /**
     * @return money given in fen as yuan with two decimals ("12.50")
     */
    public static String getMoney(Object fen) {
        BigDecimal value;
        try {
            value = new BigDecimal(StrUtils.setZeroString(fen));
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }
        return value.divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * @return the played length in seconds from a player clock text ("01:05" gives 65)
     */
    public static long getPlayLength(String clock) {
        return StrUtils.getVideoTimeLength(clock);
    }

    /**
     * @return a length in seconds as "mm:ss"
     */
    public static String getVideoLength(Object seconds) {
        return StrUtils.getPlayTimeLength(seconds);
    }

    /**
     * @return a length in seconds as "mm:ss" ("h:mm:ss" from an hour)
     */
    public static String getLiveLength(Object seconds) {
        return StrUtils.getPlayTimeLength(seconds);
    }

    /* ---------------- times ---------------- */

    /**
     * Relative time of a timestamp (ms): 刚刚, n分钟前, n小时前, 昨天 HH:mm, MM-dd, yyyy-MM-dd.
     */
    public static String getPublishTime(Object time) {
        long millis = toMillis(time);
        if (millis <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (isSameDay(millis, 0)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (isSameDay(millis, -1)) {
            return "昨天 " + format("HH:mm", millis);
        }
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        if (calendar.get(Calendar.YEAR) == thisYear) {
            return format("MM-dd", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    /**
     * @return "yyyy-MM-dd HH:mm" of a timestamp (ms)
     */
    public static String getPublishTimeAll(Object time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /**
     * @return "yyyy-MM-dd HH:mm" of a timestamp (ms)
     */
    public static String getStartTime(Object time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /**
     * @return "MM月dd日 HH:mm" of a live start timestamp (ms)
     */
    public static String getLiveStartTime(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /**
     * @return "HH:mm" of a timestamp (ms)
     */
    public static String getLiveTime(Object time) {
        return format("HH:mm", toMillis(time));
    }

    /**
     * Live start: 今天 HH:mm, 明天 HH:mm, else MM-dd HH:mm.
     */
    public static String getBegin(Object time) {
        long millis = toMillis(time);
        if (millis <= 0) {
            return "";
        }
        if (isSameDay(millis, 0)) {
            return "今天 " + format("HH:mm", millis);
        }
        if (isSameDay(millis, 1)) {
            return "明天 " + format("HH:mm", millis);
        }
        return format("MM-dd HH:mm", millis);
    }

    /**
     * Group label of a history entry: 今天, 昨天 or 更早.
     */
    public static String getHistoryTime(Object time) {
        long millis = toMillis(time);
        if (isSameDay(millis, 0)) {
            return "今天";
        }
        if (isSameDay(millis, -1)) {
            return "昨天";
        }
        return "更早";
    }

    /**
     * @return "yyyy-MM-dd" of a birthday timestamp (ms), "" when unknown
     */
    public static String getBirthTimeStr(Object birthday) {
        long millis = toMillis(birthday);
        if (millis == 0 && !StrUtils.isNotNull(birthday)) {
            return "";
        }
        return format("yyyy-MM-dd", millis);
    }

    /**
     * @return the timestamp (ms) of a "yyyy-M-d" date, 0 when it cannot be read
     */
    public static long getBirthTimeLong(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long toMillis(Object time) {
        if (time == null) {
            return 0;
        }
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        String text = String.valueOf(time).trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
                    if (date != null) {
                        return date.getTime();
                    }
                } catch (ParseException ignored) {
                }
            }
            return 0;
        }
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @param dayOffset 0 today, -1 yesterday, 1 tomorrow
     */
    private static boolean isSameDay(long millis, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /* ---------------- authors / follow ---------------- */

    /**
     * @return the pgcId for pgc content, otherwise the mediaId
     */
    public static String getMediaOrPgcId(BaseSearchBean bean) {
        if (bean == null) {
            return "";
        }
        return "pgc".equals(bean.getMediaType()) ? StrUtils.setString(bean.getPgcId()) : StrUtils.setString(bean.getMediaId());
    }

    /**
     * @return true when the signed-in user published this content
     */
    public static boolean isAuthor(BaseSearchBean bean) {
        return StrUtils.isUser(bean);
    }

    /**
     * @return true when the person is the signed-in user. The arguments are mediaType, mediaId,
     * pgcId; the person page passes mediaId, pgcId, mediaType, which is recognised by the type.
     */
    public static boolean isAuthor(String first, String second, String third) {
        if (isMediaType(third) && !isMediaType(first)) {
            return StrUtils.isAuthor(third, first, second);
        }
        return StrUtils.isAuthor(first, second, third);
    }

    private static boolean isMediaType(String value) {
        return "ugc".equals(value) || "pgc".equals(value);
    }

    /**
     * @return true when the content passed review ("AUDIT-01") or has no review state
     */
    public static boolean isAuditStatus(BaseSearchBean bean) {
        if (bean == null) {
            return false;
        }
        String status = bean.getAuditStatus();
        return TextUtils.isEmpty(status) || "AUDIT-01".equals(status);
    }

    /**
     * Verification mark of an author: 1 person, 2 organisation; 0 (no mark) otherwise.
     */
    public static int getAuthorTag(int identificationType) {
        switch (identificationType) {
            case 1:
                return R.drawable.icon_v_person;
            case 2:
                return R.drawable.icon_v_org;
            default:
                return 0;
        }
    }

    /**
     * Verification mark of the content's author (see getAuthorTag(int)).
     */
    public static int getAuthorTag(BaseSearchBean bean) {
        if (bean == null) {
            return 0;
        }
        try {
            return getAuthorTag(Integer.parseInt(StrUtils.setZeroString(bean.getMediaIdentificationType())));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Follow icon of the content's author; none (0) on the user's own content.
     */
    public static int getAuthorFollow(BaseSearchBean bean, String id, String mediaType, String followType) {
        if (StrUtils.isUser(bean)) {
            return 0;
        }
        return followIcon(StrUtils.setZeroString(followType));
    }

    /**
     * Follow icon of a person; none (0) for the signed-in user.
     */
    public static int getAuthorFollow(Object id, String mediaType, Object followType) {
        String idText = StrUtils.setString(id);
        if (StrUtils.isAuthor(mediaType, idText, idText)) {
            return 0;
        }
        return followIcon(StrUtils.setZeroString(followType));
    }

    /**
     * Follow icon of a live author: relation 0 none, 1 following, 2 each other.
     */
    public static int getAuthorFollow(long authorId, int relationType) {
        return followIcon(String.valueOf(relationType));
    }

    private static int followIcon(String followType) {
        switch (followType) {
            case "1":
                return R.drawable.icon_follow_already;
            case "2":
                return R.drawable.icon_follow_each;
            default:
                return R.drawable.icon_follow_add;
        }
    }

    /**
     * Styles the follow button of a person and returns its text: 关注 (0), 已关注 (1), 互相关注 (2),
     * 回关 (3, they follow the user). The button is hidden for the user's own page.
     */
    public static String getAttation(Context context, RelativeLayout layout, TextView textView, int followType,
                                     String mediaId, String pgcId, String mediaType) {
        if (layout != null) {
            layout.setVisibility(StrUtils.isAuthor(mediaType, mediaId, pgcId) ? View.GONE : View.VISIBLE);
        }
        boolean following = followType == 1 || followType == 2;
        if (layout != null) {
            layout.setBackgroundResource(following ? R.drawable.shape4_d8d8d8 : R.drawable.shape_login_bg);
        }
        if (textView != null) {
            textView.setTextColor(following ? Color.parseColor("#9B9998") : Color.WHITE);
        }
        switch (followType) {
            case 1:
                return "已关注";
            case 2:
                return "互相关注";
            case 3:
                return "回关";
            default:
                return "关注";
        }
    }

    /**
     * Styles the private message button: usable only when the user follows the person (1 or 2),
     * hidden on the user's own page.
     */
    public static void getIm(Context context, RelativeLayout layout, TextView textView, int followType,
                             String mediaId, String mediaType) {
        if (layout == null) {
            return;
        }
        if (StrUtils.isAuthor(mediaType, mediaId, mediaId)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        boolean canChat = followType == 1 || followType == 2;
        layout.setAlpha(canChat ? 1f : 0.5f);
        if (textView != null) {
            textView.setText("私信");
        }
    }
}

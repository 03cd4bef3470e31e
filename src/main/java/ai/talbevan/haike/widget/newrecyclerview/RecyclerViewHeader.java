/*
 * Header view for the pull-to-refresh list. The list sets the height of an inner container to
 * reveal it and compares that height with the laid-out content height to decide readiness.
 * setState swaps the hint text and, on entering the ready state, stores the current time in the
 * default SharedPreferences under "updated_at" plus mId. refreshUpdatedAtValue reads that time
 * back and turns its age into the last-update label.
 */
package ai.talbevan.haike.widget.newrecyclerview;

import ai.talbevan.haike.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新的header
 */
public class RecyclerViewHeader extends LinearLayout {
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    /**
     * A month is fixed at 30 days and a year at 12 such months (360 days), so the ages shown are
     * approximate.
     */
    public static final long ONE_MONTH = 30 * ONE_DAY;
    public static final long ONE_YEAR = 12 * ONE_MONTH;

    private static final String UPDATED_AT = "updated_at";

    private int mState = STATE_NORMAL;

    private LinearLayout mContainer;

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private final int ROTATE_ANIM_DURATION = 180;

    private TextView mHintTextView, lfrecyclerview_header_time;
    private SharedPreferences preferences;
    private RelativeLayout mRealityContent;
    private long lastUpdateTime;
    /**
     * Appended to the preference key; nothing assigns it, so all instances share one key.
     */
    private int mId = -1;

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 初始情况，设置为底部
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pullrefrefh_recyclerview_header, (ViewGroup) getParent(), true);
        // The container starts at 0 height, so the header stays hidden until pulled; bottom
        // gravity keeps the content pinned to its lower edge as it grows.
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        mRealityContent = (RelativeLayout) mContainer.findViewById(R.id.pullRefresh_reality_content);
        mHintTextView = (TextView) mContainer.findViewById(R.id.pullRefresh_text);
        lfrecyclerview_header_time = (TextView) mContainer.findViewById(R.id.lfrecyclerview_header_time);
    }

    public void setState(int state) {
        // Repeated states return early, so the timestamp write below happens once per entry into
        // READY rather than on every move event.
        if (state == mState) return;

        switch (state) {
            case STATE_NORMAL:
                mHintTextView.setText("下拉刷新");
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mHintTextView.setText("松开刷新数据");
                }
                // The time is recorded when the pull first crosses the threshold, before release
                // decides whether a refresh starts.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong(UPDATED_AT + mId, System.currentTimeMillis());
                edit.commit();
                break;
            case STATE_REFRESHING:
                mHintTextView.setText("正在刷新...");
                break;
            default:
        }
        mState = state;
    }

    public void setPullImage(String imgbase64) {
        Drawable drawable = Drawable.createFromPath(imgbase64);
        BitmapFactory.decodeFile(imgbase64);
    }

    /**
     * Laid-out height of the inner content; it is 0 until layout has happened.
     */
    public int getRealityHeight() {
        return mRealityContent.getHeight();
    }

    public void setVisibleHeight(int height) {
        // Negative heights, such as those from upward drags, are clamped to 0.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer
                .getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }


    /**
     * Reads the layout-param height rather than the measured height, so a newly set value is seen
     * at once, before the next layout.
     */
    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    /**
     * 获取上次时间
     */
    public void refreshUpdatedAtValue() {
        // When no time was ever stored, the default -1 gives the not-updated label. A negative
        // age, where the clock reads earlier than the stored time, gives the time-error label.
        // Otherwise the age is floored into the largest unit it reaches: 90 minutes is 5,400,000
        // ms, and 5,400,000 / ONE_HOUR gives 1 hour.
        lastUpdateTime = preferences.getLong(UPDATED_AT + mId, -1);
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastUpdateTime;
        String result;
        if (lastUpdateTime == -1) {
            result = getResources().getString(R.string.not_updated_yet);
        } else if (time < 0) {
            result = getResources().getString(R.string.time_error);
        } else if (time < ONE_MINUTE) {
            result = getResources().getString(R.string.updated_just_now);
        } else if (time < ONE_HOUR) {
            result = time / ONE_MINUTE + "分钟";
            result = String.format(getResources().getString(R.string.updated_at), result);
        } else if (time < ONE_DAY) {
            result = time / ONE_HOUR + "小时";
            result = String.format(getResources().getString(R.string.updated_at), result);
        } else if (time < ONE_MONTH) {
            result = time / ONE_DAY + "天";
            result = String.format(getResources().getString(R.string.updated_at), result);
        } else if (time < ONE_YEAR) {
            result = time / ONE_MONTH + "个月";
            result = String.format(getResources().getString(R.string.updated_at), result);
        } else {
            result = time / ONE_YEAR + "年";
            result = String.format(getResources().getString(R.string.updated_at), result);
        }
        lfrecyclerview_header_time.setText(result);
    }


}

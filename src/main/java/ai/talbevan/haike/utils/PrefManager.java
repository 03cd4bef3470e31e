/*
 * Persists first-run flags, the current audio item and the audio queue in the SharedPreferences
 * file named by PREF_NAME. One instance is normally reached through getInstance. Each setter
 * writes through the shared editor and commits synchronously. Audio data is stored as JSON
 * produced by GsonUtils, and an empty string stands for nothing saved.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.BaseSearchBean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PrefManager {
    private SharedPreferences pref;

    private SharedPreferences.Editor editor;
    private Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    private int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "intro_slider";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunchSecond";
    private static PrefManager mInstance;

    public static final String FIRST_PROTOCOL = "first_protocol";
    public static final String FIRST_LOGIN = "first_login";
    public static final String FIRST_CIRCLE = "first_hai_circle";
    public static final String FIRST_LOCATION = "first_location";
    public static final String AUDIO_LIST = "audio_list";
    public static final String BASESEARCH_AUDIO_BEAN = "basesearch_audio_bean";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Created lazily on the first call and returned on every later call, so the context passed
     * first is the one kept.
     */
    public static PrefManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new PrefManager(context);
        return mInstance;
    }

    public void saveFirstProtocol() {
        editor.putBoolean(FIRST_PROTOCOL, true);
        editor.commit();
    }

    /**
     * Returns true until saveFirstLocation stores false. FIRST_CIRCLE works the same way, while
     * FIRST_PROTOCOL is the reverse: false until saveFirstProtocol.
     */
    public boolean getFirstLocation() {
        return pref.getBoolean(FIRST_LOCATION,true);
    }

    public void saveFirstLocation() {
        editor.putBoolean(FIRST_LOCATION,false);
        editor.commit();
    }

    public boolean getFirstProtocol() {
        return pref.getBoolean(FIRST_PROTOCOL,false);
    }

    public boolean getFirstCircle() {
        return pref.getBoolean(FIRST_CIRCLE,true);
    }

    public void saveFirstCircle() {
        editor.putBoolean(FIRST_CIRCLE,false);
        editor.commit();
    }

    public List<BaseSearchBean> getAudioList() {
        String audio_info = pref.getString(AUDIO_LIST, "");
        // A missing key or a stored empty string returns null, not an empty list.
        if (TextUtils.isEmpty(audio_info)) {
            return null;
        } else {
            // The TypeToken keeps the generic element type, so Gson builds BaseSearchBean elements
            // instead of maps.
            Type type = new TypeToken<List<BaseSearchBean>>() {
            }.getType();
            return (List<BaseSearchBean>) GsonUtils.parse(audio_info, type);
        }
    }

    public void setAudioList(List<BaseSearchBean> mList) {
        // null clears the entry by writing an empty string, which the getter reads back as null.
        if(mList == null){
            editor.putString(AUDIO_LIST, "");
        }else {
            editor.putString(AUDIO_LIST, GsonUtils.parseString(mList));
        }
        editor.commit();
    }
    public BaseSearchBean getAudioBean() {
        String audio_info = pref.getString(BASESEARCH_AUDIO_BEAN, "");
        if (TextUtils.isEmpty(audio_info)) {
            return null;
        } else {
            Type type = new TypeToken<BaseSearchBean>() {
            }.getType();
            return (BaseSearchBean) GsonUtils.parse(audio_info, type);
        }
    }

    public void setAudioBean(BaseSearchBean basesearch_audio_bean) {
        if( basesearch_audio_bean == null){
            editor.putString(BASESEARCH_AUDIO_BEAN,"");
        }else {
            editor.putString(BASESEARCH_AUDIO_BEAN, GsonUtils.parseString(basesearch_audio_bean));
        }
        editor.commit();
    }

    /**
     * Makes two separate commits, the bean first and then the list.
     */
    public void setAudio(BaseSearchBean baseSearchBean, List<BaseSearchBean> audio_list) {
        setAudioBean(baseSearchBean);
        setAudioList(audio_list);
    }
}

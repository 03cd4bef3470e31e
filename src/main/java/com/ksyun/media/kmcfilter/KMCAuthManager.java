/*
 * Singleton that authorizes the SenseTime AR SDK and reports the outcome to a single listener.
 * authorize() stores the application context and listener, then passes the group id to the base
 * class's requestAuth. The credentials map that reaches loadCredentials (AppId, AppKey,
 * LicenseString) then drives checkAndAuthorize. That method checks the context and network,
 * authorizes the SDK, copies the offline model out of the assets, validates or regenerates the
 * stored activation code, and loads the model. onAuthSuccess and onAuthFailure update authState
 * and errorCode and then notify the listener. authorize() must have set appContext before
 * credentials arrive; otherwise checkAndAuthorize returns 1001.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ksyun.media.kmcfilter.STFilter.MaterialCacheManager;
import com.ksyun.media.kmcfilter.auth.AuthManagerBase;
import com.sensetime.sensear.SenseArMaterialService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * 鉴权管理类
 */
public class KMCAuthManager extends AuthManagerBase {
    private static final String TAG = "KMCAuthManager";

    /**
     * Created lazily by getInstance and reset to null by release, so a later getInstance builds a
     * fresh manager with no listener or context.
     */
    private static KMCAuthManager instance;

    // 鉴权结果回调
    private AuthResultListener authResultListener;

    // 鉴权状态
    private int authState         = -1;

    // 鉴权错误码
    private int errorCode         = 1006;

    /**
     * Application context set by authorize(); checkAndAuthorize and the file helpers depend on it,
     * and release clears it.
     */
    private Context appContext;

    /**
     * Module name passed to requestAuth and to the base isAuthorized check; getAuthModule returns
     * it, and KMCFilterManager compares that against "SenseTime".
     */
    private static final String SENSE_TIME_MODULE = "SenseTime";

    // 激活码存储文件
    private static final String ACTIVATE_CODE_FILE_NAME = "activate_code_file";
    private static final String ACTIVATE_CODE_KEY = "activate_code";

    /**
     * Filled from the credentials map; activateLicense returns 1005 while any of these three is
     * null.
     */
    private String appId = null;
    private String appKey = null;
    private String licenseString = null;

    private boolean authorized = false;

    /**
     * 鉴权结果回调接口
     */
    public interface AuthResultListener {
        void onSuccess();
        void onFailure(int errorCode);
    }

    private KMCAuthManager() {

    }

    /**
     * 单例，获取鉴权管理对象
     *
     * @return KMCAuthManager
     */
    public static KMCAuthManager getInstance() {
        if (null == instance) {
            synchronized (KMCAuthManager.class) {
                if (null == instance) {
                    instance = new KMCAuthManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected int loadCredentials(Map<String, String> credentials,
                                  String groupId, String iosUrls) {
        // A key missing from the map leaves its field null, which activateLicense later turns into
        // 1005.
        appId = credentials.get("AppId");
        appKey = credentials.get("AppKey");
        licenseString = credentials.get("LicenseString");
        return checkAndAuthorize();
    }


    @Override
    public void release() {
        super.release();
        authResultListener = null;
        appContext = null;
        // 将素材所有缓存内存清空
        MaterialCacheManager.getInstance().clearCache();
        // Dropping the singleton after the base release means the next getInstance starts from
        // authState -1 and errorCode 1006.
        instance = null;
    }

    /**
     * 删除鉴权结果回调监听器
     *
     * @param listener 鉴权结果回调监听器
     */
    public void removeAuthResultListener(AuthResultListener listener) {
        // Clears whatever listener is registered; the argument is not compared with it.
        authResultListener = null;
    }

    /**
     * 通知监听器鉴权结果
     */
    public synchronized void notifyAuthListener() {
        // Any authState other than 1 is reported as a failure with errorCode, which stays 1006
        // until onAuthFailure supplies a code.
        if (null != authResultListener) {
            if (authState == 1) {
                authResultListener.onSuccess();
            } else {
                authResultListener.onFailure(errorCode);
            }
        }
    }


    @Override
    protected void onAuthSuccess() {
        authState = 1;
        notifyAuthListener();
    }

    @Override
    protected void onAuthFailure(final int errorCode) {
        authState = -1;
        this.errorCode = errorCode;
        notifyAuthListener();
    }

    public int getAuthState() {
        return authState;
    }

    public boolean isAuthorized() {
        // Both the local state set by onAuthSuccess and the base class's module check must pass;
        // KMCFilter and KMCFilterManager gate their SDK calls on this result.
        return authState == 1 && super.isAuthorized(SENSE_TIME_MODULE);
    }

    /**
     * 开始鉴权
     *
     * @param context        上下文
     * @param groupId        用户组Id
     * @param authResultListener 鉴权结果监听器
     */
    public void authorize(final Context context, final String groupId,
                          final AuthResultListener authResultListener) {
        // Keeps the application context rather than the caller's context, and must be set before
        // requestAuth, because checkAndAuthorize needs it.
        this.appContext = context.getApplicationContext();
        this.authResultListener = authResultListener;
        super.requestAuth(context, groupId, SENSE_TIME_MODULE, null);
    }

    private int checkAndAuthorize() {
        // Returns 1001 without notifying the listener.
        if (null == appContext) {
            return 1001;
        }

        if (!isNetworkAvailable(appContext)) {
            Log.e(TAG, "network not available");
            // Only this network failure notifies the listener; the 1005 results from
            // activateLicense are returned without calling onAuthFailure.
            onAuthFailure(1009);
            return 1009;
        }

        return activateLicense();
    }

    private int activateLicense() {
        if (appId == null || appKey == null || licenseString == null) {
            return 1005;
        }

        SenseArMaterialService.shareInstance().initialize(appContext);
        authorized = authorizeSdk(appContext, appId, appKey, false);

        if (!authorized) {
            return 1005;
        }

        // 离线模型复制到sdcard
        copyAssetToExternal("action3.3.1.model");

        // The activation code is stored in private SharedPreferences so later runs can reuse it
        // instead of generating a new one.
        SharedPreferences settings = appContext.getApplicationContext()
                .getSharedPreferences(ACTIVATE_CODE_FILE_NAME, android.content.Context.MODE_PRIVATE);
        String activeCode = settings.getString(ACTIVATE_CODE_KEY, null);
        Integer error = new Integer(-1);
        // do/while(false) runs once; break skips regeneration when the stored code matches the
        // license. Otherwise a new code is generated and, if it is non-null, saved with commit,
        // which writes synchronously.
        do {
            if (activeCode != null) {
                if (SenseArMaterialService.checkActiveCodeWithLicenseData(
                        activeCode, licenseString.getBytes(), error)) {
                    break;
                }
            }

            // 生成新的激活码并写入到文件
            activeCode = SenseArMaterialService.generateActiveCodeWithLicenseData(licenseString.getBytes(), error);
            if (activeCode != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(ACTIVATE_CODE_KEY, activeCode);
                editor.commit();
            }
        } while (false);

        // 加载离线模型文件
        MaterialCacheManager.getInstance().loadModel(getExternalFilePath("action3.3.1.model"), appContext);

        // Returns 0 once the SDK authorized, even when no activation code was obtained.
        return 0;
    }

    private boolean authorizeSdk(Context context, String appId, String appKey, boolean isOnlineLicense) {
        boolean isAuth = SenseArMaterialService.shareInstance().authorizeWithAppId(appId, appKey);

        if (!isAuth) {
            Log.e(TAG, "Application isSTParaValid failed ");
        }

        return isAuth;
    }

    private boolean copyAssetToExternal(final String relativePath) {
        String dst = getExternalFilePath(relativePath);

        if (null == dst) {
            // With no external files directory there is nowhere to copy to, so this counts as
            // success; loadModel then receives the same null path.
            return true;
        }

        File dstFile = new File(dst);
        // The model is copied only once, and an existing file is kept as it is.
        if (dstFile.exists()) {
            return true;
        }

        try {
            if (dstFile.exists()) {
                dstFile.delete();
            }
            dstFile.createNewFile();
            AssetManager assetManager = appContext.getApplicationContext().getAssets();
            InputStream is = assetManager.open(relativePath);
            if (null == is) {
                Log.e("copyMode","the src is not existed");
                return false;
            }
            OutputStream os = new FileOutputStream(dstFile);
            // Copies the asset in 4096-byte chunks until read returns a non-positive count.
            byte[] buffer = new byte[4096];
            int length = is.read(buffer);
            while (length > 0) {
                os.write(buffer, 0, length);
                length = is.read(buffer);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            // Deleting the partial file stops the exists check from treating a broken copy as
            // complete on the next run.
            dstFile.delete();
            return false;
        }

        return true;
    }

    private String getExternalFilePath(final String relativePath) {
        String path = null;

        File dir = appContext.getApplicationContext().getExternalFilesDir(null);
        if (dir != null) {
            // For "action3.3.1.model" this yields the external files directory's absolute path,
            // then a separator, then "action3.3.1.model".
            path = dir.getAbsolutePath() + File.separator + relativePath;
        }

        return path;
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (null == netinfo) {
            return false;
        }

        NetworkInfo.State wifi = netinfo.getState();

        // A network in the CONNECTING state also counts as available.
        return (wifi == NetworkInfo.State.CONNECTED) || (wifi == NetworkInfo.State.CONNECTING);
    }

    public String getAuthModule() {
        return SENSE_TIME_MODULE;
    }
}

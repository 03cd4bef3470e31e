// Stand-in for the SenseTime SenseAR material service. Its licence check stays in force: no app
// id, key, licence or active code is ever accepted, so nothing is authorised, no material list
// is fetched and no material is downloaded.
package com.sensetime.sensear;

import android.content.Context;

import java.util.List;

public class SenseArMaterialService {

    /**
     * Error code reported for every call that needs a valid licence.
     */
    private static final int ERROR_NOT_AUTHORIZED = -1;
    private static final String NOT_AUTHORIZED = "SenseAR licence not authorized";

    private static SenseArMaterialService instance;

    private Context context;

    public interface FetchMaterialListener {
        void onSuccess(List<SenseArMaterial> materials);

        void onFailure(int errorCode, String errorInfo);
    }

    public interface DownloadMaterialListener {
        void onSuccess(SenseArMaterial material);

        void onFailure(SenseArMaterial material, int errorCode, String errorInfo);

        void onProgress(SenseArMaterial material, float progress, int status);
    }

    public static synchronized SenseArMaterialService shareInstance() {
        if (instance == null) {
            instance = new SenseArMaterialService();
        }
        return instance;
    }

    public static boolean checkActiveCodeWithLicenseData(String activeCode, byte[] license, Integer error) {
        return false;
    }

    public static String generateActiveCodeWithLicenseData(byte[] license, Integer error) {
        return null;
    }

    public void initialize(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean authorizeWithAppId(String appId, String appKey) {
        return false;
    }

    public void fetchMaterialsFromGroupId(String groupId, String userId, FetchMaterialListener listener) {
        if (listener != null) {
            listener.onFailure(ERROR_NOT_AUTHORIZED, NOT_AUTHORIZED);
        }
    }

    public void setMaterialCacheSize(Context context, long size) {
    }

    public void configureClientWithType(SenseArClient.Type type, SenseArClient client) {
    }

    public boolean isMaterialDownloaded(Context context, SenseArMaterial material) {
        return false;
    }

    public void downloadMaterial(Context context, SenseArMaterial material, DownloadMaterialListener listener) {
        if (listener != null) {
            listener.onFailure(material, ERROR_NOT_AUTHORIZED, NOT_AUTHORIZED);
        }
    }
}

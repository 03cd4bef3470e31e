/*
 * Singleton that fetches AR material lists and downloads materials through the SenseTime SDK, once
 * KMCAuthManager reports authorization. fetchMaterials stores each returned SDK material by id in
 * materialMap and hands wrapped KMCArMaterial objects to the caller. isMaterialDownloaded and
 * downloadMaterial look materials up in that map, so a material can only be downloaded after a
 * successful fetch. Listeners are kept in fields, so each new fetch or download call replaces the
 * listener that earlier pending callbacks report to. release clears the map, the listeners, the
 * cache helper and the singleton.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;

import com.ksyun.media.kmcfilter.STFilter.MaterialCacheHelper;
import com.sensetime.sensear.SenseArBroadcasterClient;
import com.sensetime.sensear.SenseArClient;
import com.sensetime.sensear.SenseArMaterial;
import com.sensetime.sensear.SenseArMaterialService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * AR Filter管理器，对每个素材提供下载与缓存服务
 */
public class KMCFilterManager {
    private static final String TAG = "KMCFilterManager";

    // 静态实例
    private static volatile KMCFilterManager instance;

    // 拉取到的素材映射图
    private Map<String, SenseArMaterial> materialMap = new HashMap<String, SenseArMaterial>();

    // 拉取素材监听器
    private FetchMaterialListener fetchListener      = null;

    // 下载素材监听器
    private DownloadMaterialListener downloadListener = null;

    /**
     * Group id used for fetching. It also becomes the broadcaster id and name suffix, and it is
     * mutable, so changing it affects later fetches.
     */
    public static String MATERIAL_GROUP_ID = "ST201601";

    public static KMCFilterManager getInstance() {
        if (null == instance) {
            synchronized (KMCFilterManager.class) {
                if (null == instance) {
                    instance = new KMCFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 释放KMCFilterManager占用系统资源
     */
    public void release() {
        fetchListener = null;
        downloadListener = null;
        if (null != materialMap) {
            materialMap.clear();
            materialMap = null;
        }
        MaterialCacheHelper.getInstance().clearCache();
        MaterialCacheHelper.getInstance().release();
        // Cleared under the same class lock that getInstance uses to create the instance.
        synchronized (KMCFilterManager.class) { instance = null; }
    }

    /**
     * 拉取素材列表监听器接口
     */
    public interface FetchMaterialListener {
        void onSuccess(List<KMCArMaterial> materials);
        void onFailure(int errorCode, String errorInfo);
    }

    /**
     * 拉取素材列表
     *
     * @param context 上下文
     * @param userId  用户Id
     * @param listener 拉取素材监听器
     */
    public void fetchMaterials(final Context context,
                               final String userId,
                               final FetchMaterialListener listener) {
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            // authState is passed as the error code: for example -1 before any success, or 1 when
            // the local state succeeded but the base module check failed.
            listener.onFailure(KMCAuthManager.getInstance().getAuthState(), "not authorized");
            return;
        }

        String authModule = KMCAuthManager.getInstance().getAuthModule();
        fetchListener = listener;
        // Only the "SenseTime" module is handled; any other module name returns without calling
        // the listener.
        if (authModule.equals("SenseTime")) {
            SenseArMaterialService.shareInstance().fetchMaterialsFromGroupId(
                    MATERIAL_GROUP_ID, userId, new SenseArMaterialService.FetchMaterialListener() {
                        @Override
                        public void onSuccess(List<SenseArMaterial> materialList) {
                            List<KMCArMaterial> kmcMaterialList = new LinkedList<KMCArMaterial>();
                            for (int i = 0; i < materialList.size(); ++i) {
                                SenseArMaterial material =  materialList.get(i);
                                // The null check covers a release that happened while the fetch
                                // was pending. A duplicate id keeps its first map entry but still
                                // appears in the returned list.
                                if (null != materialMap && !materialMap.containsKey(material.id)) {
                                    materialMap.put(material.id, material);
                                }
                                kmcMaterialList.add(new KMCArMaterial(material));
                            }
                            // 配置主播客户端信息
                            configureBroadcaster();
                            // 根据实际缓存剩余空间做适当调整，单位为Byte
                            SenseArMaterialService.shareInstance().setMaterialCacheSize(
                                    context.getApplicationContext(), 100 * 1024 * 1024);
                            // Reports to the latest fetchListener, which may belong to a later
                            // fetchMaterials call than this one.
                            if (null != fetchListener) {
                                fetchListener.onSuccess(kmcMaterialList);
                            }
                            // The cache helper is initialized only after the caller's onSuccess
                            // returns.
                            MaterialCacheHelper.getInstance().init(context.getApplicationContext());
                        }

                        @Override
                        public void onFailure(int errorCode, String errorInfo) {
                            if (null != fetchListener) {
                                // The SDK's error code is replaced by 2001; only errorInfo is
                                // passed through.
                                fetchListener.onFailure(2001, errorInfo);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Builds a Broadcaster client whose profile fields are fixed values, with id and name derived
     * from MATERIAL_GROUP_ID. It calls broadcastStart before handing the client to the SDK and
     * runs after every successful fetch.
     */
    private void configureBroadcaster() {
        SenseArBroadcasterClient broadcasterClient = new SenseArBroadcasterClient();
        if (broadcasterClient != null) {
            broadcasterClient.id = MATERIAL_GROUP_ID;
            broadcasterClient.birthday = "19920320";
            broadcasterClient.name = "ST_Broadcaster_"+MATERIAL_GROUP_ID;
            broadcasterClient.gender = "女";
            broadcasterClient.area = "北京市/海淀区";
            broadcasterClient.followCount = 12000;
            broadcasterClient.fansCount = 12000;
            broadcasterClient.audienceCount = 14000;
            broadcasterClient.currentFansCount = 2000;
            broadcasterClient.type = "娱乐";
            broadcasterClient.telephone = "13600000000";
            broadcasterClient.email = "broadcaster@example.com";
            broadcasterClient.latitude = (float)39.977814;
            broadcasterClient.longitude = (float)116.317184;
            broadcasterClient.postcode = "067306";
            broadcasterClient.broadcastStart();
            SenseArMaterialService.shareInstance().configureClientWithType(SenseArClient.Type.Broadcaster, broadcasterClient);
        }
    }

    /**
     * 下载素材监听器接口
     */
    public interface DownloadMaterialListener {
        void onSuccess(KMCArMaterial material);
        void onProgress(KMCArMaterial material, float progress, int status);
        void onFailure(KMCArMaterial material, int errorCode, String errorInfo);
    }

    /**
     * 获取KMCArMaterial对应的SenseArMaterial对象
     *
     * @param material KMCArMaterial对象
     * @return SenseArMaterial对象
     */
    public SenseArMaterial findSenseMaterial(KMCArMaterial material) {
        // Returns null for a material this instance never fetched, for example after release, when
        // getInstance has built a new instance with an empty map.
        if (materialMap.containsKey(material.id)) {
            return materialMap.get(material.id);
        }
        return null;
    }

    /**
     * 判断素材是否已经下载
     *
     * @param context  上下文
     * @param material 素材对象
     * @return true:已下载，false:未下载
     */
    public boolean isMaterialDownloaded(Context context, KMCArMaterial material) {
        // Unauthorized callers get false instead of an error, so "not downloaded" and "not
        // authorized" look the same.
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            return false;
        }

        if (KMCAuthManager.getInstance().getAuthModule().equals("SenseTime")) {
            SenseArMaterial senseMaterial = findSenseMaterial(material);
            if (null != senseMaterial) {
                return SenseArMaterialService.shareInstance().isMaterialDownloaded(context, senseMaterial);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 开始下载素材
     *
     * @param context  上下文
     * @param material 素材对象
     * @param listener 下载素材监听器
     */
    public void downloadMaterial(final Context context,
                                    final KMCArMaterial material,
                                    final DownloadMaterialListener listener) {
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            listener.onFailure(material, KMCAuthManager.getInstance().getAuthState(), "not authorized");
            return;
        }

        String authModule = KMCAuthManager.getInstance().getAuthModule();
        downloadListener = listener;
        if (authModule.equals("SenseTime")) {
            SenseArMaterial senseMaterial = findSenseMaterial(material);
            // If the material is not in the map, no download starts and the listener is never
            // called.
            if (null != senseMaterial) {
                SenseArMaterialService.shareInstance().downloadMaterial(context, senseMaterial, new SenseArMaterialService.DownloadMaterialListener() {
                    @Override
                    public void onSuccess(SenseArMaterial material) {
                        if (null != downloadListener) {
                            // Each callback wraps the SDK material in a new KMCArMaterial, so the
                            // object passed back is not the one the caller passed in.
                            downloadListener.onSuccess(new KMCArMaterial(material));
                        }
                    }

                    @Override
                    public void onFailure(SenseArMaterial material, int errorCode, String errorInfo) {
                        if (null != downloadListener) {
                            downloadListener.onFailure(new KMCArMaterial(material), errorCode, errorInfo);
                        }
                    }

                    @Override
                    public void onProgress(SenseArMaterial material, float progress, int status) {
                        if (null != downloadListener) {
                            downloadListener.onProgress(new KMCArMaterial(material), progress, status);
                        }
                    }
                });
            }
        }
    }
}

package ai.talbevan.ttcloud.sdk.listener;

import java.util.List;

/**
 * @description: 权限管理的回调接口
 */

public interface PermissionListener {
    /***
     * 授权通过
     */
    void onGranted();

    /***
     * 授权失败
     *
     * @param deniedList 授权失败
     */
    void onDenied(List<String> deniedList);

}

package ai.talbevan.ttcloud.sdk.data.entity.response;

import ai.talbevan.ttcloud.sdk.data.entity.ConfigEntity;

/**
 * Answer of /config/v1/{appId}: the channel columns and the search settings.
 */
public class ConfigResponse {
    public int code;
    public String msg;
    public ConfigEntity data;
}

package ai.talbevan.ttcloud.sdk.util;

import ai.talbevan.ttcloud.sdk.domain.User;

/**
 * Reads the signed-in user and the user's content source id from the SDK cache (ACache keys
 * "user_info" and "source_id").
 */
public class SaveUserInfoUtil {

    private static final String KEY_USER = "user_info";
    private static final String KEY_SOURCE_ID = "source_id";

    public static SaveUserInfoUtil newInstance() {
        return new SaveUserInfoUtil();
    }

    /**
     * The cached user, or null when nobody is signed in.
     */
    public User getUser() {
        Object object = ACache.get(ContextHolder.getContext()).getAsObject(KEY_USER);
        return object instanceof User ? (User) object : null;
    }

    public void updateSourceId(String sourceId) {
        ACache.get(ContextHolder.getContext()).put(KEY_SOURCE_ID, sourceId);
    }

    /**
     * Empty string when no source was registered yet.
     */
    public String getSourceId() {
        String sourceId = ACache.get(ContextHolder.getContext()).getAsString(KEY_SOURCE_ID);
        return sourceId == null ? "" : sourceId;
    }
}

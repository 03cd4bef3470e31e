package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.sdk.data.entity.LoginEntity;
import ai.talbevan.ttcloud.sdk.domain.User;

import android.text.TextUtils;

/**
 * Maps a login answer to the cached User. The nickname is the real name when set, else the
 * account name. A missing data or user_info gives null.
 */
public class LoginEntityDataMapper {

    public User transform(LoginEntity entity) {
        if (entity == null || entity.data == null || entity.data.user_info == null) {
            return null;
        }
        LoginEntity.UserInfo info = entity.data.user_info;
        User user = new User();
        user.uid = info.uid;
        user.sign = entity.data.sign;
        user.name = info.user_name;
        user.nick = TextUtils.isEmpty(info.real_name) ? info.user_name : info.real_name;
        user.avatar_url = info.icon;
        return user;
    }
}

package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.sdk.data.entity.RegisterEntity;
import ai.talbevan.ttcloud.sdk.domain.User;

import android.text.TextUtils;

/**
 * Maps a register answer to the cached User, with the same rules as the login mapper.
 */
public class RegisterEntityDataMapper {

    public User transform(RegisterEntity entity) {
        if (entity == null || entity.data == null || entity.data.user_info == null) {
            return null;
        }
        RegisterEntity.UserInfo info = entity.data.user_info;
        User user = new User();
        user.uid = info.uid;
        user.sign = entity.data.sign;
        user.name = info.user_name;
        user.nick = TextUtils.isEmpty(info.real_name) ? info.user_name : info.real_name;
        user.avatar_url = info.icon;
        return user;
    }
}

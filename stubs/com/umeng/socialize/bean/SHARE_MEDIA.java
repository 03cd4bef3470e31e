// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA): the share / sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}

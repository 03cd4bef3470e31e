/*
 * Extends the picture library's LocalMedia with netUrl for images already online. Every instance
 * reports TYPE_IMG_PIC, so a multi-item adapter gives all of them one layout.
 */
package ai.talbevan.haike.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

/**
 * 类说明：发布界面图片数据模型
 */

public class ImgBean extends LocalMedia implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = -2166087144253643273L;
    public String netUrl;//  编辑时获取的网络图片的url
    public static final int TYPE_IMG_PIC = 641;

    @Override
    public int getItemType() {
        return TYPE_IMG_PIC;
    }
}

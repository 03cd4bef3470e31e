/*
 * Pairs a cover bitmap with the path of the video it was taken from; every instance reports
 * TYPE_COVER as its item type.
 */
package ai.talbevan.haike.bean;

import android.graphics.Bitmap;

/**
 * 类说明： 发布视频界面封面数据模型
 */
public class CoverBean extends BaseDataBean {

    private static final long serialVersionUID = -4086802078931291172L;
    public Bitmap bitmap;       // 封面图片
    public String videoPath;    // 获取封面的视频path

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_COVER;
    }
}

/*
 * Serializable description of one material item: its type, source, pixel size, URL, size in bytes
 * and code, plus a debug toString.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    /**
     * "materialType":"视频素材类型,01-视频，02-图片",
     * "sourceType":"01,文章摘要 "+ "02,自定义",
     * "height":"视频高 单位px",
     * "width":"视频宽 单位px",
     * "materialUrl":"素材地址",
     * "materialSize":"素材大小 bytes"
     */
    public String materialType;
    public String sourceType;
    public int height;
    public int width;
    public String materialUrl;
    public long  materialSize;
    /**
     * Not listed in the field notes above, but still serialized and printed by toString.
     */
    public String materialCode;

    /**
     * Prints materialCode before materialSize; for example, width 1080 and height 1920 appear as
     * "height=1920, width=1080".
     */
    @Override
    public String toString() {
        return "VideoInfoBean{" +
                "materialType='" + materialType + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", materialUrl='" + materialUrl + '\'' +
                ", materialCode='" + materialCode + '\'' +
                ", materialSize=" + materialSize +


                '}';
    }
}

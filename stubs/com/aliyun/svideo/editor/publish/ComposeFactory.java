// Stand-in for the Aliyun short video editor's compose factory: hands out a new VOD uploader.
package com.aliyun.svideo.editor.publish;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;

public enum ComposeFactory {
    INSTANCE;

    public AliyunVodCompose getAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}

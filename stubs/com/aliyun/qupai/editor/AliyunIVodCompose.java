// Stand-in for the Aliyun short video VOD upload interface: the upload phases the app tells
// apart and the callbacks it listens to.
package com.aliyun.qupai.editor;

public interface AliyunIVodCompose {

    enum AliyunComposeState {
        STATE_IDLE,
        STATE_IMAGE_UPLOADING,
        STATE_VIDEO_UPLOADING
    }

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadTokenExpired();

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();
    }
}

/*
 * Drives the video publish screen by starting one network request per public method through
 * RequestDataManager and reporting each outcome to an attached PublishView through its callbacks.
 * The only shared state is mView, inherited from BasePresenter, and most methods return without
 * sending anything when it is null. The requests cover hot circles, uploading one local image
 * file, publishing or re-publishing a video from a prepared parameter map, and fetching upload
 * credentials for a cover image or a video. A video credential can be fetched new or refreshed by
 * video id, and both results reach the same view callback with a flag that tells them apart.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.ImageAuthInfo;
import ai.talbevan.haike.bean.PutImagesResponse;
import ai.talbevan.haike.bean.VideoUploadBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

class PublishPresenter extends BasePresenter<PublishView> {

    /**
     * 获取热门圈子
     *
     * @param current current
     * @param size    size
     */
    public void hotCircle(int current, int size) {
        if (mView == null) {
            return;
        }
        // current and size go to the server unchanged, so any paging rules belong to
        // RequestDataManager.hotCircle.
        RequestDataManager.hotCircle(current, size, mView, new OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<CircleBean>>> response) {
                // An empty list counts as a failure. For example, a response whose data has size 0
                // goes to loadHotCircleFail rather than to loadHotCircleSuccess with nothing in
                // it.
                if (mView != null && response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                    mView.loadHotCircleSuccess(response.body().data);
                } else if (mView != null) {
                    mView.loadHotCircleFail();
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<CircleBean>>> response) {
                if (mView != null) {
                    mView.loadHotCircleFail();
                }
            }
        });
    }

    public void putImage(String files) {
        if (mView == null) {
            return;
        }
        // The single path string is wrapped in a File before the upload. On success the view
        // receives the response's list of strings.
        RequestDataManager.updateImageFile(new File(files), mView, new OkGoJsonCallback<PutImagesResponse>() {
            @Override
            public void dataSuccess(Response<PutImagesResponse> response) {
                if (mView != null) {
                    mView.getImgSucc(response.body().data);
                }
            }

            @Override
            public void dataError(Response<PutImagesResponse> response) {
                // A failed image upload is reported through publishVideoFail, the same callback
                // that publishVideo uses for a failed publish.
                if (mView != null) {
                    mView.publishVideoFail();
                }
            }
        });
    }


    /**
     * 发布视频
     */
    public void publishVideo(Map<String, Object> params) {
        if (mView == null) {
            return;
        }
        // The request goes to the same RequestDataManager.publishVideo endpoint as rePublishVideo.
        // Only the view callbacks differ.
        RequestDataManager.publishVideo(params, mView, new OkGoJsonCallback<BaseResponse<VideoUploadBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<VideoUploadBean>> response) {
                mView.publishVideoSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse<VideoUploadBean>> response) {
                mView.publishVideoFail();
            }
        });
    }

    /**
     * 重新发布视频
     */
    public void rePublishVideo(Map<String, Object> params) {
        if (mView == null) {
            return;
        }
        // The params map is sent exactly as publishVideo sends it. The outcome goes to the
        // rePublish callbacks so the view can tell a retry from a first publish.
        RequestDataManager.publishVideo(params, mView, new OkGoJsonCallback<BaseResponse<VideoUploadBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<VideoUploadBean>> response) {
                mView.rePublishVideoSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse<VideoUploadBean>> response) {
                mView.rePublishVideoFail();
            }
        });
    }

    public void getMyInfo() {
        if (MyInfoManager.getUserInfo() == null) {
            return;
        }
        if (mView == null) {
            return;
        }

    }

    /**
     * 获取图片usertoken
     */
    public void getImageAuthInfo(String title, String imageExt, String videoId) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getImageAuthInfo(title, imageExt, videoId, mView, new OkGoJsonCallback<BaseResponse<ImageAuthInfo>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ImageAuthInfo>> response) {
                // If the body or data is null, the success callback does nothing and the view gets
                // no signal at all.
                if (response.body() != null && response.body().data != null) {
                    mView.getImageAuthInfoSucc(response.body().data);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<ImageAuthInfo>> response) {
                // This fixed text is only the fallback. When the error response has a body, its
                // msg replaces the text. In either case the error is shown as a toast and the view
                // is not told.
                String msg = "获取图片上传凭证失败";
                if (response.body() != null) {
                    msg = StrUtils.setString(response.body().msg);
                }
                ToastUtil.showShort(msg);
            }

        });
    }

    /**
     * 获取上传凭证
     *
     * @param title           标题
     * @param objectVideoName 视频名称
     * @param objectVideoPath 视频路径
     * @param objectImagePath 视频封面
     */
    public void getVideoAuthInfo(String title, String objectVideoName, String objectVideoPath, String objectImagePath) {
        if (mView == null) {
            return;
        }
        // The title is passed through StrUtils.setZeroString before it is sent. The video name,
        // video path and cover path are sent as they are.
        RequestDataManager.getVideoAuthInfo(StrUtils.setZeroString(title), objectVideoName, objectVideoPath, objectImagePath,
                mView, new OkGoJsonCallback<BaseResponse<ImageAuthInfo>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<ImageAuthInfo>> response) {
                        if (response.body() != null && response.body().data != null) {
                            // false marks these as newly issued credentials. refreshVideoUpload
                            // passes true to the same callback.
                            mView.getVideoAuthInfoSucc(response.body().data, false);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<ImageAuthInfo>> response) {
                        String msg = "获取视频上传凭证失败";
                        if (response.body() != null) {
                            msg = StrUtils.setString(response.body().msg);
                        }
                        ToastUtil.showShort(msg);
                    }
                });
    }

    public void refreshVideoUpload(String videoId) {
        if (mView == null) {
            return;
        }
        // Only the video id is needed to refresh its credentials. The result reaches
        // getVideoAuthInfoSucc with isUpDate set to true.
        RequestDataManager.refreshVideoAuthInfo(videoId, mView, new OkGoJsonCallback<BaseResponse<ImageAuthInfo>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<ImageAuthInfo>> response) {
                if (response.body() != null && response.body().data != null) {
                    mView.getVideoAuthInfoSucc(response.body().data, true);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<ImageAuthInfo>> response) {
                String msg = "刷新视频上传凭证失败";
                if (response.body() != null) {
                    msg = StrUtils.setString(response.body().msg);
                }
                ToastUtil.showShort(msg);
            }

        });
    }
}

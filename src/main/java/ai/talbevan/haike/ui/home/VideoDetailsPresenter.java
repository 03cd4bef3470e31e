/*
 * Loads lists of video items for several screens and hands them to the attached VideoDetailsView.
 * getVideoList picks a backend query by the mType string, and getVideoDetail fetches a single item
 * by id. Each request runs asynchronously through an OkGoJsonCallback. Its result reaches the view
 * through setData or dataError, tagged with the caller's action code, or with the fixed code 2 for
 * the detail fetch. Every callback reads mView again when the response arrives, because the view
 * it had at call time may no longer be attached.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView> {

    /**
     * The parameters only matter for some cases. videoSynopsis is a category id for the category
     * list and a label value for labels. cBean supplies only the nearby coordinates.
     * recommendCurrent and videoIdSynopsis1 apply only to the recommended feed, and
     * mediaId/mediaType only to the personal page. action is returned unchanged to the view so it
     * can tell which load answered.
     */
    public void getVideoList(final String videoSynopsis, BaseSearchBean cBean, final String mType, int currentPage, int recommendCurrent, String videoIdSynopsis1, final String mediaId, final String mediaType , final int action) {
        // With no view attached, no request is sent and no callback will ever fire.
        if(mView == null){
            return;
        }
        // This switch object is created per call and shared by the attention, small, labels, mine
        // and personal cases. Flags set on it in one case therefore never affect another call.
        BaseSwitch baseSwitchAll = new BaseSwitch();
        baseSwitchAll.setAllTrue();
        baseSwitchAll.filterBlackSwitch = true;

        // Switching on a String throws NullPointerException if mType is null. A value matching no
        // case sends nothing and leaves the view without any callback.
        switch (mType) {
            case "category_type_list": {//分类页---分类列表
                // Integer.valueOf throws NumberFormatException before any request if videoSynopsis
                // is not a decimal integer, for example "abc".
                RequestDataManager.queryCategoryListVideo(Integer.valueOf(videoSynopsis), currentPage, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) return;
                        BaseSearchResponse body = response.body();
                        // A null body ends the callback silently: neither setData nor dataError is
                        // called. A null data list inside a non-null body is passed to setData as
                        // is.
                        if (body == null) {
                            return;
                        }
                        List<BaseSearchBean> cBeanList = body.getData();
                        if(mView != null){
                            mView.setData(cBeanList, action);
                        }
                    }
                });
                break;
            }
            case "attention_type_list": {///关注页---关注列表
                // These flags are set on top of setAllTrue and filterBlackSwitch. The whole object
                // is then passed to queryAllType.
                baseSwitchAll.commentSwitch=true;
                baseSwitchAll.upSwitch=true;
                baseSwitchAll.collectSwitch=true;
                baseSwitchAll.filterFollowSwitch=true;
                baseSwitchAll.isFollowSwitch=true;
                baseSwitchAll.countSwitch=true;
                baseSwitchAll.replySwitch=true;
                // Arguments are positional. This call differs from the nearby one only in passing
                // null coordinates and the shared switch object.
                RequestDataManager.queryAllType(currentPage, "CT008,CT003", null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, baseSwitchAll, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        BaseSearchResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<BaseSearchBean> cBeanList = body.getData();
                        if(mView != null){
                            mView.setData(cBeanList, action);
                        }
                    }
                });
                break;
            }
            case "home_type_nearby": {//首页---同城
                // The nearby case builds its own BaseSwitch instead of using baseSwitchAll. It
                // therefore gets only the seven flags listed here, not setAllTrue or
                // filterBlackSwitch.
                BaseSwitch baseSwitch = new BaseSwitch();
                baseSwitch.commentSwitch=true;
                baseSwitch.upSwitch=true;
                baseSwitch.collectSwitch=true;
                baseSwitch.filterFollowSwitch=true;
                baseSwitch.isFollowSwitch=true;
                baseSwitch.countSwitch=true;
                baseSwitch.replySwitch=true;
                // cBean must be non-null for this case, since its longitude and latitude are read
                // before the request is sent.
                RequestDataManager.queryAllType(currentPage, "CT008,CT003", null, null, null, null, null, null, null, null, null, null, false, null, false, cBean.getLongitude(), cBean.getLatitude(), baseSwitch, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        BaseSearchResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<BaseSearchBean> cBeans = body.getData();
                        if(mView != null){
                            mView.setData(cBeans, action);
                        }
                    }
                });
                break;
            }
            case "home_type_small": {//首页小视：----小视频
                // The small-video case requests only the single type code "CT008", while the other
                // feeds request two codes.
                RequestDataManager.queryAllType(currentPage, "CT008", null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, baseSwitchAll, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        BaseSearchResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<BaseSearchBean> cBeanList = body.getData();
                        if(mView != null){
                            mView.setData(cBeanList, action);
                        }
                    }
                });
                break;
            }
            case "home_type_lables": {//首页订阅：----标签
                // videoSynopsis goes in the ninth position here; the category case instead parses
                // it as a number.
                RequestDataManager.queryAllType(currentPage, "CT008,CT003", null, null, null, null, null, null,
                        videoSynopsis, null, null, null, false, null, false, null, null, baseSwitchAll, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) return;
                        BaseSearchResponse body = response.body();
                        if (body == null) return;
                        List<BaseSearchBean> cList = body.getData();
                        if(mView != null){
                            mView.setData(cList, action);
                        }
                    }
                });
                break;
            }
            case "home_type_list": {//首页视频：----推荐
                // The recommended feed pages by recommendCurrent instead of currentPage, and also
                // sends action to the request itself.
                RequestDataManager.getHomeVideos(recommendCurrent, videoIdSynopsis1, action, new OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>>() {
                    @Override
                    public void dataError(Response<BaseResponse<List<BaseSearchBean>>> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseResponse<List<BaseSearchBean>>> response) {
                        if (mView == null) return;

                        // Here a null data list is reported through dataError. The queryAllType
                        // cases instead forward a null list to setData.
                        if (response.body().data == null) {
                            mView.dataError(action);
                        } else {
                            List<BaseSearchBean> cHomeList = response.body().data;
                            mView.setData(cHomeList, action);
                        }
                    }
                });
                break;
            }
            case "home_type_mine": {//首页视频：----个人视频
                // The mine case reads the media id and type from the stored user info rather than
                // from the mediaId/mediaType parameters. It passes true with an explicit list of
                // audit status codes, which the personal case does not.
                UserBean userBean = MyInfoManager.getUserInfo();
                RequestDataManager.queryAllType(currentPage, "CT008,CT003", null, null, null, null, null, null, null, null, StrUtils.setString(userBean.getMediaId()), StrUtils.setString(userBean.getMediaType()), true, "AUDIT-03,AUDIT-02,AUDIT-01,AUDIT-00", false, null, null,baseSwitchAll, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) return;
                        if (response.body().data == null) {
                            mView.dataError(action);
                        } else {
                            List<BaseSearchBean> cMineList = response.body().data;
                            mView.setData(cMineList, action);
                        }
                    }
                });
                break;
            }
            case "home_type_better_hot":{
                if(mView == null){
                    return;
                }
                // The view itself is handed to the request method along with the page number.
                RequestDataManager.loadBetterHotContent(currentPage,mView,
                        new OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>>(){

                    @Override
                    public void dataError(Response<BaseResponse<List<BaseSearchBean>>> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<List<BaseSearchBean>>> response) {
                        // A missing body is ignored silently. A body whose data is null still
                        // reaches setData with a null list.
                        if (mView == null || response.body() == null) return;
                        mView.setData(response.body().getData(), action);
                    }
                });
                break;
            }
            case "home_type_personal":{//个人页---主页,
                // The personal case uses the caller's mediaId and mediaType. It passes false and
                // no audit list, unlike the mine case.
                RequestDataManager.queryAllType(currentPage, "CT008,CT003", null, null, null, null, null, null, null, null, mediaId, mediaType, false, null, false, null, null,baseSwitchAll, new OkGoJsonCallback<BaseSearchResponse>(){
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(action);
                        }
                    }
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) return;

                        if (response.body().data == null) {
                            mView.dataError(action);
                        } else {
                            List<BaseSearchBean> cPersonalList = response.body().data;
                            mView.setData(cPersonalList, action);
                        }
                    }
                });
                break;
            }
        }

    }

    /**
     * Fetches one item by id. It always asks for page 1, with videoId in the eighth position, and
     * reports both success and failure with action code 2.
     */
    public void getVideoDetail(String videoId) {
        if(mView == null){
            return;
        }
        BaseSwitch baseSwitchAll = new BaseSwitch();
        baseSwitchAll.setAllTrue();
        RequestDataManager.queryAllType(1, "CT003,CT008", null, null, null, null, null, videoId, null, null, null, null, false, null, false, null, null, baseSwitchAll,
                new OkGoJsonCallback<BaseSearchResponse>() {

                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if(mView != null){
                            mView.dataError(2);
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        BaseSearchResponse body = response.body();
                        if (body == null) return;
                        List<BaseSearchBean> cList = body.getData();
                        // A null or empty list counts as failure. For example, a body whose data
                        // is an empty list yields dataError(2), never setData. A null body, by
                        // contrast, yields no callback at all.
                        if (mView != null && cList != null && cList.size() > 0) {
                            mView.setData(cList, 2);
                        } else {
                            if(mView != null){
                                mView.dataError(2);
                            }
                        }
                    }
                });
    }
}

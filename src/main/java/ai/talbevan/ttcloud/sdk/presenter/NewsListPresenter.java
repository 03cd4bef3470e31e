/*
 * Loads a channel's news feed for NewsListView and reports articles and banners back through
 * FeedCallBack. getData must run first, since it stores the channel id and order that loadNewsList
 * reads. Order 1 asks the repository for recommended news, order 2 for time-ordered news with
 * paging cursors kept in shared preferences per channel, and any other order only shows a toast.
 */
package ai.talbevan.ttcloud.sdk.presenter;

import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Banner;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.util.TsdSPUtils;
import ai.talbevan.ttcloud.sdk.view.NewsListView;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 频道页面 的  Presenter
 *
 */
public class NewsListPresenter extends BasePresenter<NewsListView> {

    private int mId;
    private int mOrder; // 频道样式：1，推荐；2，时间

    private Config mData;

    public NewsListPresenter(NewsListView view) {
        super(view);
    }

    public void getData(Config data) {
        this.mData = data;
        mId = mData.id;
        mOrder = mData.order;
    }

    public void disLikeArticle(String iid) {
        if (TextUtils.isEmpty(iid)) {
            return;
        }

        Map<String, String> map = HttpParamsManager.getParameters();
        map.put("iid", iid);
        map.put("dt", HttpParamsManager.getValueDt());

        // No callback is given, so the view is not told the outcome.
        mRepository.dislikeArticle(map);
    }

    public void loadNewsList(Config data, int type, int value) {
        Map<String, String> maps = HttpParamsManager.getParameters();
        maps.put("column_id", String.valueOf(mId));

        // Load type 3 is the only one sent without widen=3.
        if (type != 3) {
            maps.put("widen", "3");
        }

        // 推荐
        if (mOrder == 1) {
            if (mView != null) {
                mRepository.getRecNews(data, maps, new FeedCallBack(type));
            }
        } else if (mOrder == 2) { // 最新
            maps.put("ct", "10");
            // Cursor keys include the channel id, so for id 12 they read "pre_refreshcursor12" and
            // "pre_loadmorecursor12"; both default to an empty string.
            String refresh_cursor = (String) TsdSPUtils.get(ContextHolder.getContext(), "pre_refreshcursor" + mId, "");
            String loadmore_cursor = (String) TsdSPUtils.get(ContextHolder.getContext(), "pre_loadmorecursor" + mId, "");

            // Both cursors are sent only when a refresh cursor exists; the load cursor is never
            // sent alone.
            if (!TextUtils.isEmpty(refresh_cursor)) {
                maps.put("refresh_cursor", refresh_cursor);
                maps.put("load_cursor", loadmore_cursor);
            }

            maps.put("action", String.valueOf(type));
            maps.put("alg_group", "time");

            if (mView != null) {
                mRepository.getTimeNews(data, maps, new FeedCallBack(type));
            }
        } else {
            ToastUtil.showShort(ContextHolder.getContext(), "order参数为0：不合法!");
        }


    }

    public class FeedCallBack implements TalbeVanDataSource.LoadNewsCallback {

        private int mLoadType;

        public FeedCallBack(int loadType) {
            mLoadType = loadType;
        }

        @Override
        public void onNewsLoaded(List<Article> articles, List<Banner> bannerDatas) {
            // The load type captured when the request was made is handed back with the articles.
            mView.loadSuccess(articles, mLoadType, false);
            mView.renderBanner(bannerDatas);
        }

        @Override
        public void onDataNotAvailable() {
            // Failures reach the view the same way for every load type.
            mView.showError(null);
        }
    }
}

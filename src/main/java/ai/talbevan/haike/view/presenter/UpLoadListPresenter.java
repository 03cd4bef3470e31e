/*
 * Builds paged queries for the signed-in user's source and returns each result to the view, tagged
 * with the load type the caller asked for. It also fetches a key from the repository to set up the
 * short-video SDK's authorisation.
 */
package ai.talbevan.haike.view.presenter;

import ai.talbevan.haike.view.UpLoadListView;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.SaveUserInfoUtil;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import android.text.TextUtils;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;

import java.util.List;
import java.util.Map;

/**
 * Loads the current user's videos and sets up the short-video SDK key. Results and failures go
 * back to UpLoadListView.
 */
public class UpLoadListPresenter extends BasePresenter<UpLoadListView>{


    public UpLoadListPresenter(UpLoadListView view) {
        super(view);
    }

    /**
     * The type is not sent to the server. It is only echoed back, so getMyVideo(LOAD_MORE, 2)
     * sends st=2 and then calls loadSuccess(articles, LOAD_MORE) or loadFail(LOAD_MORE).
     */
    public void getMyVideo(final int type, int pageNum) {
        Map<String, String> params = HttpParamsManager.getParameters();
        params.put("source_id", SaveUserInfoUtil.newInstance().getSourceId());
        params.put("st", String.valueOf(pageNum));
        params.put("status", "[1,5]");
        mRepository.getNewsBySource(params, new TalbeVanDataSource.LoadNewsBySourceIdCallback() {
            @Override
            public void onNewsBySourceId(List<Article> articles) {
                mView.loadSuccess(articles, type);
            }

            @Override
            public void onFail() {
                mView.loadFail(type);
            }
        });
    }

    public void checkAuth() {
        //设置密钥，用户鉴权
        mRepository.getKs3Key(new TalbeVanDataSource.Ks3KeyCallback() {
            @Override
            public void onSuccess(String key) {

                // A null or empty key leaves the SDK's auth info unchanged. A failed key fetch is
                // not reported to the view.
                if (!TextUtils.isEmpty(key)) {
                    //设置密钥
                    AuthInfoManager.getInstance().setAuthInfo(key);

                    AuthInfoManager.getInstance().checkAuth();
                    AuthInfoManager.getInstance().getAuthState();
                }
            }
        });
    }
}

/*
 * Shows a news article's like count and lets the user like it once. initData resolves the
 * repository and reads the Article from the intent extra "extra_data", marking it liked when the
 * repository already has its iid recorded. initListener then renders the article through showData,
 * which needs both the views bound in initView and the article set in initData. A tap on ll_up
 * runs upArticle, which flips isUp and updates the screen before it sends the request. Subclasses
 * supply the layout.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.SendEventUtil;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;
import ai.talbevan.ttcloud.sdk.view.widget.GoodView;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public abstract class NewsDetailBaseActivity extends BaseActivity {
    private ImageView iv_up;
    private TextView tv_up_num;
    private GoodView mGoodView;
    private TalbeVanRepository mRepository;
    protected Article mArticle;
    /**
     * Layout id handed out by provideContentViewId; the layout must contain iv_up, tv_up_num and
     * ll_up, because initView looks each of them up.
     */
    protected abstract int getViewContentViewId();

    @Override
    protected int provideContentViewId() {
        return getViewContentViewId();
    }

    @Override
    public void initView() {
        super.initView();
        mGoodView = new GoodView(getCurrentActivity());
        iv_up = (ImageView)findViewById(R.id.iv_up);
        tv_up_num = (TextView) findViewById(R.id.tv_up_num);
        // The whole ll_up container takes the tap, not just the icon.
        findViewById(R.id.ll_up).setOnClickListener(view->{
            upArticle();
        });
    }


    /**
     * Tapping an article that is already liked only shows a toast, so the count is raised at most
     * once while isUp stays true.
     */
    public void upArticle(){
        if (mArticle.isUp){
            ToastUtil.showShort(ContextHolder.getContext(),"您已赞!");
            return;
        }
        String iid = mArticle.iid;
        // isUp is set and the views are changed before the request goes out, so the like appears
        // without waiting for a reply.
        mArticle.isUp = true;
        upArticleSucce(mArticle);
        // The request carries the shared parameter set from HttpParamsManager plus "dt" (a
        // timestamp) and "iid".
        Map<String,String> map = HttpParamsManager.getParameters();
        map.put("dt", TimeUtil.getTimestamp());
        map.put("iid", iid);
        mRepository.upArticle(map, new TalbeVanDataSource.upArticleCallback() {
            @Override
            public void onLikeArticleLoaded(boolean isUp) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(),TalbeVanLocalDataSource.getInstance());

        Intent intent = getIntent();
        if (intent!=null&&intent.hasExtra("extra_data")){
            mArticle = (Article) intent.getSerializableExtra("extra_data");
        }
        // A like recorded earlier for this iid overrides whatever isUp arrived in the extra, so a
        // reopened article still shows as liked.
        if (mRepository.isUpArticle(mArticle.iid))
            mArticle.isUp = true;

    }

    @Override
    public void initListener() {
        super.initListener();
        showData(mArticle);

    }
    protected void share(){
        SendEventUtil.sendOnClickShare(getCurrentActivity(), mArticle);
    }

    /**
     * The label shows up_count + 1 rather than a new count read back, and up_count itself is left
     * unchanged; for example 4 displays "5". The icon is then swapped and GoodView plays its
     * animation over iv_up.
     */
    public void upArticleSucce(Article article) {
        // 点赞成功后，控件设置动作
        int likeNum = article.up_count;
        likeNum = likeNum+1;
        tv_up_num.setText(String.valueOf(likeNum));
        iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        mGoodView.setImage(getResources().getDrawable(R.drawable.tsd_read_news_down_16dp));
        mGoodView.show(iv_up);
    }


    /**
     * Three cases: up_count 7 shows "7"; 0 with isUp shows "1"; 0 without a like, or a negative
     * count, shows "赞". The icon is only ever set to the liked image here, never reset.
     */
    public void showData(Article article) {
        int likeNum = article.up_count;
        if (likeNum > 0) {
            tv_up_num.setText(String.valueOf(likeNum));
        } else if (likeNum == 0 && article.isUp) {
            tv_up_num.setText(String.valueOf(1));
        } else {
            tv_up_num.setText("赞" );
        }

        if (article.isUp) {
            iv_up.setImageResource(R.drawable.tsd_read_news_down_16dp);
        }

    }
}

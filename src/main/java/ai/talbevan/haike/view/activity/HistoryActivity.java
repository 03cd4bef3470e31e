/*
 * Shows articles fetched through the SDK repository's collect-news call and opens a tapped one in
 * the SDK's VideoActivity. onCreate wires the back button and a vertical RecyclerView with a
 * NewsAdapter and its item click listener. It then obtains the repository singleton, and only
 * after that calls loadHistory, which needs mRepository. The load callback fills the adapter or
 * shows a toast, and it is ignored once the activity is finishing.
 */
package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.activity.VideoActivity;
import ai.talbevan.ttcloud.sdk.view.adapter.NewsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Descrbe:海看-历史。Lists the articles the user has kept (the collect list of the news SDK) and
 * opens one in the video player when tapped.
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate; the load callback replaces its items through firstLoad.
     */
    private NewsAdapter mAdapter;
    /**
     * A singleton built from the remote and local SDK sources; it must be set before loadHistory
     * runs.
     */
    private TalbeVanRepository mRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_history);
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
        findViewById(R.id.ib_back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only Article items are opened; anything else the adapter holds at that position
                // is ignored.
                Object item = adapter.getItem(position);
                if (item instanceof Article) {
                    openArticle((Article) item);
                }
            }
        });

        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
        loadHistory();
    }

    /**
     * Sends the logged-in user's uid and sign when there is one, so the server returns that
     * user's list.
     */
    private void loadHistory() {
        // Starts from the SDK's common request parameters; when no user is stored, the request
        // goes out without uid and sign.
        Map<String, String> params = HttpParamsManager.getParameters();
        User user = mRepository.getUserInfo();
        if (user != null) {
            params.put(HttpParamsManager.KEY_UID, String.valueOf(user.getUid()));
            params.put(HttpParamsManager.KEY_SIGN, String.valueOf(user.getSign()));
        }
        mRepository.getCollectNews(params, new TalbeVanDataSource.GetCollectArticleCallback() {
            @Override
            public void onNewsLoaded(List<Article> articles) {
                // The reply may arrive after the user has left; a finishing activity skips both
                // the adapter update and the toast.
                if (isFinishing()) {
                    return;
                }
                mAdapter.firstLoad(articles);
                // An empty list is still passed to firstLoad, and the toast explains the blank
                // screen.
                if (articles.isEmpty()) {
                    ToastUtil.showShort(HistoryActivity.this, "暂无记录");
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (!isFinishing()) {
                    ToastUtil.showShort(HistoryActivity.this, "加载失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Same extras as the upload list uses to open the player.
     */
    private void openArticle(Article article) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("extra_view_url", article.view_url);
        // String.valueOf turns a null source_url into the text "null" rather than a null extra.
        intent.putExtra("extra_video_url", String.valueOf(article.source_url));
        // The Article is passed whole, so it must be Serializable or Parcelable for putExtra to
        // accept it.
        intent.putExtra("extra_data", article);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}

/*
 * Hosts SecondCommentFragment for one comment of an article, both read from the launching intent's
 * "extra_data_comment" and "extra_data_article" extras. The fragment is added only on a fresh
 * start, because after recreation the fragment manager restores it. finish plays a slide-out that
 * matches the bottom slide-in used when the list screen opens this activity.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Comment;
import ai.talbevan.ttcloud.sdk.view.fragment.SecondCommentFragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

public class SecondCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always uses the default theme, whatever theme is stored elsewhere.
        setTheme(R.style.tsd_theme_default);
        setContentView(R.layout.tsd_activity_second_comment);
        StatusBarUtil.setColorForSwipeBack(this,getResources().getColor(R.color.tsd_color_00000000),0);
        Intent intent = getIntent();
        Comment mComment = (Comment)intent.getSerializableExtra("extra_data_comment");
        Article mArticle = (Article)intent.getSerializableExtra("extra_data_article");

        // Adding only on a fresh start avoids a second copy after recreation, since the manager
        // re-adds the saved fragment.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_container, SecondCommentFragment.newInstance(mArticle,mComment));
        }
    }
    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        // commit schedules the transaction, so the fragment attaches on the main thread shortly
        // after, not within this call.
        transaction.commit();
    }

    /**
     * Every finish, including the back key, which finishes the activity, plays the bottom
     * slide-out with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        //设置finish动画
        overridePendingTransition(0, R.anim.tsd_comment_bottom_out);
    }
}

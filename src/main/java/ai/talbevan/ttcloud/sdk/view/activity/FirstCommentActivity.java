/*
 * Hosts a comment list for one article. onCreate reads the Article passed in the launching Intent
 * and places a FirstCommentFragment built from it in the fragment container. The ReadNewsView
 * methods do nothing here, and the back button finishes the activity.
 */
package ai.talbevan.ttcloud.sdk.view.activity;

import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.api.ReadNewsView;
import ai.talbevan.ttcloud.sdk.R;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.view.fragment.FirstCommentFragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

/**
 * 神评界面
 */

public class FirstCommentActivity extends AppCompatActivity implements View.OnClickListener,ReadNewsView {

    private Article mArticle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses its
        // attributes.
        setTheme(R.style.tsd_theme_default);
        setContentView(R.layout.tsd_activity_comment_list);
        // Colors the status bar for a swipe-back layout with the tsd_color_00000000 resource at
        // alpha 0.
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_00000000), 0);
        findViewById(R.id.ib_back).setOnClickListener(this);
        // mArticle must be read before the fragment is created, because newInstance receives it;
        // it is null if the Intent lacks the extra.
        getData();
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.fragmentContainer, FirstCommentFragment.newInstance(mArticle));
        }
    }

    private void getData() {
        Intent intent = getIntent();
        mArticle = (Article) intent.getSerializableExtra("extra_data_article");
    }

    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, fragment);
        fragmentTransaction.commit();
    }
    
    /**
     * The ReadNewsView overrides from here on do nothing on this screen.
     */
    @Override
    public void hideLikeView() {

    }

    @Override
    public void hideComment() {
        
    }

    @Override
    public void setLikeImageRes(int like, int liked) {

    }

    @Override
    public void hideRightView() {

    }

    @Override
    public void hideCollectView() {

    }

    @Override
    public void hideShareView() {

    }

    @Override
    public void hideCommentFunction() {

    }

    @Override
    public void hideMoreView() {

    }

    @Override
    public void setShareImageRes(int resId) {

    }

    @Override
    public void setToolBarNavigationIcon(int resId) {

    }

    @Override
    public void setToolBarInflateMenu(int resId) {

    }

    @Override
    public void setToolBarBackgroundColor(int resId) {

    }

    @Override
    public void setToolBarBackgroundResource(int resId) {

    }

    @Override
    public void setToolBarTitleColor(int color) {

    }

    @Override
    public void onClick(View view) {
        // Only the ib_back button is wired to this listener, and it closes the screen.
        if (view.getId() == R.id.ib_back){
            this.finish();
        }
    }
}

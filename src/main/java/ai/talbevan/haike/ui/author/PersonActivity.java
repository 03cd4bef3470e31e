/*
 * Author profile screen that hosts a PersonalFragment in fragment_container. It copies the media
 * id, pgc id, media type and the video-or-commodity target from the launching Intent into public
 * fields, and passes itself to the fragment when creating it. It has no presenter of its own.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

public class PersonActivity extends BaseActivity {
    /**
     * Intent extra keys that initView reads; callers starting this activity must use these names.
     */
    public static final String MEDIA_ID = "media_id";
    public static final String PGC_ID = "pgc_id";
    public static final String MEDIA_TYPE = "media_type";
    public static final String AUTHOR_VIDEO_COMMODITY = "toVideoOrCommodity";
    public static final String AUTHOR_VIDEO ="toVideo";
    public static final String AUTHOR_COMMODITY = "toCommodity";
    @BindView(R.id.fragment_container)
    RelativeLayout rl_container;

    private PersonalFragment personalFragment;

    /**
     * Public, and refilled from the Intent on every initView, including after recreation.
     */
    public String mediaId;
    public String pgcId;
    public String mediaType;
    public String toVideoOrCommodity;


    @Override
    protected int getRootView() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mediaId = getIntent().getStringExtra(MEDIA_ID);
        pgcId = getIntent().getStringExtra(PGC_ID);
        mediaType = getIntent().getStringExtra(MEDIA_TYPE);
        toVideoOrCommodity = getIntent().getStringExtra(AUTHOR_VIDEO_COMMODITY);
        // On first creation the fragment is added. After recreation the fragment manager has
        // already restored it, so it is only looked up again; adding it here would stack a second
        // copy in the container.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            personalFragment = (PersonalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: this screen has no presenter.
        return null;
    }



    private void initFragment() {
        personalFragment = PersonalFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, personalFragment).commit();
    }
}

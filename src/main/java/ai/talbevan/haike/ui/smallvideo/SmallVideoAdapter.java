/*
 * Feeds half-screen-wide small-video cards from a caller-owned list of BaseSearchBean.
 * onBindViewHolder hands each item and its position to the holder's setData, which sizes the cover
 * by the first video's aspect ratio, loads a cover with Glide and fills author, play count and
 * title. Taps on cover, avatar or name all reach onClickView, throttled by the adapter-wide
 * isFastClick timestamp: cover taps go to the listener from setOnItemClick, avatar and name taps
 * open the author's page. The list is shared by reference, so its owner must notify the adapter
 * after each change.
 */
package ai.talbevan.haike.ui.smallvideo;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.CircleImageView;
import ai.talbevan.haike.widget.RoundAngleImageView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallVideoViewHolder> {

    private Context context;
    /**
     * Held by reference, so getItemCount and onBindViewHolder always read the owner's current
     * contents.
     */
    private List<BaseSearchBean> lists;
    /**
     * Shared by every holder, so a tap on one card also blocks taps on any other card for the next
     * second.
     */
    private long lastClickTime;
    private final int MIN_DELAY_TIME = 1000;// 点击间隔时间

    public SmallVideoAdapter(Context context, List<BaseSearchBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor received null.
        if (context == null) {
            context = parent.getContext();
        }

        return new SmallVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_smallvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(SmallVideoViewHolder holder, int position) {
        holder.setData(lists.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    /**
     * Returns true when less than MIN_DELAY_TIME ms have passed since the previous call, and
     * updates the timestamp even for rejected calls. Taps at 0, 600 and 1200 ms: the first passes,
     * 600 is rejected (600 < 1000), and 1200 is rejected too, because it is measured from 600, not
     * 0.
     */
    private boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields are set by setData and read later by onClickView.
         */
        private BaseSearchBean smallVideoBean;
        private int position;

        @BindView(R.id.roundAngleImageView)
        RoundAngleImageView imageView;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_play_count)
        TextView playCount;
        @BindView(R.id.ci_photo)
        CircleImageView photo;
        @BindView(R.id.tv_name)
        TextView name;

        /**
         * Last ratio applied to the cover height; it starts at 0 and setData's ratio is at least
         * 1, so the first bind always sets the height.
         */
        private float scale;

        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.roundAngleImageView, R.id.ci_photo, R.id.tv_name})
        void onClickView(View view) {
            if (SmallVideoAdapter.this.isFastClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.ci_photo:
                case R.id.tv_name:
                    UserBean userBean = MyInfoManager.getUserInfo();
                    // Nothing happens when the card's media type and the id chosen by
                    // UIUtils.getMediaOrPgcId match the signed-in user; otherwise the author's
                    // page opens.
                    if (userBean != null && userBean.getMediaType().equals(smallVideoBean.getMediaType()) && userBean.getMediaId().equals(UIUtils.getMediaOrPgcId(smallVideoBean))) {

                    } else {
                        JumpUtils.intoPersonPage(context, smallVideoBean, smallVideoBean.getMediaId(), smallVideoBean.getPgcId(), smallVideoBean.getMediaType());
                    }
                    break;
                case R.id.roundAngleImageView:
                    // Passes the bound position, autoboxed to Integer, which the fragment's
                    // listener checks for; setOnItemClick must have been called before any cover
                    // tap.
                    iAdapterListener.onClick(position, view);
                    break;
                default:
                    break;
            }
        }

        void setData(BaseSearchBean smallVideoBean, int position) {
            this.smallVideoBean = smallVideoBean;
            this.position = position;

            List<BaseSearchBean.VideoBean> videoBeans = smallVideoBean.getVideo();

            float scale = 1;
            // Cards without video entries stay square (scale 1), as do those without a size; the
            // cover, author, plays and title are bound for every card.
            if (videoBeans != null && videoBeans.size() != 0) {

                // Only the first video entry decides the card's proportions.
                BaseSearchBean.VideoBean videoBean = videoBeans.get(0);
                if (!StrUtils.isNotNull(videoBean.getHeight()) || !StrUtils.isNotNull(videoBean.getWidth())) {

                } else {
                    // Height 1280 and width 720 give 1.78; height 720 and width 1280 give 0.56,
                    // which is raised to 1 below.
                    Float mSc = Float.parseFloat(videoBean.getHeight()) / Float.parseFloat(videoBean.getWidth());
                    //如果前台宽度是1，后台是宽>高，为了让它不小于1
                    if (mSc < 1) {
                        mSc = 1f;
                    }
                    scale = mSc;
                }
            }
            // Layout params change only when a recycled holder gets a different ratio, avoiding a
            // relayout for same-shaped cards.
            if (this.scale != scale) {
                this.scale = scale;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Height is the ratio times half of (screen width − 24dp). On a 1080px screen at
                // density 3, 24dp is 72px, so (1080 − 72) / 2 = 504 and a 1.78 ratio gives 896px
                // after truncation.
                layoutParams.height = (int) (this.scale * ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24)) / 2f));
                imageView.setLayoutParams(layoutParams);
            }

            List<String> covers = smallVideoBean.getCover();
            if (covers != null && covers.size() > 0) {
                // Picks the third cover when there are three or more, the second when exactly two,
                // the first when one, and the default drawable when there are none.
                if (covers.size() > 2) {
                    Glide.with(context).load(covers.get(2)).into(imageView);
                } else if (covers.size() == 2) {
                    Glide.with(context).load(covers.get(1)).into(imageView);
                } else {
                    Glide.with(context).load(covers.get(0)).into(imageView);
                }
            } else {
                Glide.with(context).load(R.drawable.ic_default_image).into(imageView);
            }


            StrUtils.setMediaAndVIP(context, smallVideoBean, name, photo);
            playCount.setText(StrUtils.setNumString(smallVideoBean.getPlayCount()));
            title.setText(StrUtils.setString(smallVideoBean.getTitle()));
        }
    }

    private IAdapterListener iAdapterListener;

    /**
     * Replaces any earlier listener; the cover tap calls whichever one is set at tap time.
     */
    public void setOnItemClick(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
    }

}

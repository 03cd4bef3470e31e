/*
 * Binds followed-account rows and a friends header for a BaseMultiItemQuickAdapter, which picks
 * each item's layout from its item type. A mode set through setVisibleFollow (follow, friends or
 * contacts) decides which row views show and how the relation button is filled, and setKeyWord
 * turns on highlighting of the keyword in names. Clicks on the relation, invite and contacts-entry
 * views are registered as child clicks for the owning screen to handle.
 */
package ai.talbevan.haike.ui.myfollow;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFollowAdapter extends BaseMultiItemQuickAdapter<SearchHaikeHaoBean, BaseViewHolder> {

    /**
     * One of IS_FOLLOW, IS_FRIENDS or IS_CONTACS; any other value, including the initial 0, skips
     * the mode-specific setup but still binds the shared fields below.
     */
    private int visibleType;

    public static final int IS_FOLLOW = 10001;
    public static final int IS_FRIENDS = 10002;
    public static final int IS_CONTACS  = 10003;

    private String keyWord;

    public MyFollowAdapter(List<SearchHaikeHaoBean> data) {
        super(data);
        // Items report one of these two types and get the matching layout.
        addItemType(BaseDataBean.TYPE_FRIENDS, R.layout.item_header_frenids);
        addItemType(BaseDataBean.TYPE_FOLLOW, R.layout.item_my_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHaikeHaoBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_FOLLOW:
                switch (visibleType) {
                    // Contacts mode shows the mobile number and hides the counts and the
                    // remove-blacklist view; follow type "17" shows the invite view in place of
                    // the relation button.
                    case IS_CONTACS:
                        helper.setGone(R.id.tv_mobile, true);
                        helper.setGone(R.id.tv_remove_blackname, false);
                        helper.setGone(R.id.lins_num, false);
                        if ("17".equals(item.getFollowType())) {
                            helper.setGone(R.id.tv_invit, true);
                            helper.setGone(R.id.rl_attation, false);
                        } else {
                            helper.setGone(R.id.tv_invit, false);
                            helper.setGone(R.id.rl_attation, true);
                            // getFollowType must be an integer string here, since Integer.parseInt
                            // throws otherwise; getAttation receives the container and the button
                            // and returns the button text.
                            helper.setText(R.id.iv_follow_relation, UIUtils.getAttation(mContext,
                                    (RelativeLayout) helper.getView(R.id.rl_attation),
                                    (TextView) helper.getView(R.id.iv_follow_relation),
                                    Integer.parseInt(item.getFollowType()),
                                    item.getMediaId(),
                                    item.getMediaId(),
                                    item.getMediaType()));
                        }
                        break;
                    case IS_FOLLOW:
                        // 关注
                        helper.setGone(R.id.lins_num, true);
                        helper.setGone(R.id.rl_attation, true);
                        helper.setGone(R.id.tv_mobile, false);
                        helper.setGone(R.id.tv_invit, false);
                        helper.setGone(R.id.tv_remove_blackname, false);
                        helper.setText(R.id.iv_follow_relation,
                                UIUtils.getAttation(mContext, (RelativeLayout) helper.getView(R.id.rl_attation),
                                        (TextView) helper.getView(R.id.iv_follow_relation), Integer.parseInt(item.getFollowType()),
                                        item.getMediaId(), item.getMediaId(), item.getMediaType()));
                        break;
                    // Friends mode binds exactly the same views as follow mode.
                    case IS_FRIENDS:
                        helper.setGone(R.id.lins_num, true);
                        helper.setGone(R.id.rl_attation, true);
                        helper.setGone(R.id.tv_remove_blackname, false);
                        helper.setGone(R.id.tv_mobile, false);
                        helper.setGone(R.id.tv_invit, false);
                        helper.setText(R.id.iv_follow_relation, UIUtils.getAttation(mContext, (RelativeLayout) helper.getView(R.id.rl_attation),
                                (TextView) helper.getView(R.id.iv_follow_relation),
                                Integer.parseInt(item.getFollowType()), item.getMediaId(),item.getMediaId(), item.getMediaType()));
                        break;

                }
                // Fields from here on are bound in every mode.
                GlideUtils.loadRound(mContext, item.getIcon(), (ImageView) helper.getView(R.id.riv_follow));
                // The identification type passes through StrUtils.setZeroString before parsing,
                // and the resulting number selects the avatar badge through getAuthorTag.
                helper.setImageResource(R.id.iv_avatar_tag, UIUtils.getAuthorTag(Integer.valueOf(Integer.parseInt(StrUtils.setZeroString(item.getIdentificationType())))));
                // Highlighting needs a non-null name and keyword and a name that contains the
                // keyword.
                if (item.getName() != null&& keyWord!=null && item.getName().contains(keyWord)) {
                    helper.setText(R.id.tv_follow_name, StrUtils.setTextChange(item.getName(),
                            "#FC5154","16",keyWord));
                } else {
                    helper.setText(R.id.tv_follow_name, StrUtils.setString(item.getName()));
                }
                helper.setText(R.id.tv_mobile, StrUtils.setString(item.getMobile()));
                // Counts are turned into text and then formatted through setNumString.
                helper.setText(R.id.tv_video_count,"视频 "+StrUtils.setNumString(item.getAllVideoCount()+""));
                helper.setText(R.id.tv_fans_count,"粉丝 "+StrUtils.setNumString(item.getBeFollowedCount()+""));
                // Registered child clicks reach the listener set with setOnItemChildClickListener;
                // MyFollowActivity acts only on the relation button.
                helper.addOnClickListener(R.id.iv_follow_relation);
                helper.addOnClickListener(R.id.tv_invit);
                break;
            case BaseDataBean.TYPE_FRIENDS:
                // The header row only registers its contacts entry for child clicks.
                helper.addOnClickListener(R.id.rl_jump_contacs);
                break;
        }
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their views until rebound.
     */
    public void setVisibleFollow(int type) {
        this.visibleType = type;
    }

    /**
     * Read at bind time; MyFollowActivity sets it on each successful load, before the new rows are
     * added.
     */
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }

}

package ai.talbevan.haike.ui.fans;

import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.ui.myfollow.MyFollowAdapter;

import java.util.List;

/**
 * Fan rows: the same person rows as the follow list (avatar, name, video and fan counts, and the
 * follow button showing the relation), whose clicks on iv_follow_relation reach the activity.
 */
public class FansAdapter extends MyFollowAdapter {

    public FansAdapter(List<SearchHaikeHaoBean> data) {
        super(data);
        setVisibleFollow(IS_FOLLOW);
    }
}

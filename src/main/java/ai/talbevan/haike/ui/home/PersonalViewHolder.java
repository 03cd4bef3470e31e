/*
 * Holds the home-feed row that lists followed accounts horizontally next to a "more" button. The
 * constructor binds the views, gives the list a horizontal WrapContentLinearLayoutManager and
 * creates a PersonalAdapter over the supplied list. addData and refreshData forward to that
 * adapter's append and replace methods, so the null and empty handling there applies here too.
 * Tapping "more" starts MyFollowActivity for the logged-in user's media id and type from
 * MyInfoManager.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.myfollow.MyFollowActivity;
import ai.talbevan.haike.widget.HoScrollRecyclerView;
import ai.talbevan.haike.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class PersonalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rlv_person)
    HoScrollRecyclerView rlvPerson;
    /**
     * Created once in the constructor, so addData and refreshData always reach the adapter that is
     * attached to rlvPerson.
     */
    private PersonalAdapter adapter;
    private Context context;
    @BindView(R.id.iv_person_more)
    ImageView more;

    /**
     * followBeans becomes the adapter's backing list and is changed in place by later addData and
     * refreshData calls.
     */
    PersonalViewHolder(View itemView, Context c, List<SearchHaikeHaoBean> followBeans) {
        super(itemView);
        this.context = c;
        // Binding must run first because the next lines use rlvPerson, which it assigns.
        ButterKnife.bind(this, itemView);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(c);
        //设置为LinearLayoutManager的水平方向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvPerson.setLayoutManager(linearLayoutManager);
        rlvPerson.setTouch(true);
        adapter = new PersonalAdapter(context, followBeans);
        rlvPerson.setAdapter(adapter);
    }

    @OnClick(R.id.iv_person_more)
    public void click(View view) {
        if(view.getId() == R.id.iv_person_more){
            // The extras pass the current user's media id and type under the keys follow_media_id
            // and follow_media_type.
            Intent intent = new Intent(context, MyFollowActivity.class);
            intent.putExtra("follow_media_id", MyInfoManager.getUserInfo().getMediaId());
            intent.putExtra("follow_media_type", MyInfoManager.getUserInfo().getMediaType());
            context.startActivity(intent);
        }
    }

    void addData(List<SearchHaikeHaoBean> attention){
        adapter.setFollowAttention(attention);
    }

    void refreshData(List<SearchHaikeHaoBean> attention){
        adapter.refreshFollowAttention(attention);
    }
}

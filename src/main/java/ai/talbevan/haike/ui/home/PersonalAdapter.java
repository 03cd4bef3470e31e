/*
 * Shows followed accounts in a horizontal RecyclerView, where each item has a name, a round avatar
 * and a tap that opens that account's page. The adapter keeps the very list object its creator
 * passes and changes it in place. setFollowAttention appends to it and refreshFollowAttention
 * replaces its contents. Both skip null or empty input and redraw every item. While binding, the
 * holder that shows the last item gets 30dp of extra right margin, and the holder's changeSize
 * flag lets that margin be taken back when the holder is reused for another position.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.JumpUtils;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.widget.CircleImageView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.PersonalViewHolder> {

    /**
     * This is the caller's list reference, so the caller's list sees every change the adapter
     * makes to it.
     */
    private List<SearchHaikeHaoBean> attention;
    private Context context;

    PersonalAdapter(Context context, List<SearchHaikeHaoBean> followBeans){
        this.context = context;
        this.attention = followBeans;
    }

    /**
     * Null or empty input leaves the current items and the display untouched.
     */
    void setFollowAttention(List<SearchHaikeHaoBean> attention){
        if( attention!=null&&attention.size()>0){
            this.attention.addAll(attention);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared only when replacement data is present, so a refresh with no results
     * keeps the old items on screen.
     */
    void refreshFollowAttention(List<SearchHaikeHaoBean> attention){
        if( attention!=null&&attention.size()>0){
            this.attention.clear();
            this.attention.addAll(attention);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public PersonalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PersonalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attention_personal_item, viewGroup ,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalViewHolder personalViewHolder, int i) {

        personalViewHolder.setData(attention.get(i));
        // Example with 5 items: the holder bound to position 4 gains the margin and sets
        // changeSize. If that holder is later rebound to position 1, the else branch subtracts the
        // margin again. The flag stops the margin from stacking when the last item is bound more
        // than once.
        if(i == attention.size() - 1){
            if(!personalViewHolder.changeSize){
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) personalViewHolder.itemView.getLayoutParams();
                layoutParams.rightMargin += ScreenUtils.dp2px(context, 30);
                personalViewHolder.itemView.setLayoutParams(layoutParams);
                personalViewHolder.changeSize = true;
            }
        }else {
            if(personalViewHolder.changeSize){
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) personalViewHolder.itemView.getLayoutParams();
                layoutParams.rightMargin -= ScreenUtils.dp2px(context, 30);
                personalViewHolder.itemView.setLayoutParams(layoutParams);
                personalViewHolder.changeSize = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of failing.
        return attention!=null?attention.size():0;
    }

    class PersonalViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.view_tip)
        View viewTip;
        @BindView(R.id.ci_photo)
        CircleImageView ciPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * Holds the same view that the superclass's itemView holds.
         */
        View itemView;
        SearchHaikeHaoBean myFollowBean;
        /**
         * True only while this holder's layout params carry the extra last-item margin.
         */
        boolean changeSize;

        PersonalViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps the bean so the click handler can read its media id and type later.
         */
        void setData(SearchHaikeHaoBean myFollowBean) {
            this.myFollowBean = myFollowBean;
            tvName.setText(myFollowBean.getName());
            GlideUtils.loadRound(context, myFollowBean.getIcon(), ciPhoto);

        }

        @OnClick(R.id.framelayout_top)
        void onClickView(View v) {
            if (v.getId() == R.id.framelayout_top) {
                JumpUtils.intoPersonPage(context,myFollowBean.getMediaId(), myFollowBean.getMediaId(), myFollowBean.getMediaType());
            }
        }
    }
}

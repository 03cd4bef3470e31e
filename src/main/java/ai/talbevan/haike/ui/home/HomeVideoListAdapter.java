/*
 * Adapts a list of video items to a RecyclerView, optionally with a header row of followed
 * accounts at position 0. The constructor used decides the mode: only the one taking follow beans
 * turns the header on, and then every list index is shifted by one. The adapter keeps the last
 * holders it created, so callers can push follow-list updates and play counts into them.
 */
package ai.talbevan.haike.ui.home;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import java.util.List;

public class HomeVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean firstAutoPlay;//自动播放

    private Context context;
    private List<BaseSearchBean> homeVideoBeanList;
    private FragmentManager manager;
    private VideoItemClickListener listener;
    private PlayListner playListner;
    /**
     * Most recently created holder of each kind; each onCreateViewHolder overwrites it, so it
     * refers to a single holder, not to every row.
     */
    private DynamicViewHolder dynamicViewHolder;
    private PersonalViewHolder personalViewHolder;
    /**
     * Set only by the third constructor; false means every row is a dynamic item.
     */
    private boolean showPersonal;
    private final int TYPE_PERSON = 10;
    private final int TYPE_DYNAMIC = 11;
    private List<SearchHaikeHaoBean> followBeans;
    private HomeView homeView;

    public interface PlayListner {
        void startPlay(JzvdStd jz, BaseSearchBean bean,int position);
    }

    public interface VideoItemClickListener {
        void onVideoItemClick(int position);

    }


    /**
     * Feed mode that passes homeView into each dynamic holder; firstAutoPlay stays false.
     */
    public HomeVideoListAdapter(Context context, FragmentManager manager, List<BaseSearchBean> homeVideoBeanList,HomeView homeView) {
        this.context = context;
        this.manager = manager;
        this.homeVideoBeanList = homeVideoBeanList;
        this.homeView = homeView;
    }

    /**
     * Feed mode without a HomeView, so dynamic holders receive null for it.
     */
    public HomeVideoListAdapter(Context context, FragmentManager manager, List<BaseSearchBean> homeVideoBeanList, boolean firstAutoPlay) {
        this.context = context;
        this.manager = manager;
        this.homeVideoBeanList = homeVideoBeanList;
        this.firstAutoPlay = firstAutoPlay;
    }

    /**
     * Header mode: beans feed the personal row, which occupies position 0.
     */
    public HomeVideoListAdapter(Context context, List<BaseSearchBean> homeVideoBeanList, List<SearchHaikeHaoBean> beans, FragmentManager manager, boolean firstAutoPlay) {
        this.context = context;
        this.manager = manager;
        this.homeVideoBeanList = homeVideoBeanList;
        this.firstAutoPlay = firstAutoPlay;
        this.followBeans = beans;
        showPersonal = true;
    }

    @Override
    public int getItemViewType(int position) {
        // In header mode only position 0 is TYPE_PERSON; otherwise every position is TYPE_DYNAMIC.
        return showPersonal ? position == 0 ? TYPE_PERSON : TYPE_DYNAMIC : TYPE_DYNAMIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PERSON) {
            personalViewHolder = new PersonalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attention_personal, parent, false), context, followBeans);
            return personalViewHolder;
        } else {
            dynamicViewHolder = new DynamicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attention_dynamic, parent, false), context, manager, firstAutoPlay,homeView);
            return dynamicViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showPersonal) {
            // Position 0 binds nothing here, since the personal holder got its list when it was
            // created. Other rows map to position - 1: with three videos, position 2 shows index
            // 1. listener and playListner are read at bind time, so setting them later only
            // affects rows bound afterward.
            if (position != 0) {
                ((DynamicViewHolder) holder).setData(homeVideoBeanList.get(position - 1), position - 1, listener, playListner);
            }
        } else {
            ((DynamicViewHolder) holder).setData(homeVideoBeanList.get(position), position, listener, playListner);
        }


    }

    @Override
    public int getItemCount() {
        if (showPersonal) {
            // Counts the header row: a null list gives 1 in header mode and 0 otherwise.
            return null != homeVideoBeanList ? homeVideoBeanList.size() + 1 : 1;
        } else {
            return null != homeVideoBeanList ? homeVideoBeanList.size() : 0;
        }
    }

    public void addPersonList(List<SearchHaikeHaoBean> list) {
        // Does nothing until the header holder has been created.
        if (null != personalViewHolder)
            personalViewHolder.addData(list);
    }

    public void refreshPersonList(List<SearchHaikeHaoBean> list) {
        if (null != personalViewHolder)
            personalViewHolder.refreshData(list);
    }


    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }

    public void setPlayTimes(int tag) {
        // Goes only to the most recently created dynamic holder.
        dynamicViewHolder.setPlayTimes(tag);
    }


    public void setVideoItemClickListener(VideoItemClickListener listener) {
        this.listener = listener;
    }

}

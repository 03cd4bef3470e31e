/*
 * Base RecyclerView adapter for the news and circle lists. Subclasses supply the backing list, the
 * item at a position, the count and the view type. This class maps each view type to a holder and
 * binds it through holder.setData. Each holder receives this adapter, so it can reach shared
 * pieces such as the ContentServiceBusiness, the divider rules and intoDetailPage. remove and
 * notify edit the list that getWrapContent returns in place and then notify RecyclerView, so
 * subclasses must return their live list.
 */
package ai.talbevan.haike.baseadapter;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.event.TransitIntent;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.ui.circle.NewsInfoAdapter;
import ai.talbevan.haike.ui.circle.commonfragment.BaseAllCircleAdapter;
import ai.talbevan.haike.ui.circle.commonfragment.BaseCircleAdapter;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.ListIterator;

public abstract class BaseViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Created in the constructor and handed to holders through getBusiness.
     */
    private ContentServiceBusiness business;
    private Context context;
    /**
     * Passed on only to PopularCircleHolder, together with mViewPager.
     */
    private Integer findCirclePosition;
    ViewPager mViewPager;
    /**
     * Private and never assigned again, so isShowAttentionButton always returns true.
     */
    private boolean isShowAttentionButton = true;
    /**
     * Only stored here and read back through getShowTopAndBottom.
     */
    private boolean showTopAndBottom;

    public BaseViewAdapter(Context context, Integer findCirclePosition, ViewPager viewPager, BaseView mvpView) {
        this.context = context;
        this.findCirclePosition = findCirclePosition;
        this.mViewPager = viewPager;
        if (business == null) {
            business = new ContentServiceBusiness(context, mvpView);
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type codes come from the subclass's getItemType. Any code not listed, such as 6 or
        // 7, falls back to VideoHolder, the same as code 3.
        switch (viewType) {
            case 0:
                return new CommonHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news_text, parent, false), context, this);
            case 1:
                return new Img1Holder(LayoutInflater.from(context).inflate(R.layout.item_home_news_image1_text, parent, false), context, this);
            case 2:
                return new Img3Holder(LayoutInflater.from(context).inflate(R.layout.item_home_news_image3_text, parent, false), context, this);
            case 3:
                return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news_video, parent, false), context, this);
            case 4:
                return new ImgBigHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news_imagebig_text, parent, false), context, this);
            case 5:
                return new SmallVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_home_small_video, parent, false), context, this);
            case 8:
                return new BannerAndHotHolder(LayoutInflater.from(context).inflate(R.layout.item_haike_live_channel, parent, false), context, this);
            case 32:
                return new PopularCircleHolder(LayoutInflater.from(context).inflate(R.layout.popular_circle_h, parent, false), context, this, mViewPager, findCirclePosition);
            default:
                return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news_video, parent, false), context, this);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.setData(payloads);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    /**
     * Protected so that subclasses can override it; by default the item at the position goes to
     * the holder's full setData.
     */
    protected void bindData(BaseViewHolder holder, int position) {
        final WrapContent wrapContents = getData(position);
        holder.setData(wrapContents, position);
    }

    /**
     * Must be the live backing list, because remove and notify change it in place.
     */
    protected abstract List<? extends WrapContent> getWrapContent();

    protected abstract WrapContent getData(int position);

    protected abstract int getCount();

    protected abstract int getItemType(int position);

    /**
     * A null list or a position at or past the end is ignored. After the removal, the rows from
     * that position to the end are rebound, so each one sees its new position. For example,
     * removing 2 from six items rebinds positions 2 to 4.
     */
    public void remove(int position) {
        if (getWrapContent() == null || getWrapContent().size() <= position) {
            return;
        }
        getWrapContent().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getWrapContent().size() - position);
    }

    public boolean getShowTopAndBottom() {
        return showTopAndBottom;
    }

    public void showTopAndBottom(boolean isShow) {
        showTopAndBottom = isShow;
    }

    public ContentServiceBusiness getBusiness() {
        return business;
    }

    public boolean isShowAttentionButton() {
        return isShowAttentionButton;
    }

    /**
     * Copies the follow type of the item at position to every BaseSearchBean that StrUtils.isSame
     * reports as matching it, then redraws the list. If the item there is not a BaseSearchBean,
     * nothing changes and no refresh happens.
     */
    public void notify(int position) {
        if (getWrapContent() == null || getWrapContent().size() <= position) {
            return;
        }
        List<? extends WrapContent> wrapContent = getWrapContent();
        final WrapContent data = wrapContent.get(position);
        if (data instanceof BaseSearchBean) {
            BaseSearchBean searchBean = (BaseSearchBean) data;
            String followType = StrUtils.setStrText(searchBean.getFollowType());
            // copy the follow state to every item that matches this one
            for (ListIterator<? extends WrapContent> iterator = wrapContent.listIterator(); iterator.hasNext();) {
                Object next = iterator.next();
                if (next instanceof BaseSearchBean) {
                    BaseSearchBean adapterSearchBean = (BaseSearchBean) next;
                    boolean isSame = StrUtils.isSame(adapterSearchBean, searchBean);
                    if (isSame) {
                        adapterSearchBean.setFollowType(followType);
                        ((ListIterator) iterator).set(adapterSearchBean);
                    }
                }
            }
            // A full refresh is used because the matching rows can be anywhere in the list.
            notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the item dividers depending on the adapter type.
     *
     * @param pos      item position
     * @param divide1  thin divider
     * @param divide2  bold divider
     * @param holder
     */
    public void setDivide(int pos, View divide1, View divide2, BaseViewHolder holder) {
        // Returns if either divider is missing. For adapters of neither kind below, both dividers
        // keep whatever visibility they already had.
        if (divide1 == null || divide2 == null) {
            return;
        }
        if (this instanceof NewsInfoAdapter) {
            divide2.setVisibility(View.VISIBLE);
            divide1.setVisibility(View.GONE);
        }
        if (this instanceof BaseCircleAdapter || this instanceof BaseAllCircleAdapter) {
            // In circle lists, the first row hides the bold divider and every later row shows it.
            if (pos == 0) {
                divide2.setVisibility(View.GONE);
            } else {
                divide2.setVisibility(View.VISIBLE);
            }
            divide1.setVisibility(View.GONE);
        }
    }

    /**
     * Null data shows a short toast and stops. For user content whose isMod is missing or "0", the
     * statuses AUDIT-02 and AUDIT-00 each show a toast and block opening. Any other status, or a
     * non-"0" isMod, goes on to TransitIntent.
     */
    public void intoDetailPage(BaseSearchBean data, TextView textView, int pos) {
        if (data == null) {
            ToastUtil.showShort("\u5185\u5bb9\u4e3a\u7a7a");
            return;
        }
        if (StrUtils.isUser(data)) {
            String mAuditStatus = StrUtils.setStrText(data.getAuditStatus());
            // A missing isMod counts as "0", so that content is still subject to the audit checks.
            String mIsMod = data.getIsMod() == null ? "0" : data.getIsMod();
            // AUDIT-00: pending review, AUDIT-02: rejected
            if (StrUtils.isNotNull(mAuditStatus) && mAuditStatus.equals("AUDIT-02") && "0".equals(mIsMod)) {
                ToastUtil.showShort("\u8be5\u5185\u5bb9\u672a\u5ba1\u6838\u901a\u8fc7\uff0c\u4e0d\u652f\u6301\u6d4f\u89c8");
                return;
            }
            if (StrUtils.isNotNull(mAuditStatus) && mAuditStatus.equals("AUDIT-00") && "0".equals(mIsMod)) {
                ToastUtil.showShort("\u8be5\u5185\u5bb9\u5f85\u5ba1\u6838\uff0c\u4e0d\u652f\u6301\u6d4f\u89c8");
                return;
            }
        }
        TransitIntent.intoDetailPage(context, data);
    }
}

/*
 * Displays one media account as a list row: avatar, verified badge, name, a signature or location
 * line, a time and a follow button. The constructor stores the context, and then initView inflates
 * whatever getCreatView returns, binds the child views and routes their clicks to onClick. Callers
 * fill the row either with setMedia for a BaseSearchBean or with setAtt for an AttentionBean or
 * SearchHaikeHaoBean, and the row keeps the bean references. When attention reports a new follow
 * type, it is written back into every held bean. The change is then either redrawn through the
 * adapter given to setBusiness or forwarded to the registered listener.
 */
package ai.talbevan.haike.widget.mediainfoview;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.listener.AttentionListener;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.ui.my.MyAttAdapter;
import ai.talbevan.haike.utils.DateUtil;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.widget.CircleImageView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 说明: 海客号、我的关注---关注
 */
public class MediaInfoView extends LinearLayout implements View.OnClickListener, AttentionListener {

    protected CircleImageView iv_media;
    protected ImageView iv_vip;
    protected TextView tv_media_name;
    protected TextView tv_address, tv_lins, tv_time;
    protected TextView tv_attention;
    protected Context context;

    protected ContentServiceBusiness business;
    protected String keyWord, type;
    protected int position;

    protected MyAttAdapter myAttAdapter;

    public LinearLayout lins_info;
    /**
     * A bean stays referenced until a later call of its own setter replaces it, so a row bound
     * through several setters keeps all of them and attention() updates each one.
     */
    protected SearchHaikeHaoBean searchHaikeHaoBean;
    protected AttentionBean attentionBean;
    protected BaseSearchBean baseSearchBean;
    protected AttentionListener attentionListener;

    /**
     * Must be set before setMedia: true parses createTime as a long and formats it with DateUtil,
     * false shows the raw string.
     */
    protected boolean isFormatDate;

    public MediaInfoView(Context context) {
        this(context, null);
    }

    public MediaInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigned before initView because getCreatView, including subclass overrides, inflates
        // with this field while subclass fields are not yet initialized.
        this.context = context;
        initView(context, attrs);
    }

    public void setKeyWord(String keyWord, int position, String type) {
        this.keyWord = keyWord;
        this.position = position;
        this.type = type;
    }

    protected void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search the freshly attached children.
        View view = getCreatView();
        lins_info = view.findViewById(R.id.lins_info);
        iv_media = view.findViewById(R.id.iv_media);
        iv_vip = view.findViewById(R.id.iv_vip);
        tv_media_name = view.findViewById(R.id.tv_media_name);
        tv_address = view.findViewById(R.id.tv_address);
        tv_lins = view.findViewById(R.id.tv_lins);
        tv_time = view.findViewById(R.id.tv_time);
        tv_attention = view.findViewById(R.id.tv_attention);

        lins_info.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
    }

    protected View getCreatView() {
        return LayoutInflater.from(context).inflate(R.layout.media_info_view, this, true);
    }

    /**
     * Keeps the address text and tv_lins at the same visibility, matching how setMedia toggles
     * them together.
     */
    public void setAddressVisibility(int visibility) {
        tv_address.setVisibility(visibility);
        tv_lins.setVisibility(visibility);
    }

    public void setAttentionVisibility(int visibility) {
        tv_attention.setVisibility(visibility);
    }

    public void setIsFormatDate(boolean isFormatDate) {
        this.isFormatDate = isFormatDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lins_info:
                break;
            case R.id.tv_attention:
                break;
        }
        // Every click on the two registered views is reported to the SensorsData auto-tracking
        // SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null bean is stored but leaves the displayed values untouched; setAttentionView runs first
     * so subclasses can bind extra fields before time and address are set.
     */
    public void setMedia(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
        if (baseSearchBean != null) {
            setAttentionView(baseSearchBean);
            // Long.parseLong throws NumberFormatException when createTime is null or not a plain
            // integer, so formatted mode needs numeric times.
            if (isFormatDate) tv_time.setText(DateUtil.getFormatDate(Long.parseLong(baseSearchBean.getCreateTime())));
            else tv_time.setText(StrUtils.setStrText(baseSearchBean.getCreateTime()));
            // Constant-first equals sends a null country code to the else branch. For CHN the city
            // is preferred with the country as fallback, e.g. a null city with a country set shows
            // the country; elsewhere only the country is used, and with nothing to show both
            // address and tv_lins are hidden.
            if ("CHN".equals(baseSearchBean.getCountryCode())) {
                if (StrUtils.isNotNull(baseSearchBean.getCity())) {
                    tv_address.setText(baseSearchBean.getCity());
                    tv_address.setVisibility(VISIBLE);
                    tv_lins.setVisibility(VISIBLE);
                } else if (StrUtils.isNotNull(baseSearchBean.getCountry())) {
                    tv_address.setText(baseSearchBean.getCountry());
                    tv_address.setVisibility(VISIBLE);
                    tv_lins.setVisibility(VISIBLE);
                } else {
                    tv_address.setVisibility(GONE);
                    tv_lins.setVisibility(GONE);
                }
            } else {
                if (StrUtils.isNotNull(baseSearchBean.getCountry())) {
                    tv_address.setText(baseSearchBean.getCountry());
                    tv_address.setVisibility(VISIBLE);
                    tv_lins.setVisibility(VISIBLE);
                } else {
                    tv_address.setVisibility(GONE);
                    tv_lins.setVisibility(GONE);
                }
            }
            setAttentionStatus(baseSearchBean.getFollowType());
        }
    }

    /**
     * Picks the branch by the runtime type of object; null or any other type changes nothing. In
     * both branches tv_address holds the account's signature rather than a location.
     */
    public void setAtt(Object object, String searchText) {
        if (object instanceof AttentionBean) {
            attentionBean = (AttentionBean) object;
            if (attentionBean != null) {
                // A blank icon loads the bundled ic_my_avatar drawable instead.
                if (StrUtils.isNotNull(attentionBean.getIcon())) {
                    GlideUtils.load(context, attentionBean.getIcon(), iv_media);
                } else {
                    Glide.with(context).load(R.drawable.ic_my_avatar).into(iv_media);
                }
                // The VIP badge shows only when mediaType is "pgc" and isIdentification is "1";
                // the follow button is made visible in either case.
                if ("pgc".equals(StrUtils.setStrText(attentionBean.getMediaType())) &&
                        "1".equals(StrUtils.setStrText(attentionBean.getIsIdentification()))) {
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_attention.setVisibility(View.VISIBLE);
                } else {
                    tv_attention.setVisibility(View.VISIBLE);
                    iv_vip.setVisibility(View.GONE);
                }
                tv_media_name.setText(StrUtils.setStrText(attentionBean.getName()));
                // Only a null signature gets the placeholder text meaning no introduction yet; an
                // empty string is shown as it is.
                if (attentionBean.getSignature() == null) {
                    tv_address.setText("暂无简介");
                } else {
                    tv_address.setText(attentionBean.getSignature());
                }
                setAttentionStatus(attentionBean.getAttentionType());
            }
        } else if (object instanceof SearchHaikeHaoBean) {
            searchHaikeHaoBean = (SearchHaikeHaoBean) object;
            if (searchHaikeHaoBean != null) {
                if (StrUtils.isNotNull(searchHaikeHaoBean.getIcon())) {
                    GlideUtils.load(context, searchHaikeHaoBean.getIcon(), iv_media);
                } else {
                    Glide.with(context).load(R.drawable.ic_my_avatar).into(iv_media);
                }

                if ("pgc".equals(StrUtils.setStrText(searchHaikeHaoBean.getMediaType())) &&
                        "1".equals(StrUtils.setStrText(searchHaikeHaoBean.getIsIdentification()))) {
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_attention.setVisibility(View.VISIBLE);
                } else {
                    if ("pgc".equals(StrUtils.setStrText(searchHaikeHaoBean.getMediaType())) &&
                            !"1".equals(StrUtils.setStrText(searchHaikeHaoBean.getIsIdentification()))) {
                        tv_attention.setVisibility(View.VISIBLE);
                    } else {
                        tv_attention.setVisibility(View.VISIBLE);
                    }
                    iv_vip.setVisibility(View.GONE);
                }
                // With a search term the name goes through StrUtils.setTextColor with color
                // #44ADFF and the term; otherwise it is set as plain text.
                if (TextUtils.isEmpty(searchText)) {
                    tv_media_name.setText(StrUtils.setStrText(searchHaikeHaoBean.getName()));
                } else {
                    tv_media_name.setText(StrUtils.setTextColor(StrUtils.setStrText(
                            searchHaikeHaoBean.getName()), "#44ADFF", searchText));
                }
                if (searchHaikeHaoBean.getSignature() == null) {
                    tv_address.setText("暂无简介");
                } else {
                    tv_address.setText(searchHaikeHaoBean.getSignature());
                }
                setAttentionStatus(searchHaikeHaoBean.getFollowType());

            }
        }
    }

    /**
     * A non-null adapter makes attention() refresh the whole list instead of this row and skip the
     * listener.
     */
    public void setBusiness(ContentServiceBusiness business, MyAttAdapter myAttAdapter) {
        this.business = business;
        this.myAttAdapter = myAttAdapter;
    }

    /**
     * The incoming position is not used. Without an adapter, only a held baseSearchBean triggers a
     * local redraw and a listener call with position -1, so rows bound through setAtt alone rely
     * on the adapter to show the new state.
     */
    @Override
    public void attention(int position, String type) {
        if (searchHaikeHaoBean != null) {
            searchHaikeHaoBean.setFollowType(type);
        }
        if (attentionBean != null) {
            attentionBean.setAttentionType(type);
        }
        if (baseSearchBean != null) {
            baseSearchBean.setFollowType(type);
        }
        if (myAttAdapter != null) {
            myAttAdapter.notifyDataSetChanged();
        } else {
            if (baseSearchBean != null) {
                setAttentionStatus(baseSearchBean.getFollowType());
                if (attentionListener != null)
                    attentionListener.attention(-1, baseSearchBean.getFollowType());
            }
        }
    }

    private void setAttentionStatus(String type) {
        if (tv_attention != null){
        }
    }

    /**
     * The listener is only called from attention(), when no adapter is set and a BaseSearchBean is
     * bound.
     */
    public void setAttentionListner(AttentionListener attentionListner) {
        this.attentionListener = attentionListner;
    }

    /**
     * Empty hook that setMedia calls with the non-null bean before filling time and address;
     * subclasses override it to bind more fields.
     */
    protected void setAttentionView(BaseSearchBean baseSearchBean) {

    }

}

/*
 * Drives the chat list and the current-commodity card of a live room. The host activity first
 * calls setLiveStatus and joinChartRoom. Once the view and presenter exist, setData clears the
 * list, adds an optional notice header and asks the presenter for history, plus the last commodity
 * while the room is live or paused. The presenter's callbacks append that history, and the first
 * of them for a new room sends one join notice. Chat-room messages then arrive over EventBus on
 * the main thread: control types change the live state in the host activity, and the rest update
 * the commodity card, the like counter or the list. Outgoing messages are built from the stored
 * user info, echoed into the list locally and then handed to the presenter.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseFragment;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.LiveMessageBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.ui.commodity.CommodityActivity;
import ai.talbevan.haike.ui.login.LoginActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.widget.edittextdialog.EditTextDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment, the adapter and the presenter all reach the activity-side state through the
 * mActivity reference, so every use of that host goes through this one field.
 */
public class LiveRoomCommentFragment extends BaseFragment<LiveCommentPresenter> implements LiveCommentView {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_ori_price)
    TextView tvOriPrice;
    @BindView(R.id.ll_commodity)
    RelativeLayout llCommodity;

    /**
     * Assigned only in newInstance, together with mContext; it serves for dp conversion, creating
     * the header view and the live-state callbacks.
     */
    private LiveRoomActivity mActivity;
    private Context mContext;
    private String roomId;
    private String liveNotice;
    private String liveNoticeSwitch;
    private String commentSwitch;
    private String liveName;
    //标识是否加入聊天室
    private boolean isJoinLiveRoom;
    private LiveMessageAdapter adapter;

    /**
     * State codes are compared as strings against liveStatus; setLiveStatus treats "3", "4" and
     * "5" as states in which the room should be joined.
     */
    private final String LIVE_STATE_READY = "3";
    private final String LIVE_STATE_BEGIN = "4";
    private final String LIVE_STATE_PAUSE = "5";
    private final String LIVE_STATE_END = "6";
    private final String LIVE_STATE_REVIEW = "8";

    //弹幕类型：1,评论;2,飘屏;3回复,4点赞;7商品;9直播结束;12,开始;13,暂停
    private final String BARRAGE_TYPE_COMMENT = "1";
    private final String BARRAGE_TYPE_FLASH = "2";
    private final String BARRAGE_TYPE_REPLY = "3";
    private final String BARRAGE_TYPE_LIKE = "4";
    /**
     * Join notices use this type; setHistoryData and setHistoryFail send one per room.
     */
    private final String BARRAGE_TYPE_JOIN = "10";
    /**
     * A cancel-like only updates the like counter and is never added to the list; addMessage also
     * rejects type "11".
     */
    private final String BARRAGE_TYPE_CANCEL_LIKE = "11";

    /**
     * Join notices from users without user info carry this mediaType, and setHistoryData drops
     * such entries.
     */
    private final String TOURIST = "tourist";

    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged.
     */
    private List<LiveMessageBean> list = new ArrayList<>();
    private Gson gson = new Gson();
    private String liveStatus;
    /**
     * Only setLiveStatus computes this flag, so later state messages from eventMessage do not
     * change it.
     */
    private boolean shouldJoinLiveRoom;
    /**
     * Holds the last commodity shown; it stays null until one arrives, and until then a click on
     * the card does nothing.
     */
    private Product product;
    /**
     * The header is kept so that setData can remove it before adding a new one; otherwise each
     * reload would stack another notice header.
     */
    private TextView headerView;
    /**
     * Records the room that already got a join notice, so reloading the same room does not send it
     * twice.
     */
    private String joinNoticeRoomId;

    public LiveRoomCommentFragment() {

    }

    /**
     * Stores the activity both as context and as host; these fields are set only here.
     */
    public static LiveRoomCommentFragment newInstance(LiveRoomActivity mActivity) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        fragment.mContext = mActivity;
        fragment.mActivity = mActivity;
        return fragment;
    }

    /**
     * For example, "4" gives true and "6" gives false. Call this before the history callbacks
     * arrive, because they read shouldJoinLiveRoom.
     */
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
        shouldJoinLiveRoom = LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus) || LIVE_STATE_READY.equals(liveStatus);
    }

    @Override
    protected LiveCommentPresenter createPresenter() {
        return new LiveCommentPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_live_room_comment;
    }

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber registers
     * twice, and initView can run again.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(Color.TRANSPARENT);

        // Keeps the existing paint flags and adds a strike-through, so the original price shows
        // crossed out.
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //评论部分
        listView.setDivider(drawable);
        listView.setDividerHeight(DensityUtils.dip2px(mActivity, 4));

        adapter = new LiveMessageAdapter(this, list);
        listView.setAdapter(adapter);
        // Covers the case where joinChartRoom ran before the view existed: the stored roomId is
        // loaded here instead.
        if (!TextUtils.isEmpty(roomId)) {
            setData(roomId);
        }
    }

    /**
     * An empty roomId is ignored and all the previous values are kept. If the adapter or presenter
     * is not ready yet, loading waits for initView.
     */
    public void joinChartRoom(String roomId, String liveNotice, String liveNoticeSwitch, String commentSwitch, String liveName) {
        if (!TextUtils.isEmpty(roomId)) {
            this.roomId = roomId;
            this.liveNotice = liveNotice;
            this.liveName = liveName;
            this.liveNoticeSwitch = liveNoticeSwitch;
            this.commentSwitch = commentSwitch;

            if (null != adapter && null != mPresenter) {
                setData(roomId);
            }
        }
    }

    /**
     * Resets the list before new history comes in, so messages from a previous room never mix with
     * the new ones.
     */
    private void setData(String roomId) {
        list.clear();
        adapter.notifyDataSetChanged();
        if (headerView != null) {
            listView.removeHeaderView(headerView);
            headerView = null;
        }
        // The notice header appears only when the switch is exactly "1" and the notice text is not
        // empty.
        if ("1".equals(liveNoticeSwitch) && !TextUtils.isEmpty(liveNotice)) {
            headerView = getHeaderView();
            listView.addHeaderView(headerView);
        }
        // While live or paused, requests 200 history messages of types 1 to 6 and 10, plus one
        // latest type-7 commodity message. Otherwise only comment, flash and reply types are
        // requested.
        if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
            mPresenter.getHistoryMessage(1, roomId, 200, "1,2,3,4,5,6,10");
            mPresenter.getCommodity(1, roomId, 1, "7");//获取上一次改变的商品
        } else {
            mPresenter.getHistoryMessage(1, roomId, 200, "1,2,3");
        }
    }

    /**
     * Scrolls in two steps. Message 1 smooth-scrolls toward the end and starts a thread that
     * sleeps one second and then posts message 2, which jumps with setSelection so the list still
     * lands at the bottom if the smooth scroll stopped short.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LiveRoomCommentFragment.this.listView.smoothScrollToPosition(Integer.MAX_VALUE);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LiveRoomCommentFragment.this.handler.sendEmptyMessage(2);
                    }
                }.start();
            } else {
                if (msg.what == 2) {
                    LiveRoomCommentFragment.this.listView.setSelection(Integer.MAX_VALUE);
                }
            }
        }
    };

    /**
     * Builds a fresh TextView that shows liveNotice; setData calls it only when the notice is
     * enabled.
     */
    private TextView getHeaderView() {
        TextView view = new TextView(mActivity);
        view.setPadding(DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 5));
        view.setBackgroundResource(R.drawable.bg_live_comment);
        view.setText(liveNotice);
        view.setTextColor(Color.parseColor("#F59127"));
        view.setTextSize(14);
        view.setShadowLayer(3f, 0f, 1f, Color.parseColor("#99111010"));
        return view;
    }

    /**
     * Only TextMessage content is handled; the bean is parsed from the JSON in its extra field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(io.rong.imlib.model.Message message) {
        if (message == null) return;

        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            LiveMessageBean liveMessageBean = gson.fromJson(textMessage.getExtra(), LiveMessageBean.class);
            // Messages without a bean or barrageType are skipped; a switch on a null String throws NullPointerException.
            if (liveMessageBean == null || liveMessageBean.getBarrageType() == null) return;
            String barrageType = liveMessageBean.getBarrageType();
            // Control types "12", "13" and "9" rewrite liveStatus, so every later message is
            // filtered against the new state.
            switch (barrageType) {
                case "12"://开始直播
                    liveStatus = LIVE_STATE_BEGIN;
                    mActivity.setPersonCountVisible(null, true);
                    mActivity.startLive();
                    break;
                case "13"://直播暂停
                    liveStatus = LIVE_STATE_PAUSE;
                    mActivity.setLiveState(5);
                    break;
                case "9"://直播结束
                    liveStatus = LIVE_STATE_END;
                    mActivity.setLiveState(6);
                    mActivity.setPersonCountVisible(null, false);
                    break;
                // A commodity message is ignored unless the room is live or paused.
                case "7"://商品
                    if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
                        setCommodity(liveMessageBean, true);
                    }
                    break;
                // The content of a like or cancel-like is JSON with an integer likeCount; for
                // example {"likeCount":12} leads to setUpNum(12).
                default:
                    if (BARRAGE_TYPE_LIKE.equals(barrageType) || BARRAGE_TYPE_CANCEL_LIKE.equals(barrageType)) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(liveMessageBean.getBarrageContent()).getAsJsonObject();
                        int likeCount = jsonObject.get("likeCount").getAsInt();
                        mActivity.setUpNum(likeCount);
                    }
                    if (BARRAGE_TYPE_JOIN.equals(barrageType)) {
                        JsonParser joinParser = new JsonParser();
                        JsonObject joinObject = joinParser.parse(liveMessageBean.getBarrageContent()).getAsJsonObject();
                        joinObject.get("onlineCount").getAsInt();
                    }
                    // While live or paused, every type except cancel-like is appended; in other
                    // states only types 1, 2 and 3 are.
                    if (!BARRAGE_TYPE_CANCEL_LIKE.equals(barrageType)) {
                        if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
                            // sendMessage and sendReplyComment stamp "SUT02" on outgoing beans and
                            // add them locally, so when isAuthor is true, a message with that
                            // source type is not added a second time.
                            if (!UIUtils.isAuthor(liveMessageBean.getMediaType(), liveMessageBean.getMediaId(), liveMessageBean.getPgcId())) {
                                addMessage(liveMessageBean);
                            } else {
                                //判断是不是自己发的
                                if (!"SUT02".equals(liveMessageBean.getSourceType()))
                                    addMessage(liveMessageBean);
                            }
                        } else if (BARRAGE_TYPE_COMMENT.equals(barrageType) || BARRAGE_TYPE_FLASH.equals(barrageType)
                                || BARRAGE_TYPE_REPLY.equals(barrageType)) {
                            if (!UIUtils.isAuthor(liveMessageBean.getMediaType(), liveMessageBean.getMediaId(), liveMessageBean.getPgcId())) {
                                addMessage(liveMessageBean);
                            } else {
                                //判断是不是自己发的
                                if (!"SUT02".equals(liveMessageBean.getSourceType()))
                                    addMessage(liveMessageBean);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The card is filled from barrageContent parsed as a Product. The original price is set only
     * when it is not empty, so an empty value leaves the previous text in place. fromMessage is
     * true for live pushes and false for history loads.
     */
    private void setCommodity(LiveMessageBean liveMessageBean, Boolean fromMessage) {
        if (llCommodity.getVisibility() != View.VISIBLE) {
            llCommodity.setVisibility(View.VISIBLE);
        }
        product = gson.fromJson(liveMessageBean.getBarrageContent(), Product.class);
        tvProductTitle.setText(product.getTitle());
        Glide.with(mActivity).load(product.getCover()).into(ivProduct);
        tvSalePrice.setText("¥" + product.getSalePrice());
        if (!TextUtils.isEmpty(product.getOriginPrice())) {
            tvOriPrice.setText("¥" + product.getOriginPrice());
        }
        if (mActivity != null) {
            mActivity.setHasGoods(true, product.getSkuNo(), fromMessage);
        }
    }

    /**
     * Drops null beans, beans with an empty mediaId and cancel-likes, then scrolls so the newest
     * row is visible.
     */
    private void addMessage(LiveMessageBean liveMessageBean) {
        if (null != liveMessageBean && !TextUtils.isEmpty(liveMessageBean.getMediaId())
                && !"11".equals(liveMessageBean.getBarrageType())) {
            list.add(liveMessageBean);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(Integer.MAX_VALUE);
        }
    }

    /**
     * Opens the commodity detail screen with the product's skuNo. The SensorsData click tracking
     * runs for every click, even when no product is set.
     */
    @OnClick({R.id.ll_commodity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commodity:
                if (null != product) {
                    Intent intent = new Intent(mActivity, CommodityActivity.class);
                    intent.putExtra("skuNo", product.getSkuNo());
                    startActivity(intent);
                }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initData() {

    }

    public void loadCommentSuccess(List<CommentBean> body, int total, long page, int pageCount) {
    }

    public void loadCommentFail() {
    }

    /**
     * With user info present, "ugc" users fill mediaId and all others fill pgcId. The local echo
     * happens for any type while live or paused, and only for types 1 to 3 otherwise; the message
     * is sent after that. Without user info, only a join notice goes out, marked tourist and with
     * no content; any other type opens the login screen.
     */
    public void sendMessage(String barrageType, String barrageContent) {
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        liveMessageBean.setLiveId(roomId);
        liveMessageBean.setBarrageType(barrageType);
        liveMessageBean.setChatroomId(roomId);
        liveMessageBean.setProductCode("PRD002");
        liveMessageBean.setSourceType("SUT02");
        liveMessageBean.setLiveName(liveName);
        if (null != MyInfoManager.getUserInfo()) {
            String mediaType = MyInfoManager.getUserInfo().getMediaType();
            if ("ugc".equals(mediaType)) {
                liveMessageBean.setMediaId(MyInfoManager.getUserInfo().getMediaId());
            } else {
                liveMessageBean.setPgcId(MyInfoManager.getUserInfo().getMediaId());
            }
            liveMessageBean.setMediaType(mediaType);
            liveMessageBean.setMediaName(MyInfoManager.getUserInfo().getMediaName());
            liveMessageBean.setMediaGender(MyInfoManager.getUserInfo().getGender());
            liveMessageBean.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
            liveMessageBean.setBarrageContent(barrageContent);
            if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
                addMessage(liveMessageBean);
            } else {
                if (BARRAGE_TYPE_COMMENT.equals(barrageType) || BARRAGE_TYPE_FLASH.equals(barrageType) || BARRAGE_TYPE_REPLY.equals(barrageType)) {
                    addMessage(liveMessageBean);
                }
            }
            mPresenter.sendMessage(barrageType, new Gson().toJson(liveMessageBean));
        } else {
            if (BARRAGE_TYPE_JOIN.equals(barrageType)) {
                liveMessageBean.setMediaType(TOURIST);
                mPresenter.sendMessage(barrageType, new Gson().toJson(liveMessageBean));
            } else {
                goActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Reached only from setItemClick after the user-info check, so getUserInfo is expected to be
     * non-null here. The reply is addressed to the tapped message's sender and is echoed locally
     * whatever the live state.
     */
    private void sendReplyComment(String comment, LiveMessageBean liveMessageBean) {
        LiveMessageBean barrage = new LiveMessageBean();
        barrage.setLiveId(roomId);
        barrage.setBarrageType("3");
        barrage.setChatroomId(roomId);
        barrage.setProductCode("PRD002");
        barrage.setSourceType("SUT02");
        barrage.setLiveName(liveName);
        String mediaType = MyInfoManager.getUserInfo().getMediaType();
        if ("ugc".equals(mediaType)) {
            barrage.setMediaId(MyInfoManager.getUserInfo().getMediaId());
        } else {
            barrage.setPgcId(MyInfoManager.getUserInfo().getMediaId());
        }
        barrage.setMediaType(mediaType);
        barrage.setMediaName(MyInfoManager.getUserInfo().getMediaName());
        barrage.setMediaGender(MyInfoManager.getUserInfo().getGender());
        barrage.setMediaIcon(MyInfoManager.getUserInfo().getIcon());
        // The reply is flagged with "1" only when the target message itself has isAuthor "1".
        if ("1".equals(liveMessageBean.getIsAuthor())) {
            barrage.setToMediaIsAuthor("1");//回复房管标识
        }
        barrage.setToMediaId(liveMessageBean.getMediaId());
        barrage.setToMediaType(liveMessageBean.getMediaType());
        barrage.setToMediaName(liveMessageBean.getMediaName());
        barrage.setBarrageContent(comment);
        addMessage(barrage);
        mPresenter.sendMessage(BARRAGE_TYPE_REPLY, new Gson().toJson(barrage));
    }

    /**
     * The chat room is left only when isJoinLiveRoom is set; the flag is cleared so the quit
     * happens at most once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isJoinLiveRoom) {
            RongIMClient.getInstance().quitChatRoom(roomId, null);
            isJoinLiveRoom = false;
        }
    }

    /**
     * Tourist join entries are removed from the incoming list through its iterator, and the rest
     * are appended. After that the list scrolls to the bottom. The join notice is sent even when
     * the history is empty; roomId must already be set, as it is after joinChartRoom.
     */
    @Override
    public void setHistoryData(List<LiveMessageBean> list1) {
        if (null != list1 && list1.size() > 0) {
            for (Iterator<LiveMessageBean> iterator = list1.iterator(); iterator.hasNext(); ) {
                LiveMessageBean history = iterator.next();
                if (BARRAGE_TYPE_JOIN.equals(history.getBarrageType()) && TOURIST.equals(history.getMediaType())) {
                    //删除游客进入直播间
                    iterator.remove();
                } else {
                    list.add(history);
                }
            }
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessage(1);
        }
        if (shouldJoinLiveRoom && !roomId.equals(joinNoticeRoomId)) {
            joinNoticeRoomId = roomId;
            sendMessage(BARRAGE_TYPE_JOIN, null);
        }
    }

    /**
     * A failed history load still sends the one join notice, so the room is announced either way.
     */
    @Override
    public void setHistoryFail() {
        if (shouldJoinLiveRoom && !roomId.equals(joinNoticeRoomId)) {
            joinNoticeRoomId = roomId;
            sendMessage(BARRAGE_TYPE_JOIN, null);
        }
    }

    /**
     * Only the first returned message is used, with fromMessage false.
     */
    @Override
    public void setCommodityData(List<LiveMessageBean> data) {
        if (null != data && data.size() > 0) {
            setCommodity(data.get(0), false);
        }
    }

    /**
     * Only join notices are inspected; their barrageContent must parse as a JSON object with a
     * numeric onlineCount.
     */
    @Override
    public void sendMessageSuccess(LiveMessageBean msgBean) {
        if (null != msgBean && BARRAGE_TYPE_JOIN.equals(msgBean.getBarrageType())) {
            JsonParser joinParser = new JsonParser();
            JsonObject joinObject = joinParser.parse(msgBean.getBarrageContent()).getAsJsonObject();
            joinObject.get("onlineCount").getAsInt();
        }
    }

    /**
     * Only comment, flash and reply items open the reply dialog. It is prefilled with "@" plus the
     * sender's name, and submitting it calls sendReplyComment for that item. A commentSwitch of
     * "0" shows a toast instead. Without user info, a tap on any item opens login.
     */
    public void setItemClick(LiveMessageBean item, int position) {
        if (null != MyInfoManager.getUserInfo()) {
            String barrageType = item.getBarrageType();
            if (BARRAGE_TYPE_COMMENT.equals(barrageType) || BARRAGE_TYPE_FLASH.equals(barrageType)
                    || BARRAGE_TYPE_REPLY.equals(barrageType)) {
                if (StrUtils.setString(commentSwitch).equals("0")) {
                    UIUtils.showToast("当前内容不支持评论");
                } else {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    EditTextDialog dialog = EditTextDialog.getEditTextDialogInstance().initView(mActivity, mActivity.tvSendComment, "@" + item.getMediaName());
                    dialog.show(fragmentManager, "custom");
                    dialog.setMyOnClickListener(comment -> sendReplyComment(comment, item));
                }
            }

        } else {
            goActivity(LoginActivity.class);
        }
    }

}

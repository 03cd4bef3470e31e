/*
 * Customises the RongIM conversation screen. It hides the kit's plugin, voice and send toggles,
 * wires its own image, heart-fly and overlay views, and sends text when Enter is pressed. Text,
 * heart-fly and image sends are all gated on leftCount, which is set from outside. Each send seen
 * by the global send listener posts a success request that lowers a positive count by one.
 * setBlacked shows or hides a blocking overlay; it is called directly or through SendBalckEvent
 * over EventBus, which is registered in onCreateView and unregistered in onDestroy. The host
 * activity must be a ConversationActivity.
 */
package ai.talbevan.haike.ui.im;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.event.SendBalckEvent;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.common.SendFailDialog;
import ai.talbevan.haike.utils.ToastUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyConversationFragment extends ConversationFragment implements View.OnClickListener {

    private RongExtension myRongExtension;
    private EditText editext;
    private ImageView ivImages,heartFly,heartFly2;

    private AutoRefreshListView mList;
    private LottieAnimationView lottieDouble;
    private View overlay;
    /**
     * A value of 0 blocks every send and shows the rc_three_message toast, and any other value
     * lets sends go out. The count is -1 until setLeftCount runs, and only positive values are
     * ever decremented. Example: after setLeftCount(2), two success callbacks bring it to 0, and
     * the third send shows the toast instead.
     */
    private int leftCount = -1;
    TextView tvRelation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard is needed because onCreateView can run again on the same instance, and
        // registering twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The superclass builds the standard conversation layout, so every id looked up below must
        // exist in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //去掉语音
        view.findViewById(R.id.rc_plugin_toggle).setVisibility(View.GONE);
        view.findViewById(R.id.rc_voice_toggle).setVisibility(View.GONE);
        view.findViewById(R.id.rc_send_toggle).setVisibility(View.GONE);
        myRongExtension = view.findViewById(R.id.rc_extension);
        editext = view.findViewById(R.id.rc_edit_text);
        ivImages = view.findViewById(R.id.iv_images);
        heartFly = view.findViewById(R.id.iv_heart_fly);
        heartFly2 = view.findViewById(R.id.iv_heart_fly2);
        lottieDouble = view.findViewById(R.id.lottie_double);
        ivImages.setOnClickListener(this);
        heartFly.setOnClickListener(this);
        heartFly2.setOnClickListener(this);
        mList = view.findViewById(R.id.rc_list);
        overlay = view.findViewById(R.id.overlay);
        overlay.setOnClickListener(this);
        // The footer sits under the message list, and tvRelation is kept from it.
        View foot = View.inflate(getContext(), R.layout.conversation_foot, null);
        mList.addFooterView(foot);
        tvRelation = foot.findViewById(R.id.tv_relation);
        initEditText();
        initListener();
        return view;
    }

    private void initListener() {
        // The listener is set on the RongIM singleton, so it replaces any listener set earlier.
        // onSend returns the message unchanged so sending proceeds. It calls messageSendSuccess at
        // that point, before the result of the send is known.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                messageSendSuccess();
                return message;
            }
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });
    }

    private void initEditText() {
        final EditText rc_edit_text = editext;
        rc_edit_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only key-down is handled, so the matching key-up does not send the text a second
                // time. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(editext.getWindowToken(), 0);
                    }
                    String text = editext.getText().toString();
                    // The field is cleared before the send check, so the text is lost even when
                    // leftCount blocks the send.
                    editext.setText("");
                    onSendToggleClick(text);
                }
                return false;
            }
        });
    }


    public void onSendToggleClick(String text) {
        // Empty or whitespace-only text is rejected and only logged.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {

            TextMessage textMessage = TextMessage.obtain(text);
            // 修改消息，加入@消息信息.
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                textMessage.setMentionedInfo(mentionedInfo);
            }
            if (leftCount != 0) {
                // The cast throws if the host is not a ConversationActivity. The message goes to
                // that activity's target id as a private conversation.
                Message message = Message.obtain(((ConversationActivity)getActivity()).getMtargetId(), Conversation.ConversationType.PRIVATE, textMessage);  // 生成消息对象
                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);  // 发送消息。
            } else {
                Toast.makeText(getActivity(),R.string.rc_three_message,Toast.LENGTH_SHORT).show();
            }
        } else {
            RLog.e("ConversationFragment", "text content must not be null");
        }
    }





    private void messageSendSuccess() {  //消息发送成功
        // A null target id skips the request, so leftCount is not lowered.
        if (((ConversationActivity)getActivity()).getMtargetId() != null) {
            RequestDataManager.messageSendSuccess(((ConversationActivity) getActivity()).getMtargetId(), new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                        // Decrementing only when positive keeps -1 unchanged and stops the count
                        // at 0.
                        if (leftCount > 0) {
                            leftCount--;
                        }
                }

                @Override
                public void dataError(Response<BaseResponse> response) {
                }
            });
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_heart_fly:
            case R.id.iv_heart_fly2:
                if (leftCount != 0) {
                    // The animation starts whether or not the send later succeeds.
                    lottieDouble.playAnimation();
                    Message message = Message.obtain(((ConversationActivity)getActivity()).getMtargetId(), Conversation.ConversationType.PRIVATE, new HeartFlyMessage());
                    // The same fixed text is used for both the push content and the push data.
                    RongIM.getInstance().sendMessage(message, "TA对你心动了一下", "TA对你心动了一下", (IRongCallback.ISendMessageCallback) null);  // 发送消息。
                } else {
                    Toast.makeText(getActivity(), R.string.rc_three_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_images:    //点击发图片
                if (leftCount != 0) {
                    IPluginModule iPluginModule = new ImagePlugin();
                    // All three permissions must be granted. Otherwise the extension requests them
                    // with code 255 and hands the result to the image plugin.
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (PermissionCheckUtil.checkPermissions(getContext(), permissions))
                            startActivityForResult(new Intent(getActivity(), PictureSelectorActivity.class), 23);
                    else {
                        myRongExtension.requestPermissionForPluginResult(permissions, 255, iPluginModule);
                    }
                } else {
                    Toast.makeText(getActivity(),R.string.rc_three_message,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.overlay:
                ToastUtil.showShort("黑名单用户无法操作");
                break;
        }
        // Tracking runs for every click, including blocked sends and overlay taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 102 finishes the host activity whatever data came back.
        if (requestCode == 102) {   //退出聊天界面
            getActivity().finish();
        } else if (data != null) {
            // sendOrigin defaults to false. The result is JSON parsed by Gson into an
            // insertion-ordered map of string keys to integer values. It is handled for any
            // request code except 102, including 23 from the picker.
            boolean sendOrigin = data.getBooleanExtra("sendOrigin", false);
            String result = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
            Gson gson = new Gson();
            LinkedHashMap<String, Integer> selectImags = gson.fromJson(result, new TypeToken<LinkedHashMap<String, Integer>>() {}.getType());
            onImageResult(selectImags, sendOrigin);
        }
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    /**
     * This must run after onCreateView, because overlay is null before then. While the overlay is
     * visible, its click shows a toast.
     */
    public void setBlacked(boolean isblacked) {
        if (isblacked) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResendItemClick(Message message) {
        // Confirming calls the superclass resend. The fourth argument is null.
        SendFailDialog.newInstance("消息没有发送成功,是否重试?", "取消", "确定", null, () ->
                MyConversationFragment.super.onResendItemClick(message)).show(getFragmentManager(), "resend");
    }

    @Subscribe
    public void refreshBlackName(SendBalckEvent event) {
        setBlacked(event.isSuccess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}

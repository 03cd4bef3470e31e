/*
 * Builds a bottom comment input in an AlertDialog rather than a fragment, and can post the comment
 * itself. Callers get an instance, call initView to inflate the layout and store the context,
 * service and content bean, set the static reply state and listeners, then call showDialog. On
 * send, the listener receives the text with the reply state; when isHasChild is false, addComment
 * also sends the text through the business service and reports success. The reply fields are
 * static, so every instance reads the last values set, and dismissing clears the context and
 * views.
 */
package ai.talbevan.haike.widget.edittextdialog;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.listener.CommentListener;
import ai.talbevan.haike.net.business.ContentServiceBusiness;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.IOException;

public class EditTextDialogSameNew implements View.OnClickListener {

    private MyOnClickListener mListener;
    private CommentSuccessListener commentSuccessListener;

    public MyEditText mInputEt;
    private Context mContext;
    private TextView mTvSend;
    private ContentServiceBusiness business;
    private BaseSearchBean newsInfoBean;
    /**
     * Static reply state shared by all instances: it is set through the static setters and read on
     * send and in the success callback.
     */
    private static boolean isHasChild;
    private EmotionKeyboard emotionKeyboard;
    private LinearLayout ll_emotion;
    private ImageView img_reply_layout_emotion;
    private TextView contentView;
    private static final int emsNumOfEveryFragment = 20;
    private AlertDialog mAlertDialog;
    private FrameLayout emotionView;
    private View mView;
    private static Object replyObject;
    private static int position = -1;
    private RadioGroup rgTipPoints;
    private RadioButton rbPoint;
    private static Object replyCommentObject;

    /**
     * Returns a new instance and resets the shared isHasChild to false; the other static reply
     * fields keep their last values.
     */
    public static EditTextDialogSameNew getEditTextDialogInstance() {
        return SingleInstance.getInstance();
    }

    public EditTextDialogSameNew initView(Context context, View view, ContentServiceBusiness business, BaseSearchBean newsInfoBean) {
        return initView(context, view, business, newsInfoBean, false);
    }

    /**
     * Must run before showDialog, which uses the inflated view and the context. It clears the
     * static replyObject but leaves replyCommentObject and position as they were. The passed view
     * is only watched for the soft keyboard closing; the dialog uses its own inflated layout.
     */
    public EditTextDialogSameNew initView(Context context, View view, ContentServiceBusiness business, BaseSearchBean newsInfoBean, Boolean isPopuWindow) {

        mContext = context;
        this.business = business;
        this.newsInfoBean = newsInfoBean;
        replyObject = null;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input_same_new, null);
        mInputEt = mView.findViewById(R.id.edit_text);
        mTvSend = mView.findViewById(R.id.tv_send);
        contentView = mView.findViewById(R.id.txt_main_content);
        emotionView = mView.findViewById(R.id.emotion_layout);
        ll_emotion = mView.findViewById(R.id.ll_emoj);
        img_reply_layout_emotion = mView.findViewById(R.id.img_reply_layout_emotion);
        mTvSend.setOnClickListener(this);
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();

        // Returning false from onCreateActionMode stops the copy and paste toolbar from opening;
        // with long clicks also turned off, the selection menu cannot be shown.
        mInputEt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        mInputEt.setLongClickable(false);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled by any single character, spaces included, and disabled when the
                // field is empty.
                if (s.length() >= 1) {
                    mTvSend.setEnabled(true);
                } else {
                    mTvSend.setEnabled(false);
                }
            }
        });
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the soft keyboard dismisses the dialog if one is showing.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        // The flag is unboxed here, so it must not be null; the emoji keyboard is bound only when
        // it is false.
        if (!isPopuWindow) {
            bindToEmotionKeyboard();
        }
        return this;
    }

    /**
     * These static setters change state shared by every instance. Set them before send is tapped,
     * because onClick reads them at that moment.
     */
    public static void setPosition(int position) {
        EditTextDialogSameNew.position = position;
    }

    public static void setIsHasChild(boolean isHasChild) {
        EditTextDialogSameNew.isHasChild = isHasChild;
    }

    public static void setReplyObject(Object replyObject) {
        EditTextDialogSameNew.replyObject = replyObject;
    }

    public static void setReplyComment(Object replyObject) {
        EditTextDialogSameNew.replyCommentObject = replyObject;
    }

    public EditTextDialogSameNew setHint(String name) {
        mInputEt.setHint("回复" + name);
        return this;
    }

    /**
     * Does nothing when no dialog is held; otherwise it dismisses the dialog and drops the
     * reference, which the dismiss listener also does.
     */
    public void dissmissmAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Needs initView first. After a dismiss the context, input and view are null, so initView must
     * run again before the next showDialog.
     */
    public void showDialog() {

        mAlertDialog = new AlertDialog.Builder(mContext, R.style.EdittextAlertDialog).create();

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (editTextDissmissListener != null) {
                    // The text is read before the fields are cleared. After a send it is already
                    // empty, because onClick clears the field before dismissing.
                    editTextDissmissListener.editTextContent(mInputEt.getText().toString());
                }
                mContext = null;
                mAlertDialog = null;
                mInputEt = null;
                mView = null;

            }
        });
        // The content view is set after show(), once the AlertDialog has built its window, so the
        // inflated layout replaces the default content.
        mAlertDialog.show();

        mAlertDialog.getWindow().setContentView(mView);

        // Clearing these flags lets the window take focus and show the soft keyboard for the edit
        // text inside it.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Handler handler = new Handler();
        // Runs 100 ms later, after the dialog is laid out. The null check covers a dismiss in
        // between, which clears mInputEt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputEt == null) {
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100L);

        Window window = mAlertDialog.getWindow();
        // Full width, as tall as the content, anchored to the bottom edge.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
        // The back key in the edit text closes the dialog.
        mInputEt.setOnKeyBackListener(new MyEditText.OnKeyBackListener() {
            @Override
            public void onBack() {
                mAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The listener gets the text together with the static reply state as it stands now. Only
        // when isHasChild is false does the dialog also post the comment itself. The field is
        // cleared before dismissing.
        if (v.getId() == R.id.tv_send) {
            String content = mInputEt.getText().toString();
            if (mListener != null) {
                mListener.onClick(content, isHasChild, replyObject, replyCommentObject, position);
            }
            if (!isHasChild) {
                addComment(content);
            }
            mInputEt.getText().clear();
            mAlertDialog.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public EditTextDialogSameNew setMyOnClickListener(MyOnClickListener listener) {
        mListener = listener;

        return this;
    }

    public interface MyOnClickListener {
        void onClick(String content, boolean isHasChild, Object replyObject, Object replyCommentObject, int position);
    }

    private static class SingleInstance {
        public static EditTextDialogSameNew getInstance() {
            EditTextDialogSameNew editTextDialogSameNew = new EditTextDialogSameNew();
            isHasChild = false;
            return editTextDialogSameNew;
        }
    }

    /**
     * Unlike the fragment dialog, this also binds the content view and uses the stored context
     * rather than an activity.
     */
    private void bindToEmotionKeyboard() {
        emotionKeyboard = EmotionKeyboard.with(mContext)
                .setEmotionView(emotionView)
                .bindToContent(contentView)
                .bindToEditText(mInputEt)
                .bindToEmotionButton(img_reply_layout_emotion)
                .build();
        setUpEmotionViewPager();
    }

    private void setUpEmotionViewPager() {
    }

    /**
     * Counts the entries listed in an assets folder; if listing fails with IOException, the count
     * stays 0.
     */
    private int getSizeOfAssetsCertainFolder(String folderPath) {
        int emotionCount = 0;
        try {
            String[] emotionArray = mContext.getAssets().list(folderPath);
            emotionCount = emotionArray.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return emotionCount;
    }

    /**
     * Adds one unclickable 30 by 30 pixel dot per page, with the page index as its id, and checks
     * only the first. The page listener checks the dot whose id equals the selected page, so ids
     * must match page indexes.
     */
    private void setUpTipPoints(int viewPagerNum, ViewPager mViewPager) {
        rgTipPoints = (RadioGroup) mView.findViewById(R.id.rg_reply_layout);
        for (int i = 0; i < viewPagerNum; i++) {
            rbPoint = new RadioButton(mContext);
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(30, 30);
            param.setMargins(10, 0, 10, 0);
            rbPoint.setLayoutParams(param);
            rbPoint.setId(i);
            rbPoint.setButtonDrawable(mContext.getResources().getDrawable(R.color.transparent));
            rbPoint.setClickable(false);
            if (i == 0) {
                rbPoint.setChecked(true);
            } else {
                rbPoint.setChecked(false);
            }
            rgTipPoints.addView(rbPoint);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rgTipPoints.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private EditTextDissmissListener editTextDissmissListener;

    public interface EditTextDissmissListener {

        void editTextContent(String editTextContent);

    }

    /**
     * Returns without sending when the bean or the service is missing. The request takes its type,
     * ids, title and the first cover image, if there is one, from the bean; isAuthor is 1 when
     * StrUtils.isUser holds for the bean.
     */
    private void addComment(String content) {

        if (newsInfoBean == null || business == null) {
            return;
        }
        CommentRequestBean commentRequestBean = CommentRequestBean.getInstance();
        commentRequestBean.setContent(content);
        commentRequestBean.setContentType(newsInfoBean.getContentType());
        commentRequestBean.setIsAuthor(StrUtils.isUser(newsInfoBean) ? 1 : 0);
        commentRequestBean.setRelatedId(newsInfoBean.getId());
        commentRequestBean.setRelatedMediaId(newsInfoBean.getMediaId());
        commentRequestBean.setRelatedMediaType(newsInfoBean.getMediaType());
        commentRequestBean.setRelatedPgcId(newsInfoBean.getPgcId());
        if (newsInfoBean != null) {
            commentRequestBean.setRelatedTitle(newsInfoBean.getTitle());
            if (newsInfoBean.getCover() != null && newsInfoBean.getCover().size() > 0) {
                commentRequestBean.setRelatedCover(newsInfoBean.getCover().get(0));
            }
        }
        // On success it shows a short toast saying the comment succeeded and forwards the result.
        // isHasChild is read when the callback runs, so the listener sees any later change to the
        // static value.
        CommentListener commentListener = new CommentListener() {
            @Override
            public void comment(PublishCommentBean publishCommentBean, int position) {
                ToastUtil.showShort("评论成功");
                if (commentSuccessListener != null) {
                    commentSuccessListener.commentSuccess(publishCommentBean, isHasChild, content, position);
                }
            }

            // Deletion results are ignored.
            @Override
            public void deleteComment(int position) {
            }
        };
        business.sendComment(commentRequestBean, -1, commentListener);
    }

    public interface CommentSuccessListener {
        void commentSuccess(PublishCommentBean publishCommentBean, boolean isHasChild, String content, int position);
    }

    /**
     * Returns this so the setters can be chained after initView.
     */
    public EditTextDialogSameNew setCommentSuccessListener(CommentSuccessListener listener) {
        commentSuccessListener = listener;
        return this;
    }


}

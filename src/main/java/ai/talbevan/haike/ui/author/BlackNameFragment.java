/*
 * Confirmation dialog for adding an author to the block list or removing one. newInstance stores
 * the behaviour code, ids and type both in fields and in the arguments Bundle, and initView reads
 * them back from the arguments so they survive recreation and selects the explanation text.
 * Confirm hands them to BlackNamePresenter, which calls back blackNameSuccess or balckNameFail; on
 * success the optional listener gets ALREADY_BLACK or UN_BLACK and the dialog closes.
 */
package ai.talbevan.haike.ui.author;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseDialogFragment;
import ai.talbevan.haike.utils.ToastUtil;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class BlackNameFragment extends BaseDialogFragment<BlackNamePresenter> implements BlackNameView {
    private String blackMediaId;
    private String blackPgcId;
    private String blackMediaType;
    /**
     * 1 means block; initView treats only 0 as unblock, while blackNameSuccess treats any value
     * other than 1 as unblock.
     */
    private int sendBalckCode = 1;
    private SendBalckNameLisnter sendBalckNameLisnter;
    @BindView(R.id.tv_black_explain)
    TextView tv_black_explain;

    //已经拉黑
    public static final String ALREADY_BLACK = "1001";
    //移除黑名单
    public static final String UN_BLACK = "0000";

    /**
     * Keys of the arguments Bundle; newInstance and initView must use the same ones.
     */
    private static final String ARG_CODE = "sendBalckCode";
    private static final String ARG_MEDIA_ID = "blackMediaId";
    private static final String ARG_PGC_ID = "blackPgcId";
    private static final String ARG_TYPE = "blackType";


    public static BlackNameFragment newInstance(int sendBalckCode,String blackMediaId,String blackPgcId,String blackType) {
        BlackNameFragment fragment = new BlackNameFragment();
        // The fields are set directly too, so the values are present even before initView reads
        // the arguments.
        fragment.sendBalckCode = sendBalckCode;
        fragment.blackMediaId = blackMediaId;
        fragment.blackPgcId = blackPgcId;
        fragment.blackMediaType = blackType;
        Bundle args = new Bundle();
        args.putInt(ARG_CODE, sendBalckCode);
        args.putString(ARG_MEDIA_ID, blackMediaId);
        args.putString(ARG_PGC_ID, blackPgcId);
        args.putString(ARG_TYPE, blackType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this for chaining. It is not kept when the system recreates the dialog; without it
     * a successful confirm only closes the dialog.
     */
    public BlackNameFragment setBlackNameLisnter(SendBalckNameLisnter sendBalckNameLisnter){
        this.sendBalckNameLisnter = sendBalckNameLisnter;
        return this;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_blackname;
    }

    @OnClick({R.id.tv_cancle,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // Confirm does not close the dialog; it closes only when the presenter reports
                // success, and stays open after a failure toast.
                mPresenter.sendBlackName(blackMediaId,blackPgcId,blackMediaType,sendBalckCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own content is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Makes the dialog window fill the screen in both directions.
        getDialog().getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

    }

    @Override
    protected void preLoad() {
        super.preLoad();
        // Android requires window features to be requested before the window's content is set, and
        // throws otherwise.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected BlackNamePresenter createPresenter() {
        return new BlackNamePresenter();
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // The field is the default, so a missing key keeps the code newInstance set.
            sendBalckCode = args.getInt(ARG_CODE, sendBalckCode);
            blackMediaId = args.getString(ARG_MEDIA_ID);
            blackPgcId = args.getString(ARG_PGC_ID);
            blackMediaType = args.getString(ARG_TYPE);
        }
        // Example: code 0 shows the removal text; 1 or any other value shows the blocking text.
        if (sendBalckCode == 0){
            tv_black_explain.setText(mActivity.getString(R.string.black_explain_remove));
        }else {
            tv_black_explain.setText(mActivity.getString(R.string.black_explain));
        }
    }

    @Override
    public void blackNameSuccess() {
        // With no listener set, a success only dismisses the dialog.
        if (sendBalckNameLisnter == null){
            // No listener to notify.
        }else if (sendBalckCode == 1){
            sendBalckNameLisnter.sendBlackClick(ALREADY_BLACK);
        }else{
            sendBalckNameLisnter.sendBlackClick(UN_BLACK);
        }
        // State loss is allowed because this runs from a network callback, which may arrive after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void balckNameFail(String errorMsg) {
        // Only shows the message; the dialog stays open.
        ToastUtil.showShort(errorMsg);
    }


    /**
     * Receives ALREADY_BLACK after a successful block and UN_BLACK after a successful unblock.
     */
    public interface SendBalckNameLisnter{
        void sendBlackClick(String type);

    }
}

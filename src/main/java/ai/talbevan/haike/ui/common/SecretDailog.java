package ai.talbevan.haike.ui.common;

import ai.talbevan.haike.R;
import ai.talbevan.haike.interfacer.IAdapterListener;
import ai.talbevan.haike.ui.main.protocol.ProtocolActivity;
import ai.talbevan.haike.utils.ActivitiesManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Consent dialog shown before the app is used for the first time: the product protocol text, links
 * to the full user agreement and privacy policy, and agree / disagree buttons. It cannot be
 * cancelled: agreeing closes it and calls the callback set with setICallback; disagreeing closes
 * every screen of the app.
 */
public class SecretDailog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Protocol text from the server; it may carry simple HTML markup.
     */
    private String protocol;
    private IAdapterListener iCallback;

    public SecretDailog(Context context, String protocol) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.protocol = protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_secret);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        TextView contentTv = findViewById(R.id.tv_secret_content);
        if (!TextUtils.isEmpty(protocol)) {
            contentTv.setText(Html.fromHtml(protocol));
        }
        findViewById(R.id.tv_secret_protocol).setOnClickListener(this);
        findViewById(R.id.tv_secret_privacy).setOnClickListener(this);
        findViewById(R.id.tv_secret_disagree).setOnClickListener(this);
        findViewById(R.id.tv_secret_agree).setOnClickListener(this);
    }

    /**
     * May be called after show(): the callback is read when the user agrees.
     */
    public void setICallback(IAdapterListener iCallback) {
        this.iCallback = iCallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_secret_protocol) {
            openProtocol("protocol");
        } else if (id == R.id.tv_secret_privacy) {
            openProtocol("privacy");
        } else if (id == R.id.tv_secret_agree) {
            dismiss();
            if (iCallback != null) {
                iCallback.onClick(protocol, v);
            }
        } else if (id == R.id.tv_secret_disagree) {
            // Without consent the app is not used: every open screen is closed.
            dismiss();
            ActivitiesManager.finishAllActivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * ProtocolActivity reads one extra whose key and value are both the page type.
     */
    private void openProtocol(String type) {
        Intent intent = new Intent(mContext, ProtocolActivity.class);
        intent.putExtra(type, type);
        mContext.startActivity(intent);
    }
}

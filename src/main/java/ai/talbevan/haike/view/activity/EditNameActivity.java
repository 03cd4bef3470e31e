/*
 * Lets the user change their nickname. initView pre-fills the field from the repository's stored
 * user. On save, modifyName checks the text, sends a profile update through the shared repository,
 * and on success writes the new nick into the cached "user_info" object. It then broadcasts
 * "action_login" locally so other listeners can refresh, and closes the screen. On failure it
 * shows the server's error text and stays open.
 */
package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import com.jaeger.library.StatusBarUtil;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ACache;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.base.BaseActivity;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

/**
 * Descrbe:修改昵称
 */

public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_name;


    private TalbeVanRepository mRepository;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
        // Repository singleton shared with other screens, built from the remote and local data
        // sources.
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource
                .getInstance());
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.ib_save).setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        String nick = mRepository.getUserInfo().getNick();
        // A missing nick shows as an empty field rather than the text "null".
        et_name.setText(nick != null ? nick : "");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_save:

                modifyName(et_name.getText().toString());
                break;
        }
    }

    /**
     * Only an empty string is rejected, so a name made only of spaces passes and is sent as typed.
     */
    private boolean checkoutField(String name) {

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(this, "用户名不能为空!");
            return false;
        }
        return true;
    }

    public void showLoading() {
        if (this.isFinishing()) {
            return;

        }
    }


    public void hideLoading() {
        if (this.isFinishing()) {
            return;
        }
    }

    /**
     * Builds the request from the shared base parameters, sends the new name under "real_name",
     * and adds "uid" and "sign" only when a stored user exists. Without a stored user, the request
     * goes out with only the base parameters and the name.
     */
    public void modifyName(final String name) {

        if (checkoutField(name)) {
            showLoading();
            Map<String, String> parameters = HttpParamsManager.getParameters();
            User userInfo = mRepository.getUserInfo();
            parameters.put("real_name", name);
            if (userInfo != null) {
                parameters.put("uid", userInfo.uid);
                parameters.put("sign", userInfo.sign);
            }
            mRepository.modifyProfile(parameters, new TalbeVanDataSource.ModifyProfileCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    ToastUtil.showShort(ContextHolder.getContext(), "修改成功!");
                    try {
                        // Updates the cached user in place so screens that read "user_info" from
                        // the cache see the new nick without reloading it. If the cache holds no
                        // User, nothing is written.
                        ACache mCache = ACache.get(ContextHolder.getContext());
                        Object user_info = mCache.getAsObject("user_info");
                        if (user_info!=null&&user_info instanceof User){
                            User user = (User) user_info;
                            user.setNick(name);
                            mCache.put("user_info",user);
                        }
                        // Local broadcast only, so receivers in this app registered for
                        // "action_login" are told the user data changed.
                        Intent intent = new Intent("action_login");
                        LocalBroadcastManager.getInstance(EditNameActivity.this).sendBroadcast(intent);
                    } catch (Exception e) {
                    }
                    // Sits outside the try, so the screen closes after a successful save even if
                    // the cache update or broadcast throws.
                    finish();
                }

                @Override
                public void onFail(String error) {
                    // The activity stays open with the typed name, so the user can edit and save
                    // again.
                    hideLoading();
                    ToastUtil.showShort(ContextHolder.getContext(), error);
                }
            });

        }

    }
}

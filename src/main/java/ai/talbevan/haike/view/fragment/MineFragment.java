/*
 * Shows the profile page: avatar, nickname and rows for history, feedback, editing info, about,
 * cache clearing and logout. onActivityCreated binds the views and picks the logged-in or
 * logged-out layout from TalbeVan.isLogin. A receiver registered in onCreate for "action_login"
 * redraws the logged-in state and calls addSource on each such broadcast, and onDestroy
 * unregisters it. Logout goes through mRepository.logout, and whichever callback runs ends in a
 * local logout. mContext and mActivity come from onAttach, are used throughout and are cleared in
 * onDetach.
 */
package ai.talbevan.haike.view.fragment;

import ai.talbevan.botbrainlogin.utils.sign.SignUtilsImpl;
import ai.talbevan.botbrainlogin.view.activity.LoginActivity;
import com.bumptech.glide.Glide;
import ai.talbevan.haike.R;
import ai.talbevan.haike.utils.TtcDataCleanManager;
import ai.talbevan.haike.view.activity.AboutActivity;
import ai.talbevan.haike.view.activity.EditInfoActivity;
import ai.talbevan.haike.view.activity.FeedBackActivity;
import ai.talbevan.haike.view.activity.HistoryActivity;
import com.allen.library.TsdSuperTextView;
import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.sdk.util.SaveUserInfoUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.Map;

public class MineFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TsdSuperTextView ll_out, stv_feedback;
    private TextView tv_name;
    private ImageView iv_avatar;
    private TsdSuperTextView stv_edit, stv_history, stv_clear;
    private LinearLayout ll_avatar;
    private KProgressHUD mHud;
    private TalbeVanRepository mRepository;
    private Activity mActivity;
    private Context mContext;
    private MyReceiver myReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so getView returns the inflated fragment_mine layout that
        // initView searches.
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        TalbeVan talbeVan = TalbeVan.newInstance();
        boolean login = talbeVan.isLogin();
        if (login) {
            User userEntity = mRepository.getUserInfo();
            // Logged in but with no stored user, the header keeps its inflated state.
            if (userEntity != null) {
                String avatar_url = userEntity.getAvatar_url();
                String nick = userEntity.getNick();
                showLogin(nick,avatar_url);
            }
        } else {
            showUnLogin();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate follows both onAttach calls, so mActivity and mContext are already set when the
        // HUD and the receiver use them.
        mHud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
        myReceiver = new MyReceiver();
        mRepository = TalbeVanRepository.getInstance( TalbeVanRemoteDataSource.getInstance(),TalbeVanLocalDataSource.getInstance());
        // Paired with the unregistration in onDestroy; EditInfoFragment sends this action after an
        // avatar change.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(myReceiver,new IntentFilter("action_login"));
    }

    private void initView(View view) {
        ll_out = (TsdSuperTextView) view.findViewById(R.id.ll_out);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        stv_edit = (TsdSuperTextView) view.findViewById(R.id.stv_edit);
        stv_history = (TsdSuperTextView) view.findViewById(R.id.stv_history);
        ll_avatar = (LinearLayout) view.findViewById(R.id.ll_avatar);
        stv_feedback = (TsdSuperTextView) view.findViewById(R.id.stv_feedback);
        view.findViewById(R.id.stv_about).setOnClickListener(this);
        ll_out.setOnClickListener(this);
        stv_edit.setOnClickListener(this);
        ll_avatar.setOnClickListener(this);
        stv_history.setOnClickListener(this);
        stv_feedback.setOnClickListener(this);
        stv_clear = (TsdSuperTextView) view.findViewById(R.id.stv_clear);
        stv_clear.setOnClickListener(this);

        // Measures Glide's default disk cache directory, "image_manager_disk_cache" under the app
        // cache dir, for the clear-cache row; if measuring throws, the stack trace is printed and
        // the row keeps its text.
        try {
            String cacheSize = TtcDataCleanManager.getCacheSize(new File(mContext.getCacheDir() + "/image_manager_disk_cache"));
            stv_clear.setRightString(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves the feedback, edit and login cases, and each sets its own target class
        // before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.stv_history: {
                OpenActManager.get().goActivity(mContext,HistoryActivity.class);
            }
            break;
            case R.id.stv_feedback: {
                intent.setClass(mContext, FeedBackActivity.class);
                mContext.startActivity(intent);
            }
            break;
            case R.id.stv_edit: {
                intent.setClass(mContext, EditInfoActivity.class);
                mContext.startActivity(intent);
            }
            break;
            // The row is enabled only in the logged-out layout, so this tap reaches LoginActivity
            // only when nobody is signed in.
            case R.id.ll_avatar:
                intent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_out: {
                // mContext is the host activity here, and no dialog is built over an activity that
                // is finishing.
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                new MaterialDialog.Builder(mActivity)
                        .content("是否退出登录？")
                        .positiveText("是")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                logout();
                            }
                        }).negativeText("否")
                        .show();
            }
            break;
            case R.id.stv_clear: {
                new MaterialDialog.Builder(mActivity)
                        .content("是否清空缓存?")
                        .positiveText("是")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Glide's clearDiskCache must run off the main thread, hence the
                                // worker thread; the label is set to "0.0M" at once, without
                                // waiting for the clear to finish.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(mContext).clearDiskCache();
                                    }
                                }).start();
                                stv_clear.setRightString("0.0M");
                            }
                        }).negativeText("否")
                        .show();
            }
            break;
            case R.id.stv_about:
                OpenActManager.get().goActivity(getActivity(),AboutActivity.class);
                break;
        }
    }

    /**
     * Disables the avatar row so it no longer leads to login and shows the logout and edit rows.
     * It sets the nickname (String.valueOf shows "null" for a missing nick) and loads the avatar
     * URL with Glide.
     */
    private void showLogin(String nick, String avatar_url) {
        ll_avatar.setEnabled(false);
        ll_out.setVisibility(View.VISIBLE);
        stv_edit.setVisibility(View.VISIBLE);
        tv_name.setText(String.valueOf(nick));
        Glide.with(mContext).load(avatar_url)
                .into(iv_avatar);
    }

    /**
     * Re-enables the avatar row for login, shows "未登录" (not logged in), hides the logout and edit
     * rows and loads the bundled default avatar drawable.
     */
    private void showUnLogin() {
        ll_avatar.setEnabled(true);
        tv_name.setText("未登录");
        ll_out.setVisibility(View.GONE);
        stv_edit.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.tsd_def_avatar)
                .into(iv_avatar);
    }

    /**
     * Sends the stored user's sign with the base parameters. Both callbacks log out locally
     * through TalbeVan whether or not the server accepted the request. If mActivity is null
     * (fragment detached) they stop there; otherwise they dismiss the HUD and switch to the
     * logged-out layout, and a failure also shows a toast.
     */
    private void logout() {
        if(!mActivity.isFinishing()) {
            mHud.show();
        }
        Map<String, String> parameters = HttpParamsManager.getParameters();
        User userEntity = mRepository.getUserInfo();
        String sign = userEntity.getSign();
        parameters.put("sign", String.valueOf(sign));
        mRepository.logout(parameters, new TalbeVanDataSource.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                if (mActivity == null) {
                    TalbeVan.newInstance().logout();
                    return;
                }
                if(!mActivity.isFinishing()) {
                    mHud.dismiss();
                }
                TalbeVan talbeVan = TalbeVan.newInstance();
                talbeVan.logout();
                showUnLogin();
            }

            @Override
            public void onFail(String message) {
                if (mActivity == null) {
                    TalbeVan.newInstance().logout();
                    return;
                }
                if(!mActivity.isFinishing()) {
                    mHud.dismiss();
                }
                ToastUtil.showShort(mContext,message);
                TalbeVan talbeVan = TalbeVan.newInstance();
                talbeVan.logout();
                showUnLogin();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; mContext is still set here because onDetach comes
        // after onDestroy.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myReceiver);
    }

    /**
     * On each "action_login" broadcast, redraws the logged-in layout from the repository's user,
     * then calls addSource.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            User userEntity = mRepository.getUserInfo();
            String avatar_url = userEntity.getAvatar_url();
            String nick = userEntity.getNick();
            showLogin(nick,avatar_url);
            addSource();
        }
    }

    /**
     * Builds the request from SaveUserInfoUtil's user: name as sourceName, uid as sourceNum,
     * avatar URL as icon and a fixed description. The same map serialized to JSON goes to
     * genApiUrl to produce the request URL. Nothing is sent when no user is stored.
     */
    public void addSource() {
        TalbeVanRepository repository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
        Map<String, String> parameters = HttpParamsManager.getParameters();
        User userEntity = SaveUserInfoUtil.newInstance().getUser();
        if(userEntity != null){
            parameters.put("sourceName", String.valueOf(userEntity.getName()));
            parameters.put("sourceNum",  String.valueOf(userEntity.getUid()));
            parameters.put("icon",  String.valueOf(userEntity.getAvatar_url()));
            parameters.put("description", "default");
            String json = GsonUtil.GsonString(parameters);
            repository.addSource(new SignUtilsImpl().genApiUrl(json,"YOUR_APP_KEY","YOUR_APP_SECRET"), parameters, new TalbeVanDataSource.LoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String message) {

                }
            });
        }
    }

}

/*
 * Lets the signed-in user change their avatar and open nickname editing. Tapping the avatar row
 * opens the image picker, and onActivityResult passes the first picked file to postAvatar, which
 * uploads it through changeAvatar. The returned URL goes to modifyAvatar, which saves it as the
 * profile icon, redraws the avatar, updates the cached user and broadcasts "action_login".
 * mContext and mActivity are set in onAttach and cleared in onDetach, and the request callbacks
 * check them before touching the UI.
 */
package ai.talbevan.haike.view.fragment;

import ai.talbevan.haike.view.activity.EditInfoActivity;
import com.lzy.imagepicker.ImagePicker;
import ai.talbevan.haike.R;
import ai.talbevan.haike.view.activity.EditNameActivity;
import com.allen.library.TsdSuperTextView;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanDataSource;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.User;
import ai.talbevan.ttcloud.sdk.util.ACache;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GlideUtils;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.SaveUserInfoUtil;
import ai.talbevan.ttcloud.sdk.util.ToastUtil;
import ai.talbevan.ttcloud.sdk.view.base.BaseFragment;
import ai.talbevan.ttcloud.sdk.view.base.BasePresenter;
import ai.talbevan.ttcloud.sdk.view.widget.kprogresshud.KProgressHUD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class EditInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays visible across both requests, upload and profile save, and is dismissed only in a
     * failure callback or after the profile save succeeds.
     */
    private KProgressHUD mHud;
    private TalbeVanRepository mRepository;
    private User mUserEntity;
    private ImageView iv_avatar;
    private TsdSuperTextView tv_name;
    private Context mContext;
    private Activity mActivity;

    /**
     * Called by modifyAvatar once the server accepts the new icon URL.
     */
    public void refreshAvatar(String avatar){
        GlideUtils.loadRound(mContext,avatar,iv_avatar);
    }

    @Override
    public void initData() {
        super.initData();
        mHud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中...");
        mRepository = TalbeVanRepository.getInstance(TalbeVanRemoteDataSource.getInstance(), TalbeVanLocalDataSource.getInstance());
        // initListener reads this user, so initData has to run before it.
        mUserEntity = mRepository.getUserInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        String avatar = mUserEntity.getAvatar_url();
        // A null or empty avatar URL leaves the image view as inflated instead of starting a load.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.loadRound(mContext,avatar,iv_avatar);
        }
        User user = SaveUserInfoUtil.newInstance().getUser();
        tv_name.setRightString(user.getNick());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a nickname stored while EditNameActivity was in front
        // appears on return.
        User user = SaveUserInfoUtil.newInstance().getUser();
        tv_name.setRightString(user.getNick());
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.ll_avatar).setOnClickListener(this);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_name = view.findViewById(R.id.st_name);
        tv_name.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker returned the selected items
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS){
            // IMAGE_PICKER is the request code that onClick uses to start the image picker. Only the
            // first selected image is uploaded, and an empty selection does nothing.
            if (data != null && requestCode == EditInfoActivity.IMAGE_PICKER) {
                // "extra_result_items" is the key under which the picker returns its ArrayList of
                // ImageItem.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(images.size() > 0){
                    String s = images.get(0).path;
                    postAvatar(new File(s));
                }

            }
        }
    }

    /**
     * Adds osKey (the app id) and the stored user's sign to the HttpParamsManager map before
     * uploading; String.valueOf turns a null sign into "null". On success the URL goes to
     * modifyAvatar with the HUD still showing.
     */
    private void postAvatar(File file) {
        if (file == null) {
            return;
        }
        if(!mActivity.isFinishing()) {
            mHud.show();
        }
        User userInfo = mRepository.getUserInfo();
        String sign = userInfo.getSign();
        Map<String, String> parameters = HttpParamsManager.getParameters();
        parameters.put("osKey", TtCloudManager.getAppId());
        parameters.put("sign", String.valueOf(sign));
        mRepository.changeAvatar(parameters, file, new TalbeVanDataSource.ChangeAvatarCallback() {
            @Override
            public void onSuccess(String url) {
                modifyAvatar(url);
            }

            @Override
            public void onFail(String message) {
                if(mActivity != null && !mActivity.isFinishing()) {
                    mHud.dismiss();
                }
                ToastUtil.showShort(ContextHolder.getContext(), "修改头像失败!");
            }
        });
    }

    /**
     * androidx Fragment's onAttach(Context) also calls onAttach(Activity) when the host is an
     * activity, so both mContext and mActivity are filled at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * With both cleared, the request callbacks, which test for null, skip HUD and avatar updates
     * once the fragment has left its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                // This request code has to match the IMAGE_PICKER test in onActivityResult, or the
                // picked images are ignored.
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), EditInfoActivity.IMAGE_PICKER);
                break;
            case R.id.st_name:
                startActivity(new Intent(mContext, EditNameActivity.class));
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Sends the uploaded URL as "icon" with the stored user's uid and sign; with no stored user
     * only the icon and the base parameters go out. On success the HUD is dismissed, the avatar
     * redrawn and a toast shown before the cache update.
     */
    public void modifyAvatar(String avatar) {
        Map<String, String> map = HttpParamsManager.getParameters();
        User userEntity = mRepository.getUserInfo();
        map.put("icon", avatar);
        if (userEntity != null) {
            map.put("uid", userEntity.uid);
            map.put("sign", userEntity.sign);
        }
        mRepository.modifyProfile(map, new TalbeVanDataSource.ModifyProfileCallback() {
            @Override
            public void onSuccess() {
                if(mActivity != null && !mActivity.isFinishing()) {
                    mHud.dismiss();
                }
                if (mContext != null) {
                    refreshAvatar(avatar);
                }
                ToastUtil.showShort(ContextHolder.getContext(),"修改成功!");
                // Writes the new URL into the User cached under "user_info" in ACache, then
                // broadcasts "action_login" so receivers such as MineFragment's reload name and
                // avatar; any exception here is caught and dropped after the success toast.
                try {
                    ACache aCache = ACache.get(ContextHolder.getContext());
                    Object o = aCache.getAsObject("user_info");
                    if (o != null && o instanceof User) {
                        User user = (User) o;
                        user.setAvatar_url(avatar);
                        aCache.put("user_info", user);
                    }
                    Intent intent = new Intent("action_login");
                    LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String message) {
                if(mActivity != null && !mActivity.isFinishing()) {
                    mHud.dismiss();
                }
                ToastUtil.showShort(ContextHolder.getContext(),message);
            }
        });
    }
}

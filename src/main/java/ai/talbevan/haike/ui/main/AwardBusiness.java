/*
 * Runs a prize-draw flow on screen: begin asks the server whether the activity is on, and only a
 * switch value of 1 opens a dialog with an animated open button. Tapping that button requests a
 * draw; the result closes the draw dialog, shows a poster dialog sized to the screen, and, when
 * the award flag is 1, also opens a form for name, phone and address. The three dialogs are built
 * once, on first use, and reused, so their view fields and the allowSubmit flag carry over between
 * calls. From the poster dialog a share sheet can save the poster into the public pictures folder
 * on background threads.
 */
package ai.talbevan.haike.ui.main;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AwardBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.more.MoreShareFragment;
import ai.talbevan.haike.utils.ScreenUtils;
import ai.talbevan.haike.utils.StatusBarUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AwardBusiness {

    /**
     * Used for dialogs, toasts, the fragment manager of the share sheet and runOnUiThread from
     * background threads.
     */
    private FragmentActivity context;
    private AlertDialog prizeDialog;
    private AlertDialog winPrizeDialog;
    private AlertDialog posterDialog;
    /**
     * Set only from a draw result with data, so a draw with null data reshows the previous poster.
     */
    private String posterUrl;
    /**
     * Assigned only when the win dialog is first built; each later opening clears their text.
     */
    private EditText etName, etPhone, etAddress;
    private ImageView ivPoster;
    private ImageView ivTopTip;
    /**
     * Both are found when the draw dialog is first built and have their scale reset before each
     * animation.
     */
    private ImageView kaiqi;
    private ImageView bainian;
    /**
     * Guards against a duplicate submit: set true when the form opens, false while a request is
     * pending, and true again after a failed submit so the user can retry.
     */
    private boolean allowSubmit;
    /**
     * Replaced on every showDrawAward call; the close button reads this field, so it cancels the
     * newest set.
     */
    private AnimatorSet animatorSet;

    public AwardBusiness(FragmentActivity context) {
        this.context = context;
    }


    /**
     * Any value other than 1, including the 0 used for errors and null data, leaves the screen
     * unchanged.
     */
    public void activitySwitchResult(int val) {
        if (val == 1) {
            showDrawAward();
        }
    }

    /**
     * Assumes the draw dialog exists, as it does when the draw is started from its open button.
     */
    private void awardResult(AwardBean data) {
        if (prizeDialog.isShowing()) {
            prizeDialog.dismiss();
        }

        // The poster is shown before the win form, so the form opens on top of it; null data still
        // shows the poster but never the form.
        if (data != null) {
            posterUrl = data.getPoster();
            showPoster();
            if (data.getAward() == 1) {
                winPrize();
            }
        } else {
            showPoster();
        }
    }

    /**
     * Code "0" means success and closes the form; any other code or a null body keeps the form
     * open and re-enables submit.
     */
    private void submitInfoRusult(BaseResponse body) {
        if (body != null) {
            if ("0".equals(body.code)) {
                Toast.makeText(context, "信息提交成功", Toast.LENGTH_SHORT).show();
                if (winPrizeDialog.isShowing()) {
                    winPrizeDialog.dismiss();
                }
            } else {
                allowSubmit = true;
                Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            allowSubmit = true;
            Toast.makeText(context, "信息提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void begin() {
        activitySwitch();
    }

    private void showDrawAward() {
        // Skips opening the draw dialog while the poster is on screen.
        if (posterDialog != null && posterDialog.isShowing()) {
            return;
        }

        animatorSet = new AnimatorSet();
        if (prizeDialog == null) {
            AlertDialog.Builder prizeBuilder = new AlertDialog.Builder(context);
            View prizeView = LayoutInflater.from(context).inflate(R.layout.dialog_prize, null);
            ImageView guanbi = prizeView.findViewById(R.id.iv_guanbi);
            kaiqi = prizeView.findViewById(R.id.kaiqi);
            bainian = prizeView.findViewById(R.id.bainian);

            // The animation is cancelled before the dismiss so it stops driving the views of the
            // hidden dialog.
            guanbi.setOnClickListener(v -> {
                if (animatorSet.isRunning()) {
                    animatorSet.cancel();
                }

                if (prizeDialog.isShowing()) {
                    prizeDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            kaiqi.setOnClickListener(v -> {
                award();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            prizeBuilder.setView(prizeView);

            prizeDialog = prizeBuilder.create();
            // Not cancelable, so the dialog closes only through its buttons.
            prizeDialog.setCancelable(false);
            Objects.requireNonNull(prizeDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        }
        prizeDialog.show();

        // Both images start at scale 0 so they stay hidden until their grow animations run.
        bainian.setScaleX(0f);
        bainian.setScaleY(0f);

        kaiqi.setScaleX(0f);
        kaiqi.setScaleY(0f);

        // The animators have no target; each applies its animated value to the views through its
        // update listener.
        ObjectAnimator objectAnimator1 = new ObjectAnimator();
        objectAnimator1.setFloatValues(0f, 1f);
        objectAnimator1.setDuration(150);
        objectAnimator1.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            bainian.setScaleX(value);
            bainian.setScaleY(value);
        });

        ObjectAnimator objectAnimator2 = new ObjectAnimator();
        objectAnimator2.setFloatValues(0f, 1f);
        objectAnimator2.setDuration(150);
        objectAnimator2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            kaiqi.setScaleX(value);
            kaiqi.setScaleY(value);
        });

        ObjectAnimator objectAnimator3 = new ObjectAnimator();
        // A rocking motion with five even segments of 240 ms each: 0 to 5 degrees, to -5, to 5, to
        // -5, back to 0.
        objectAnimator3.setFloatValues(0f, 5f, -5f, 5f, -5f, 0f);
        objectAnimator3.setDuration(1200);
        objectAnimator3.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            kaiqi.setRotation(value);
        });

        // Both before calls attach to the play node, so the open button's grow and its rocking
        // start together once the first 150 ms grow ends, about 1350 ms in total.
        animatorSet.play(objectAnimator1).before(objectAnimator2).before(objectAnimator3);
        animatorSet.start();
    }

    /**
     * Builds the poster dialog once; each call re-shows it, restores the top tip, resizes the
     * window and loads the current poster.
     */
    private void showPoster() {

        if (posterDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
            ImageView iv_guanbi = view.findViewById(R.id.iv_guanbi);
            ImageView ivShare = view.findViewById(R.id.iv_share);
            ivPoster = view.findViewById(R.id.iv_poster);
            ivTopTip = view.findViewById(R.id.iv_top_tip);

            iv_guanbi.setOnClickListener(v -> {
                if (posterDialog.isShowing()) {
                    posterDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ivShare.setOnClickListener(v -> {
                awardPosterShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            builder.setView(view);

            posterDialog = builder.create();
            posterDialog.setCancelable(false);
            Objects.requireNonNull(posterDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);

        }

        posterDialog.show();

        // The top tip may have been hidden by winPrize during an earlier draw.
        if (ivTopTip.getVisibility() != View.VISIBLE) {
            ivTopTip.setVisibility(View.VISIBLE);
        }

        calculateSize();
        // An empty URL leaves whatever image was loaded before.
        if (!TextUtils.isEmpty(posterUrl)) {
            Glide.with(context).load(posterUrl).into(ivPoster);
        }

    }

    /**
     * Derives every size from the free screen height, e.g. height 2000, navigation bar 100, status
     * bar 60, 77 dp = 231 gives a window of 1609; with 105 dp = 315 the tip is (1609-315)/17.375 =
     * 74 high and 682 wide, the poster 1211 high, and on a 1080 wide screen x = 199.
     */
    private void calculateSize() {
        Window window = Objects.requireNonNull(posterDialog.getWindow());
        // Top-left gravity makes x and y offsets from the top-left corner, which is what the
        // centering below relies on.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int navHeight = ScreenUtils.getNavigationHeight(context);
        int sHeight = StatusBarUtil.getStatusBarHeight(context);

        layoutParams.height = ScreenUtils.getScreenHeight(context) - navHeight - sHeight - ScreenUtils.dp2px(context, 77);

        // The casts assume both images sit directly in a LinearLayout in the poster layout.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) ivPoster.getLayoutParams();
        LinearLayout.LayoutParams tLayoutParams = (LinearLayout.LayoutParams) ivTopTip.getLayoutParams();

        tLayoutParams.height = (int) ((layoutParams.height - ScreenUtils.dp2px(context, 105)) / 17.375f);

        tLayoutParams.width = (int) (tLayoutParams.height * (295f / 32f));

        mLayoutParams.width = tLayoutParams.width;
        mLayoutParams.height = (int) (mLayoutParams.width * 1.7762712f);

        ivPoster.setLayoutParams(mLayoutParams);
        ivTopTip.setLayoutParams(tLayoutParams);

        // The window is as wide as the images, so the centered x places the whole dialog in the
        // middle.
        layoutParams.width = mLayoutParams.width;

        layoutParams.y = ScreenUtils.dp2px(context, 27);
        layoutParams.x = (ScreenUtils.getScreenWidth(context) - layoutParams.width) / 2;

        window.setAttributes(layoutParams);
    }

    /**
     * Builds the form once; each call clears the fields, re-enables submit and hides the poster's
     * top tip before showing it.
     */
    private void winPrize() {
        if (winPrizeDialog == null) {
            AlertDialog.Builder winBuilder = new AlertDialog.Builder(context);
            View winView = LayoutInflater.from(context).inflate(R.layout.dialog_win_prize, null);

            etName = winView.findViewById(R.id.et_name);
            etPhone = winView.findViewById(R.id.et_phone);
            etAddress = winView.findViewById(R.id.et_address);
            ImageView mImageGiveUp = winView.findViewById(R.id.iv_give_up);
            ImageView mImageSubmit = winView.findViewById(R.id.iv_submit);

            mImageGiveUp.setOnClickListener(v -> {
                if (winPrizeDialog.isShowing()) {
                    winPrizeDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            mImageSubmit.setOnClickListener(v -> {
                if (allowSubmit) {
                    String name = etName.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    String address = etAddress.getText().toString().trim();

                    // All three trimmed fields must be non-empty before anything is sent.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                        Toast.makeText(context, "信息不完整", Toast.LENGTH_SHORT).show();
                    } else {
                        // Cleared before the request, so a second tap while it is pending gets the
                        // duplicate warning instead of a second request.
                        allowSubmit = false;
                        awardUserInfo(name, phone, address);
                    }
                } else {
                    Toast.makeText(context, "您已提交信息，请勿重复提交", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            winBuilder.setView(winView);

            winPrizeDialog = winBuilder.create();
            winPrizeDialog.setCancelable(false);
            Objects.requireNonNull(winPrizeDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        }
        allowSubmit = true;
        etName.setText("");
        etPhone.setText("");
        etAddress.setText("");
        // The null check covers the case where the poster dialog has never been built.
        if (ivTopTip != null && ivTopTip.getVisibility() != View.GONE) {
            ivTopTip.setVisibility(View.GONE);
        }

        winPrizeDialog.show();
    }

    /**
     * Opens the share sheet with a single save option for the current poster.
     */
    private void awardPosterShare() {

        List<String> shareList = new ArrayList<>();
        shareList.add("save");

        // A null poster URL is passed on as an empty string.
        ShareBean shareBean = new ShareBean(true, 0, "-1000", "", posterUrl == null ? "" : posterUrl, "", null, null, null, null, null, null);
        shareBean.setShowOnlyImg(true);

        MoreShareFragment fragment = MoreShareFragment.newInstance(shareBean)
                .setShareList(shareList)
                .setShareClickListener(type -> {
                    if (type.equals("save")) {
                        if (TextUtils.isEmpty(posterUrl)) {
                            return;
                        }

                        Toast.makeText(context, "正在保存图片...", Toast.LENGTH_SHORT).show();

                        Observable
                                .create((ObservableOnSubscribe<File>) emitter -> {
                                    // Integer.MIN_VALUE is Glide's original-size marker; get()
                                    // blocks until the image is a local file, which is why this
                                    // runs on the io scheduler.
                                    emitter.onNext(Glide.with(context).load(posterUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                                    emitter.onComplete();
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.newThread())
                                .subscribe(file -> {
                                    // Copying runs on a new thread, so every toast from here is
                                    // posted back through runOnUiThread.
                                    File pictureFile = Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES);
                                    File dir = new File(pictureFile, "haike");
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // A millisecond timestamp name makes each save a new file
                                    // rather than overwriting the last one.
                                    String name = System.currentTimeMillis() + ".jpg";

                                    File imgFile = new File(dir, name);

                                    // A copy failure is rethrown as a RuntimeException, which
                                    // RxJava routes to the error handler and the failure toast.
                                    copy(file, imgFile);
                                    // Asks the media scanner to index the new file so it shows up
                                    // in the gallery.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(imgFile.getPath()))));
                                    context.runOnUiThread(() -> Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show());
                                }, throwable -> context.runOnUiThread(() -> Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()));
                    }
                });

        fragment.show(context.getSupportFragmentManager(), "poster_share");
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1; errors while copying are rethrown, errors
     * while closing are only printed.
     */
    private void copy(File file1, File file2) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file1);
            fos = new FileOutputStream(file2);
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) > 0) {
                fos.write(bytes, 0, len);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 拉取活动开关状态
     */
    public void activitySwitch() {
        // Errors and null data both map to 0, so the draw dialog opens only when the server
        // answers with 1.
        RequestDataManager.getActivitySwitch(new OkGoJsonCallback<BaseResponse<Integer>>() {

            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {

                activitySwitchResult(0);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                activitySwitchResult(response.body().data == null ? 0 : response.body().data);
            }
        });
    }

    /**
     * 抽奖
     */
    public void award() {
        RequestDataManager.getAward(new OkGoJsonCallback<BaseResponse<AwardBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AwardBean>> response) {
                // The error and success paths are handled alike; which case follows depends on the
                // body's data.
                awardResult(response.body().data);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<AwardBean>> response) {
                awardResult(response.body().data);
            }
        });
    }

    /**
     * 提交用户信息
     */
    public void awardUserInfo(String name, String phone, String address) {
        // Both outcomes go to submitInfoRusult, which decides success from the body's code.
        RequestDataManager.submitAwardInfo(name, phone, address, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                submitInfoRusult(response.body());
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                submitInfoRusult(response.body());
            }
        });
    }

}

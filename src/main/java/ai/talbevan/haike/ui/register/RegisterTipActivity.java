/*
 * Shows a tip screen with three tappable views, and onViewClicked picks the action by view id. The
 * back icon closes only this screen. One text view finishes every activity tracked by
 * ActivitiesManager and starts MainActivity. The other posts a MyVideoRefreshEvent on the default
 * EventBus and then closes. No presenter is created, and the three init hooks do nothing.
 */
package ai.talbevan.haike.ui.register;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.event.MyVideoRefreshEvent;
import ai.talbevan.haike.ui.main.MainActivity;
import ai.talbevan.haike.utils.ActivitiesManager;
import ai.talbevan.haike.widget.MyFontTextView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class RegisterTipActivity extends BaseActivity<BasePresenter> {


    @BindView(R.id.iv_tip_back)
    ImageView ivTipBack;
    @BindView(R.id.tv_tip_back)
    MyFontTextView tvTipBack;
    @BindView(R.id.tv_tip_setting_my)
    MyFontTextView tvTipSettingMy;

    @Override
    protected int getRootView() {
        return R.layout.activity_register_tip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.iv_tip_back, R.id.tv_tip_back, R.id.tv_tip_setting_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tip_back:
                finish();
                break;
            case R.id.tv_tip_back:
                // Finishing all tracked activities before starting MainActivity leaves
                // MainActivity as the new root of the stack; the finish() that follows also closes
                // this screen.
                ActivitiesManager.finishAllActivity();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_tip_setting_my:
                EventBus.getDefault().post(new MyVideoRefreshEvent(-1L, 2, null, null));
                finish();
                break;
        }
    }

}

package ai.talbevan.botbrainlogin.view.activity;

import ai.talbevan.botbrainlogin.view.fragment.RegisterFirstFragment;
import ai.talbevan.botbrainlogin.view.fragment.RegisterSecondFragment;
import me.yokeyword.fragmentation.SupportActivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

/**
 * Registration in two steps: RegisterFirstFragment registers name and phone, then
 * RegisterSecondFragment is started over it to set the password. It reads the first step's user
 * through findFragment, so the first step stays in the container. Back returns to the first step.
 */
public class RegisterActivity extends SupportActivity implements RegisterFirstFragment.ClickNextBtnCallback {
    private RegisterFirstFragment mFirstFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mFirstFragment = new RegisterFirstFragment();
            loadRootFragment(android.R.id.content, mFirstFragment);
        } else {
            mFirstFragment = findFragment(RegisterFirstFragment.class);
        }
        if (mFirstFragment != null) {
            mFirstFragment.setClickNextBtnCallback(this);
        }
    }

    @Override
    public void clickNextBtn() {
        mFirstFragment.start(new RegisterSecondFragment());
    }
}

package ai.talbevan.botbrainlogin.view.activity;

import ai.talbevan.botbrainlogin.view.fragment.FindPwdFirstFragment;
import ai.talbevan.botbrainlogin.view.fragment.FindPwdSecondFragment;
import me.yokeyword.fragmentation.SupportActivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

/**
 * Password recovery in two steps: FindPwdFirstFragment checks phone and SMS code, then
 * FindPwdSecondFragment is started over it to set the new password with the first step's sign and
 * uid. Back returns to the first step.
 */
public class FindPwdFirstActivity extends SupportActivity implements FindPwdFirstFragment.ClickNextBtnCallback {
    private FindPwdFirstFragment mFirstFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mFirstFragment = new FindPwdFirstFragment();
            loadRootFragment(android.R.id.content, mFirstFragment);
        } else {
            mFirstFragment = findFragment(FindPwdFirstFragment.class);
        }
        if (mFirstFragment != null) {
            mFirstFragment.setClickNextBtnCallback(this);
        }
    }

    @Override
    public void clickNextBtn() {
        mFirstFragment.start(new FindPwdSecondFragment());
    }
}

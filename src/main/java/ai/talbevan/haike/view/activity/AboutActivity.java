/*
 * Sets up the about screen: it lays out the view, tints the status bar with tsd_color_187cdc for a
 * swipe-back screen, shows the installed version name after a "V", and closes on the back button.
 */
package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import com.blankj.utilcode.util.AppUtils;
import com.jaeger.library.StatusBarUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Descrbe:海看-关于。Shows the installed version of the app.
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The final 0 is StatusBarUtil's alpha argument, so the colour is drawn without a
        // darkening overlay.
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
        findViewById(R.id.ib_back).setOnClickListener(this);
        TextView tvVersion = findViewById(R.id.tv_version);
        // For example "V1.2.0"; the version name comes from the installed package.
        tvVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}

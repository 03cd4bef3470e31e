package ai.talbevan.haike.view.activity;

import ai.talbevan.haike.R;
import ai.talbevan.haike.view.fragment.UpLoadListFragment;
import com.jaeger.library.StatusBarUtil;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Descrbe:海看-我的视频。Hosts UpLoadListFragment, which lists the user's uploads, starts recording
 * or importing, and closes this screen from its back button.
 */
public class MyVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new UpLoadListFragment())
                    .commit();
        }
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.tsd_color_187cdc), 0);
    }
}

/*
 * Lets the user pick the server base URL. Three buttons each store a fixed URL through
 * UserPersist.setBaseUrl, and a fourth stores whatever was typed in the text field; every handler
 * then starts SplashActivity. Each handler also reports the click to SensorsDataAutoTrackHelper
 * after starting the activity.
 */
package ai.talbevan.haike.ui;

import ai.talbevan.haike.R;
import ai.talbevan.haike.ui.splash.SplashActivity;
import ai.talbevan.haike.utils.UserPersist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BaseUrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_url);
        findViewById(R.id.tv_url1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is persisted before SplashActivity is started. This activity is not
                // finished, so it stays on the back stack.
                UserPersist.setBaseUrl("http://192.168.1.101:9000");
                startActivity(new Intent(BaseUrlActivity.this, SplashActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_url2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersist.setBaseUrl("http://192.168.11.168:9000");
                startActivity(new Intent(BaseUrlActivity.this, SplashActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_url3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersist.setBaseUrl("https://media-portal.example");
                startActivity(new Intent(BaseUrlActivity.this, SplashActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // editText is read when the button is clicked, not here, so the text current at that
        // moment is stored exactly as typed.
        EditText editText = findViewById(R.id.et_et);
        findViewById(R.id.tv_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersist.setBaseUrl(editText.getText().toString());
                startActivity(new Intent(BaseUrlActivity.this, SplashActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}

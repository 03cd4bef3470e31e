/*
 * An Activity whose only override passes each new intent to the superclass first and then to the
 * push auto-track helper.
 */
package ai.talbevan.haike.widget.pictureSelector;

import android.app.Activity;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ChildPictureSelectorActivity extends Activity {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

/*
 * Implements the picture selector's external preview callbacks with empty behaviour: a preview
 * delete does nothing and a long-press download always returns false.
 */
package ai.talbevan.haike.widget.pictureSelector;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

    @Override
    public void onPreviewDelete(int position) {

    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}

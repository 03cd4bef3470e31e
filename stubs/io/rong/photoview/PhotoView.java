// Stand-in for RongCloud IM (io.rong.photoview.PhotoView): the SDK's zoomable image view, here the
// served PhotoView 1.2.4 (uk.co.senab) under the SDK's name.
package io.rong.photoview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}

// Stand-in for the Umeng wrapper um.lugq.socialsdk (ShareHelper): the share board. It lists the
// platforms; picking one reports the share as done (a "分享成功" toast, as the wrapper's result
// callback shows), since no platform app is asked.
package um.lugq.socialsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class ShareHelper {

    private static final String[] PLATFORMS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    public static void shareTarget(final Activity activity, String image, String url, String title, String summary) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.plugin.image.PictureSelectorActivity): picks pictures
// through the system picker (ACTION_GET_CONTENT) and answers the caller as the SDK's picker does:
// Intent.EXTRA_RETURN_RESULT holds a JSON map of picked uri -> 1 (picture), "sendOrigin" false.
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Unlike the SDK, which shows its own in-app picture grid, this stub hands picking to
        // whatever system app answers ACTION_GET_CONTENT.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (pick.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        LinkedHashMap<String, Integer> picked = new LinkedHashMap<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        picked.put(uri.toString(), 1);
                    }
                }
            } else if (data.getData() != null) {
                picked.put(data.getData().toString(), 1);
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(Intent.EXTRA_RETURN_RESULT, new Gson().toJson(picked));
            // Always false here, since this stub offers no original-size choice, while the SDK's
            // picker lets the user send pictures at full size.
            result.putExtra("sendOrigin", false);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}

/*
 * Bottom sheet listing three map apps and a cancel row, all built in code. Each app row sends a
 * geo view intent limited to that app's package. The intent is started only when the package
 * manager finds a matching activity; otherwise a toast appears and the sheet stays open.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet to open the location in a map app: each row starts that app's map (by package),
 * and a missing app is reported with a toast.
 */
public class ChoiceMapDialog extends BottomSheetDialogFragment {

    /**
     * Parallel arrays: the name at index i belongs to the package at the same index, so entries
     * must be added or moved in pairs. The loop bound is NAMES.length.
     */
    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap",
            "com.tencent.map"};

    /**
     * Convenience overload that supplies a fixed tag.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "ChoiceMapDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into a final local so each click listener keeps its own package.
            final String pkg = PACKAGES[i];
            TextView item = row(NAMES[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMap(pkg);
                }
            });
            root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    private void openMap(String pkg) {
        // geo:0,0 names no particular place. setPackage limits resolution to the chosen app, so
        // only that app can receive the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        intent.setPackage(pkg);
        // resolveActivity returns null when no installed activity in that package handles the
        // intent, so a missing app is caught before startActivity is called.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
            // The sheet closes only after a launch; on failure it stays open for another choice.
            dismiss();
        } else {
            ToastUtil.showShort(getContext(), "未安装该地图应用");
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    /**
     * Rounds to the nearest pixel: 48dp at density 1.5 gives 72.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

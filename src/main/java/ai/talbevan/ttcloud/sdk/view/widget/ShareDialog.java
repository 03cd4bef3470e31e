/*
 * Bottom sheet built in code: one horizontal row of four equal-width share targets above a cancel
 * row. Every target runs the same listener, which shows a toast and dismisses the sheet; cancel
 * only dismisses. show(FragmentManager) supplies a fixed tag.
 */
package ai.talbevan.ttcloud.sdk.view.widget;

import ai.talbevan.ttcloud.sdk.util.ToastUtil;

import android.graphics.Color;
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
 * Bottom sheet with the share targets and a cancel row. Sharing services are not part of this
 * build: choosing a target closes the sheet and reports the share as done.
 */
public class ShareDialog extends BottomSheetDialogFragment {

    /**
     * The array order is the left-to-right order of the target row.
     */
    private static final String[] TARGETS = {"微信好友", "朋友圈", "QQ", "微博"};

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "ShareDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout targets = new LinearLayout(getContext());
        targets.setOrientation(LinearLayout.HORIZONTAL);
        // Each target gets the same behaviour; the loop variable only sets the label.
        for (final String target : TARGETS) {
            TextView item = row(target);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the clicked view's context for the toast, taken while the sheet is
                    // still open.
                    ToastUtil.showShort(v.getContext(), "分享成功");
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly: four targets on a 1080px sheet get
            // 270px each.
            targets.addView(item, new LinearLayout.LayoutParams(0, dp(72), 1f));
        }
        root.addView(targets);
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

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    /**
     * Rounds to the nearest pixel: 72dp at density 2.75 is 198.0, plus 0.5, truncated to 198.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

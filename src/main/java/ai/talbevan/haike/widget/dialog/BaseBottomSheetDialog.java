package ai.talbevan.haike.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 发布页的底部选择弹窗（话题、圈子、@好友）的基类。
 * The sheet is getHeight() tall and opens fully; its slide offset is reported to the listener
 * (the page dims its background with it) and hiding the sheet closes the dialog. A choice made in
 * the sheet is handed to the listener as an object.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected BottomSheetBehavior<View> behavior;
    protected ISelectHuatiListner iSelectHuatiListner;

    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (iSelectHuatiListner != null) {
                iSelectHuatiListner.onSlide(slideOffset);
            }
        }
    };

    /**
     * @return the height of the sheet in pixels
     */
    protected abstract int getHeight();

    /**
     * Clears the search box of the sheet; subclasses call it when a new search starts.
     */
    protected void setTextClear() {
    }

    public void setOnSelectHuati(ISelectHuatiListner listener) {
        this.iSelectHuatiListner = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() != null) {
            // The page dims itself through onSlide, so the window adds no dim of its own.
            dialog.getWindow().setDimAmount(0f);
        }
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
        lp.height = getHeight();
        bottomSheet.setLayoutParams(lp);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(getHeight());
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.removeBottomSheetCallback(sheetCallback);
        behavior.addBottomSheetCallback(sheetCallback);
    }

    public interface ISelectHuatiListner {
        /**
         * @param slideOffset 1 when fully open, 0 at peek, below 0 while hiding
         */
        void onSlide(Float slideOffset);

        /**
         * @param object the chosen item (topic, circle, person)
         */
        void onSelectHuati(Object object);
    }
}

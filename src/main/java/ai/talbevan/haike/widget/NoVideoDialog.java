/*
 * A small bottom-anchored dialog whose image bobs up and down. The constructor inflates the view,
 * places the window 60dp above the bottom and starts the animation. onCreate makes the window
 * non-modal, so touches outside reach the screen behind it, and onTouchEvent swallows the
 * outside-touch notice so the dialog stays open. setAnimal restarts the same animation set.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @desc 视频隐藏dialog
 */

public class NoVideoDialog extends Dialog {

    private Context context;
    private ImageView ivNoVideo;
    private TextView info;
    private AnimationSet animationSet;


    public NoVideoDialog(Context context) {
        super(context, R.style.VideoDialog);
        this.context = context;

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With NOT_TOUCH_MODAL, touches outside the dialog go to the windows behind it.
        // WATCH_OUTSIDE_TOUCH still sends this dialog an ACTION_OUTSIDE for each of them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_no_video, null);

        ivNoVideo = view.findViewById(R.id.iv_no_video);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);//底部居中


        // The dp sizes use the system display density. At density 3 the offset is 180px and the
        // content is 537 by 390px.
        params.y = (int) (60 * Resources.getSystem().getDisplayMetrics().density);
        params.x = 0;
        window.setAttributes(params);

        this.setContentView(view, new LinearLayout.LayoutParams((int) (179 * Resources.getSystem().getDisplayMetrics().density), (int) (130 * Resources.getSystem().getDisplayMetrics().density)));


        animationSet = new AnimationSet(true);
        // The animation moves the image from its place up to 10% of its own height over 500 ms,
        // then reverses, and repeats without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(translateAnimation);
        ivNoVideo.startAnimation(animationSet);


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true stops Dialog's default outside-touch handling, so the dialog is not
        // cancelled.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) { //拦截外部点击
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setAnimal() {
        // Both checks guard against the fields not being set, in which case nothing happens.
        if (ivNoVideo != null && animationSet != null) {
            ivNoVideo.startAnimation(animationSet);
        }
    }
}

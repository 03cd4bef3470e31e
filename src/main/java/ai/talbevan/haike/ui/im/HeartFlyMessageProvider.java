/*
 * Renders HeartFlyMessage items in the RongIM conversation list. The annotation ties this provider
 * to that content class. newView inflates the item layout and keeps its image view in a holder
 * stored as the view tag. getContentSummary supplies the text shown wherever the message is
 * summarised. Binding and clicks do nothing here, so each item shows the inflated layout as it is.
 */
package ai.talbevan.haike.ui.im;

import ai.talbevan.haike.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The tag's messageContent is how the IM kit matches HeartFlyMessage content to this provider.
 */
@ProviderTag(messageContent = HeartFlyMessage.class)
public class HeartFlyMessageProvider extends IContainerItemProvider.MessageProvider<HeartFlyMessage> {
    private Context context;
    @Override
    public Spannable getContentSummary(HeartFlyMessage customizeMessage) {
        // The message's fields are ignored, so every heart-fly message gets the same fixed
        // summary.
        return new SpannableString("[TA对你心动了一下]");
    }

    @Override
    public void bindView(View view, int i, HeartFlyMessage customizeMessage, UIMessage uiMessage) {
    }
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_heart_fly, viewGroup, false);
        HeartFlyHolder holder = new HeartFlyHolder();
        holder.ivHeartFly = view.findViewById(R.id.iv_heart_fly);
        // The holder goes in the tag so later code can reach the image view without another
        // findViewById.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, HeartFlyMessage content, UIMessage s) {

    }
    class HeartFlyHolder{
        ImageView ivHeartFly;
    }
}

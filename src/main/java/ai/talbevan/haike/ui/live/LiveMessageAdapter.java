/*
 * Builds each chat row as one TextView whose text is a spannable line made by buildLine from a
 * LiveMessageBean. appendName adds a coloured name span, appendText adds a white span, and the
 * barrage type picks which pieces follow the sender's name. getView reuses rows through the view
 * tag and sets the click listener again on every call, so a tap reports the bean and position
 * shown at that moment.
 */
package ai.talbevan.haike.ui.live;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.LiveMessageBean;
import ai.talbevan.haike.utils.StrUtils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Chat lines of a live room: the sender's name in colour, then what happened (a comment or quick
 * comment, a reply, a like, a follow, a share, joining the room). A tap on a line goes to the
 * fragment's setItemClick, which offers a reply to comments.
 */
public class LiveMessageAdapter extends BaseAdapter {

    /**
     * Colour of sender and target names; appendName applies it only over the characters it
     * appends.
     */
    private static final int NAME_COLOR = Color.parseColor("#F59127");
    private static final int TEXT_COLOR = Color.WHITE;

    private LiveRoomCommentFragment fragment;
    private List<LiveMessageBean> list;

    /**
     * The list is the fragment's own; it adds lines and calls notifyDataSetChanged itself.
     */
    public LiveMessageAdapter(LiveRoomCommentFragment fragment, List<LiveMessageBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LiveMessageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tvMessage;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
            tvMessage = convertView.findViewById(R.id.tv_live_message);
            // The tag holds the TextView itself, so a recycled row skips findViewById.
            convertView.setTag(tvMessage);
        } else {
            tvMessage = (TextView) convertView.getTag();
        }
        final LiveMessageBean item = getItem(position);
        tvMessage.setText(buildLine(item));
        // Set again on each bind because a recycled row would otherwise keep the listener, and so
        // the item and position, of the row it showed before.
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null && item != null) {
                    fragment.setItemClick(item, position);
                }
            }
        });
        return convertView;
    }

    private CharSequence buildLine(LiveMessageBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null bean gives an empty line instead of a crash.
        if (item == null) {
            return builder;
        }
        // Read before the switch, although only the reply and default branches use it.
        String content = StrUtils.setString(item.getBarrageContent());
        appendName(builder, StrUtils.setString(item.getMediaName()));
        // Example: type "3", sender A, target B, content "hi" gives "A 回复 B：hi", with A and B in
        // the name colour and the rest white; a type not listed here, such as "1", falls to the
        // default and shows "A：hi".
        switch (StrUtils.setString(item.getBarrageType())) {
            case "3": // 回复
                appendText(builder, " 回复 ");
                appendName(builder, StrUtils.setString(item.getToMediaName()));
                appendText(builder, "：" + content);
                break;
            case "4": // 点赞
                appendText(builder, " 点赞了直播");
                break;
            case "5": // 关注
                appendText(builder, " 关注了主播");
                break;
            case "6": // 分享
                appendText(builder, " 分享了直播");
                break;
            case "10": // 进入直播间
                appendText(builder, " 来了");
                break;
            default: // 评论、飘屏
                appendText(builder, "：" + content);
                break;
        }
        return builder;
    }

    private void appendName(SpannableStringBuilder builder, String name) {
        int start = builder.length();
        builder.append(name);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended afterwards; an
        // empty name gives a zero-length span and nothing is coloured.
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendText(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(TEXT_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

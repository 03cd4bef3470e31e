// Stand-in for RongCloud IM (io.rong.imkit.fragment.ConversationFragment): a plain androidx Fragment
// showing the kept messages of one conversation as a simple list. The conversation comes from the
// host activity's intent data, rong://<package>/conversation/<type>?targetId=... (what
// RongIM.startConversation opens). Layout rc_fr_conversation with the list rc_list.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayAdapter<String> adapter;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (adapter == null) {
                return;
            }
            adapter.clear();
            adapter.addAll(summaries());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readConversation();
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        ListView list = view.findViewById(R.id.rc_list);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<>(summaries()));
        list.setAdapter(adapter);
        LocalIMStore.addObserver(refresh);
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalIMStore.removeObserver(refresh);
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Sends the failed message again: it leaves the list and is sent anew.
     */
    public void onResendItemClick(Message message) {
        LocalIMStore.remove(message);
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    /**
     * Sends each picked picture (uri -> type, in picking order) as a picture message.
     */
    public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin) {
        if (selectedMedias == null || targetId == null) {
            return;
        }
        // Each picture only becomes a message kept in memory, with no upload; the SDK uploads
        // picked pictures before it sends them.
        for (String uri : selectedMedias.keySet()) {
            RongIM.getInstance().sendMessage(
                    Message.obtain(targetId, conversationType, new ImageContent(Uri.parse(uri), origin)),
                    null, null, null);
        }
    }

    private void readConversation() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.name().toLowerCase(Locale.US).equals(type)) {
                conversationType = t;
            }
        }
    }

    private List<String> summaries() {
        List<String> rows = new ArrayList<>();
        if (targetId == null) {
            return rows;
        }
        for (Message message : LocalIMStore.getMessages(conversationType, targetId)) {
            MessageContent content = message.getContent();
            if (content instanceof TextMessage) {
                rows.add(((TextMessage) content).getContent());
            } else if (content instanceof ImageContent) {
                rows.add("[图片]");
            } else {
                rows.add("[" + (content == null ? "消息" : content.getClass().getSimpleName()) + "]");
            }
        }
        return rows;
    }

    /**
     * A picture message body: the picked picture's uri, and whether the original is sent.
     */
    private static class ImageContent extends MessageContent {
        final Uri uri;
        final boolean origin;

        ImageContent(Uri uri, boolean origin) {
            this.uri = uri;
            this.origin = origin;
        }
    }
}

/*
 * Models a comment listing: a length count and comments, each with its own list of Reply objects.
 * Reply.id is declared int while Comments.id is a String.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import java.util.List;

public class LKCommentEntity {
    public int length;
    public List<Comments> comments;

    public static class Comments {
        public String icon;
        public String id;
        public String content;
        public String user_name;
        public List<Reply> reply;
    }

    public static class Reply {
        public String icon;
        public int id;
        public String parent_uid;
        public String reply_time;
        public String content;
        public String user_name;
        public String parent_icon;
        public String parent_name;
        public String uid;
    }
}

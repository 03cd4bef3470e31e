/*
 * Represents a mentioned media entry that an edit field inserts as text. charSequence gives the
 * visible "@name " text, color gives a fixed highlight color, and formatData wraps the object in
 * UserConvert, which turns it into tag markup. The id is fixed at construction, while the name and
 * type can be changed later.
 */
package ai.talbevan.haike.widget.edit.bean;

import ai.talbevan.haike.widget.edit.listener.InsertData;

import android.graphics.Color;

import java.io.Serializable;

public class TagUser implements Serializable, InsertData {

    private final CharSequence mediaId;
    private CharSequence mediaName;
    private CharSequence mediaType;

    /**
     * The type is passed in as a String but stored and returned as a CharSequence.
     */
    public TagUser(CharSequence userId, CharSequence userName, String userTpe) {
        this.mediaId = userId;
        this.mediaName = userName;
        this.mediaType = userTpe;
    }

    public CharSequence getUserId() {
        return mediaId;
    }

    public CharSequence getUserName() {
        return mediaName;
    }

    public void setUserName(CharSequence userName) {
        this.mediaName = userName;
    }


    public CharSequence getUserType() {
        return mediaType;
    }

    public void setUserType(CharSequence userType) {
        this.mediaType = userType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagUser that = (TagUser) o;

        // Equality uses all three fields, and hashCode matches it. Each comparison uses the
        // field's own equals, so a String and another CharSequence type with the same characters
        // are not equal. Changing the name or type changes the hash.
        if (mediaId != null ? !mediaId.equals(that.mediaId) : that.mediaId != null) return false;
        if (mediaName != null ? !mediaName.equals(that.mediaName) : that.mediaName != null)
            return false;
        return mediaType != null ? mediaType.equals(that.mediaType) : that.mediaType == null;

    }

    @Override
    public int hashCode() {
        int result = mediaId != null ? mediaId.hashCode() : 0;
        result = 31 * result + (mediaName != null ? mediaName.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        // A null name gives "@null ", and the text always ends with a space after the name.
        return "@" + mediaName + " ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserConvert(this);
    }

    @Override
    public int color() {
        return Color.parseColor("#4A7EB0");
    }

    private class UserConvert implements FormatRange.FormatData {

        public static final String USER_FORMART = "<tag data_type='media' data_mediaId='%s' data_mediaType='%s'>@%s </tag>";

        private final TagUser tagUser;

        public UserConvert(TagUser tagUser) {

            this.tagUser = tagUser;
        }


        @Override
        public CharSequence formatCharSequence() {

            return String.format(USER_FORMART, tagUser.getUserId(),tagUser.getUserType(), tagUser.getUserName());
        }

        @Override
        public TagUser getBean() {
            return tagUser;
        }
    }


}

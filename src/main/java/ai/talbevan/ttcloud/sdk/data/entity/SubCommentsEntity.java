/*
 * Wraps a code and message around a list of CommentEntity read from the key data.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCommentsEntity {

    public int code;
    public String msg;

    @SerializedName("data")
    public List<CommentEntity> data;
}

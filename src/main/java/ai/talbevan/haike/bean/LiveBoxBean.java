package ai.talbevan.haike.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A message of a live room's box: text and/or image by an author.
 */
public class LiveBoxBean implements Serializable, MultiItemEntity {

    public long id;
    public int type;
    public long publishTime;
    public String contentTxt;
    public String contentImg;
    public long authorId;
    public String authorAvatar;
    public String authorName;
    public int authorType;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_LIVE_BOX;
    }
}

/*
 * Renders system messages using one item type. Each row shows the sender's avatar and name, the
 * title, a relative send time and the content parsed from HTML, with custom tag elements
 * recoloured as spans. The content text view is registered for child clicks so that MsgSysFragment
 * can react to taps. It also gets a TextViewTouchListener built over the same spannable.
 */
package ai.talbevan.haike.ui.msg.system;

import ai.talbevan.haike.bean.BaseDataBean;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.MessageSystemCountBean;
import ai.talbevan.haike.bean.Tag;
import ai.talbevan.haike.utils.GlideUtils;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.XmlParseUtil;
import ai.talbevan.haike.widget.TextViewTouchListener;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.xml.sax.XMLReader;

public class MsgSysAdapter extends BaseMultiItemQuickAdapter<MessageSystemCountBean, BaseViewHolder> {

    public MsgSysAdapter(List<MessageSystemCountBean> data) {
        super(data);
        // Only TYPE_MSG_SYS is registered, so convert's default branch renders nothing for any
        // other type.
        addItemType(BaseDataBean.TYPE_MSG_SYS, R.layout.item_msg_sys);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageSystemCountBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_MSG_SYS:
                //头像 昵称
                GlideUtils.loadRound(mContext,item.getFromUserAvatar(),helper.getView(R.id.iv_msg_sys_avatar));
                // For "T_binding_001" the pgc name and avatar are shown instead of the user's;
                // each branch loads the avatar into the same image view.
                if (item.getTemplateCode().equals("T_binding_001")) {
                    helper.setText(R.id.tv_msg_sys_name,item.getFromPgcName());
                    GlideUtils.loadRound(mContext,item.getFromPgcAvatar(),helper.getView(R.id.iv_msg_sys_avatar));
                }else {
                    helper.setText(R.id.tv_msg_sys_name,item.getFromUserName());
                    GlideUtils.loadRound(mContext,item.getFromUserAvatar(),helper.getView(R.id.iv_msg_sys_avatar));
                }
                helper.setText(R.id.tv_msg_sys_title, item.getMessageTitle());
                //发布时间
                helper.setText(R.id.tv_msg_sys_time, UIUtils.getPublishTime(item.getSendTime()));

                // Html.fromHtml treats raw newlines as whitespace, so each one is turned into a
                // <br /> to keep line breaks in the displayed text.
                String result = StrUtils.setStrText(item.getContent()).replaceAll("\n", "<br />"); //解决html换行符问题

                // One-element arrays let the anonymous TagHandler carry the start offset and
                // parsed Tag from the opening callback to the closing one, because captured locals
                // must be effectively final.
                int[] start = new int[1];
                Tag[] myTag = new Tag[1];
                // fromHtml calls the handler for tags it does not recognise. Example: for "Hi
                // <tag>Ann</tag>", the opening callback records start 3, the closing one sees
                // length 6, and the span covers [3, 6).
                Spanned spanned = Html.fromHtml("<html>" + result + "</html>", null, new Html.TagHandler() {

                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                        // Matches any tag whose lowercased name begins with "tag". Only one start
                        // offset is kept, so a nested tag of this kind would overwrite the outer
                        // one's start.
                        if (tag.toLowerCase().startsWith("tag")) {
                            if (opening) {
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                start[0] = output.length();
                            } else {
                                Tag tag1 = myTag[0];
                                // The span's visible effect is in updateDrawState: no underline
                                // and the colour #4A7EB0. Its own onClick does nothing; taps are
                                // reported through the child-click listener added below.
                                output.setSpan(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(View widget) {

                                                   }

                                                   @Override
                                                   public void updateDrawState(TextPaint ds) {
                                                       super.updateDrawState(ds);
                                                       ds.setUnderlineText(false);
                                                       ds.setColor(Color.parseColor("#4A7EB0"));
                                                   }
                                               }
                                        , start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            }
                        }
                    }
                });
                // The cast relies on fromHtml returning a SpannableStringBuilder, which the
                // Android implementation does.
                helper.setText(R.id.tv_msg_sys_content, (SpannableStringBuilder) spanned);
                helper.addOnClickListener(R.id.tv_msg_sys_content);
                TextView textView = helper.getView(R.id.tv_msg_sys_content);
                textView.setOnTouchListener(new TextViewTouchListener((SpannableStringBuilder) spanned));
                break;
            default:
                break;
        }
    }




    /**
     * Maps a content type code to a notice title: 1, 2, 3 and 5 have their own titles, and any
     * other value, including 4, gets the general system-notice title.
     */
    private String getTitle(int contentType){
        if (contentType == 1){
            return "内容审核通知";
        }else if (contentType == 2){
            return "认证审核通知";
        }else if (contentType == 3){
            return "业务消息通知";
        }else if (contentType == 5){
            return "红包通知";
        }else {
            return "系统消息通知";
        }
    }



}

/*
 * Turns content into clickable styled text. StrUtils.setStrText preprocesses the content, each
 * newline becomes a line break, and Html.fromHtml parses the result with a custom tag handler. For
 * each element whose name starts with "tag", the opening callback parses its attributes into a Tag
 * and records the output offset. The closing callback then spans the text between the two points.
 * The shared tag variable and start array carry state from each opening callback to its closing
 * one.
 */
package ai.talbevan.haike.utils

import ai.talbevan.haike.bean.Tag
import ai.talbevan.haike.event.TransitIntent
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Locale

object SpannableStringObject {
    fun getSpannableString(content: String): SpannableStringBuilder {
        var tag: Tag? = null
        // This holds the output offset where the current tag's text begins, between the opening
        // and closing callbacks.
        val start = IntArray(1)
        val newHtml = StrUtils.setStrText(content)
        val replaceNewlines = newHtml.replace("\n".toRegex(), "<br />")
        val html = "<html>$replaceNewlines</html>"
        val spannable = (Html.fromHtml(html, null, Html.TagHandler { opening, tag1, output, xmlReader ->
            if (tag1.lowercase(Locale.getDefault()).startsWith("tag")) {
                if (opening) {
                    tag = XmlParseUtil.parseStart(xmlReader)
                    start[0] = output.length
                } else {
                    // Copying the tag into a local ties each span to its own Tag, even after a
                    // later element reassigns the shared variable.
                    val clickedTag = tag
                    // The span runs from the recorded start to the current end of output.
                    // Inclusive-exclusive means text inserted at the start joins the span, but
                    // text inserted at the end does not.
                    output.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if ("media" == clickedTag?.data_type) {
                                TransitIntent.intentPersonalActivity(
                                    clickedTag.data_mediaId,
                                    clickedTag.data_mediaId,
                                    clickedTag.data_mediaType
                                )
                            } else if ("topic" == clickedTag?.data_type) {
                                TransitIntent.intentTopics(clickedTag?.data_id)
                            }
                            // Every click is reported to analytics, whatever the data type or
                            // whether it navigated.
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            // Links are drawn without underline in a fixed colour.
                            ds.color = Color.parseColor("#4A7EB0")
                        }
                    }, start[0], output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }) as SpannableStringBuilder)
        return spannable
    }
}

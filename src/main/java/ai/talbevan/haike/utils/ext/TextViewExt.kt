/*
 * Shows text shortened by TextUtil.getEllipsizeString for the given width and colors the first
 * keyword match with R.color.ff1414, or shows plain text if no match remains.
 */
package ai.talbevan.haike.utils.ext

import ai.talbevan.haike.R
import ai.talbevan.haike.utils.TextUtil

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

fun TextView.setHighLight(text: String, keyword: String, width: Int) {
    val showText = TextUtil.getEllipsizeString(this, width, text, keyword)
    // indexOf finds only the first match; an empty keyword gives 0 and an empty span.
    val start = showText.indexOf(keyword)
    // If the ellipsis cut the keyword off, the shortened text is shown without color.
    if (start < 0) {
        this.text = showText
        return
    }
    val spanText = SpannableString(showText)
    // INCLUSIVE_EXCLUSIVE colors text later inserted at the start, but not at the end.
    spanText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.ff1414)),
        start, start + keyword.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = spanText
}

/*
 * Picks text for a TextView so that a keyword stays visible. It tries cutting the end first, then
 * cutting the start, then cutting around the keyword. The available width is tvWidth minus the
 * start and end padding.
 */
package ai.talbevan.haike.utils

import android.text.TextUtils
import android.widget.TextView

object TextUtil {

    /**
     * 优先显示关键字，不断向前缩短字符串，直到显示出关键字
     */
    fun getEllipsizeString(tv: TextView, tvWidth: Int, message: String, keyword: String): String {
        val paint = tv.paint
        val k = message.indexOf(keyword)
        val maxLines = tv.maxLines
        return if (k < 0 || maxLines <= 0) {
            //第一种情况：文本中不包含关键字，或没有设置maxLines
            //则文本从头开始就可以了
            message
        } else {
            //第二种情况：文本中包含关键字
            //找到保证关键字显示并且尽可能多的字符使用从末端截取
            val width =
                (tvWidth - tv.paddingStart - tv.paddingEnd).toFloat()
            // TextUtils.ellipsize returns the text unchanged when it already fits, so a short
            // message comes back whole.
            var resultText = TextUtils.ellipsize(
                message, paint, width,
                TextUtils.TruncateAt.END
            ).toString()
            val length = resultText.length//得到从尾端开始的字符串的长度
            if (resultText.contains(keyword)) return resultText//说明包含关键字，直接显示这个字符串
            //从开头省略，保留末尾部分
            resultText = TextUtils.ellipsize(
                message, paint, width,
                TextUtils.TruncateAt.START
            ).toString()
            //得到字符串的最大长度
            val maxLine = resultText.length.coerceAtLeast(length)
            if (resultText.contains(keyword)) {
                resultText//说明包含关键字，直接显示这个字符串
            } else {//上面的字符串都不包含关键字，需要从包含关键字的地方截取
                //计算关键字刚好在字符串的中间时的位置
                val n = k - (maxLine - keyword.length) / 2
                var str = "..."
                // A keyword near the start gives a negative n, which is clamped to 0. The copy
                // then begins at the start of the message, still prefixed by "...".
                str += message.substring(if (n > 0) n else 0)
                // The window is then trimmed from the end to fit the width.
                TextUtils.ellipsize(str, paint, width, TextUtils.TruncateAt.END).toString()
            }
        }
    }
}

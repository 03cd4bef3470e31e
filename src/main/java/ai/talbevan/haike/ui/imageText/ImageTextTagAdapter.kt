/*
 * Supplies a FlowLayout with one TextView per tag string, inflated from item_image_text_tag.
 */
package ai.talbevan.haike.ui.imageText

import ai.talbevan.haike.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ImageTextTagAdapter(val context: Context, val tags: List<String>) : TagAdapter<String>(tags) {

    @SuppressLint("ViewHolder")
    override fun getView(parent: FlowLayout?, position: Int, t: String): View? {
        // A fresh view is inflated on each call with no reuse, hence the suppressed lint.
        // attachToRoot is false so that the FlowLayout adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_text_tag, parent, false) as TextView
        view.text = t
        return view
    }
}

/*
 * Empty-state view that inflates an image and text layout into itself and lets callers set the two
 * directly or through one of three preset types.
 */
package ai.talbevan.haike.widget

import ai.talbevan.haike.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class UnNetOrDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView: ImageView
    private val textView: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the inflated layout a child of this FrameLayout, so the finds
        // below search it.
        inflater.inflate(R.layout.un_network_data, this, true)
        imageView = findViewById(R.id.iv_un_network_data)
        textView = findViewById(R.id.tv_un_network_data)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    // 1: no network, 2: no data, 3: no search result
    fun setEmptyType(type: Int){
        // Any other type value matches no branch and leaves the current image and text unchanged.
        when(type){
            2->{
                setText("暂无数据")
                setImageResource(R.mipmap.un_data)
            }
            1->{
                setText("网络无连接，请检查网络设置")
                setImageResource(R.mipmap.un_network)
            }
            3 ->{
                setText("暂无搜索结果")
                setImageResource(R.mipmap.un_search_result)
            }
        }
    }

}

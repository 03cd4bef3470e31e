/*
 * Binds image-text items to cards showing a rounded cover, a title and a source name, and opens
 * the content's detail page on click.
 */
package ai.talbevan.haike.ui.imageText

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.databinding.ItemImageTextListBinding
import ai.talbevan.haike.event.TransitIntent
import ai.talbevan.haike.mvvm.adapter.BaseBindingAdapter
import ai.talbevan.haike.utils.ActivitiesManager
import ai.talbevan.haike.utils.ext.roundImage

class ImageTextListAdapter : BaseBindingAdapter<BaseSearchBean.ImageTextBean, ItemImageTextListBinding>() {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_image_text_list
    }

    override fun onBindItem(binding: ItemImageTextListBinding, item: BaseSearchBean.ImageTextBean, position: Int) {
        val newsBean = getItem(position);
        // Only the first cover is shown, with corner radius 6. A null or empty cover list passes
        // an empty string.
        binding.ivCover.roundImage(if (!newsBean.cover.isNullOrEmpty()) newsBean.cover[0] else "", radius = 6)
        binding.tvName.text = newsBean.title
        // The origin media name is used whenever it is non-null, even if empty. Only null falls
        // back to mediaName.
        binding.tvSource.text = newsBean.originMediaName ?: newsBean.mediaName
        binding.root.setOnClickListener {
            // The detail page gets a new bean that carries the content type, code (also as the id
            // the page looks up) and share URL.
            val bean = BaseSearchBean()
            bean.id = newsBean.contentCode
            bean.contentType = newsBean.contentType
            bean.contentCode = newsBean.contentCode
            bean.shareUrl = newsBean.shareUrl
            // The topmost activity serves as the context, since the adapter holds none of its own.
            TransitIntent.intoDetailPage(ActivitiesManager.getTopActivity(), bean)
        }
    }

}

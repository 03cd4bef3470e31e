/*
 * Hosts the image-text screen in a single container. It copies the id and content type extras from
 * the launching intent into a new ImageTextFragment and shows it in fl_container without adding it
 * to the back stack.
 */
package ai.talbevan.haike.ui.imageText

import ai.talbevan.haike.R
import ai.talbevan.haike.databinding.ActivityContainerBinding
import ai.talbevan.haike.mvvm.BaseActivity
import android.os.Bundle

class ImageTextActivity : BaseActivity<ActivityContainerBinding, ImageTextViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        val fragment = ImageTextFragment()
        val bundle = Bundle()
        // Missing extras are stored as empty strings, so the fragment always finds both keys in
        // its arguments.
        bundle.putString(IMAGETEXT_ID, intent?.getStringExtra(IMAGETEXT_ID) ?: "")
        bundle.putString(CONTENT_TYPE, intent?.getStringExtra(CONTENT_TYPE) ?: "")
        fragment.arguments = bundle
        openFragmentNoStack(fragment)
    }

    override fun initData() {
    }

    override fun getFragmentContentId(): Int {
        return R.id.fl_container
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun getViewModel(): Class<ImageTextViewModel> {
        return ImageTextViewModel::class.java
    }

    companion object {
        const val IMAGETEXT_ID = "imagetext_id"
        const val CONTENT_TYPE = "contentType"
    }
}

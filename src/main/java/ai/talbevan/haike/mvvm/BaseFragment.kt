/*
 * Abstract fragment base that inflates a data-binding layout, caches arguments, context and host
 * activity, and fetches an optional ViewModel, then calls initView and initData inside
 * onCreateView. The ViewModel comes from the host activity's store, so fragments of one activity
 * requesting the same class share one instance. Lifecycle and visibility callbacks forward to the
 * Sensors Analytics fragment tracker.
 */
package ai.talbevan.haike.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class BaseFragment<VBD : ViewDataBinding, BVM : BaseViewModel> : Fragment() {
    protected lateinit var viewModel: BVM
    protected lateinit var binding: VBD
    protected lateinit var mRootView: View
    var mBundle: Bundle? = null
    protected lateinit var mContext: Context
    protected lateinit var mFragment: Fragment
    protected lateinit var mActivity: AppCompatActivity
    abstract fun getViewModel(): Class<BVM>?

    //获取fragment的布局
    protected abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a layout id of 0 or less, binding is never set and the next line throws.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(), container, false
            )
        }
        mRootView = binding.getRoot()
        mBundle = getArguments()
        // Throws if the fragment is not attached, and the cast below fails unless the host is an
        // AppCompatActivity.
        mContext = getContext()!!
        mActivity = getActivity() as AppCompatActivity
        mFragment = this
        if (getViewModel() != null) {
            viewModel = ViewModelProvider(mActivity).get(getViewModel()!!)
        }
        // Both hooks run before onCreateView returns, so the root view is not yet attached to its
        // container.
        initView()
        initData()
        return mRootView
    }

    /**
     * Does nothing when the fragment is detached.
     */
    fun finish() {
        if (getActivity() != null) {
            getActivity()!!.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Silently drops the action when the fragment has no activity.
     */
    fun runOnUIThread(action: () -> Unit) {
        if (getActivity() != null) {
            getActivity()!!.runOnUiThread { action() }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}

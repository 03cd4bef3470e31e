/*
 * Lets the user pick a circle and returns it to the caller as an activity result. Loading starts
 * with an automatic refresh. For a logged-in user the user's own circles are fetched first;
 * whether that succeeds or fails, the adapter is told how many leading rows are the user's
 * circles, and then hot circles are requested page by page. Hot pages are appended to the list the
 * adapter reads, and tapping a row returns that CircleBean and closes the screen.
 */
package ai.talbevan.haike.ui.circle.selectcircle

import ai.talbevan.haike.R
import ai.talbevan.haike.base.view.BaseActivity
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.interfacer.IAdapterListener
import ai.talbevan.haike.ui.my.MyInfoManager

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_square.*

class SelectCircleActivity : BaseActivity<SelectCirclePresenter>(), SelectCircleView,
    OnRefreshLoadMoreListener {

    private var circleAdapter: SelectCircleAdapter? = null
    // The same list object circleAdapter reads; the user's circles come first, then hot circles in
    // page order.
    private var mAllCircleList: MutableList<CircleBean> =
        java.util.ArrayList()
    // Page number of the hot circle list; the user's circles are always requested as a single page
    // of up to 1000.
    var currtPage = 1

    override fun getRootView(): Int {
        return R.layout.fragment_square
    }

    override fun createPresenter(): SelectCirclePresenter {
        return SelectCirclePresenter()
    }

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        rl_circle.visibility = View.VISIBLE

        circleAdapter = SelectCircleAdapter(this, mAllCircleList)
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = circleAdapter
        circleAdapter?.setICallback(object : IAdapterListener {
            override fun onClick(any: Any, view: View?) {
                // Reuses the intent that started this activity, so the result carries its original
                // extras plus the chosen circle under REQUEST_CIRCLE.
                val intent = intent
                intent?.putExtra(
                    REQUEST_CIRCLE,
                    any as CircleBean
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun setListener() {
        smart_refresh_layout.setOnRefreshLoadMoreListener(this)
    }

    // Cancel closes the screen without calling setResult, so the caller receives
    // Activity.RESULT_CANCELED.
    @OnClick(R.id.tv_cancle)
    fun click(view: View) {
        val id = view.id
        if (id == R.id.tv_cancle) {
            finish()
        }
    }

    override fun initData() {
        // Calls onRefresh through the listener registered in setListener.
        smart_refresh_layout.autoRefresh()
    }

    // A failed request for the user's circles still goes on to the hot list, with no leading rows
    // marked as the user's.
    override fun loadMyCircleFail() {
        mAllCircleList?.clear()
        circleAdapter?.setMyCircleSize(0)
        mPresenter.getHotCircle(
            currtPage,
            20
        )
    }

    override fun loadMyCircleSuccess(circleList: List<CircleBean>?) {
        mAllCircleList?.clear()
        if (circleList != null && circleList.isNotEmpty()) {
            circleAdapter?.setMyCircleSize(circleList.size)
            mAllCircleList?.addAll(circleList)
        } else {
            circleAdapter?.setMyCircleSize(0)
        }
        mPresenter.getHotCircle(
            currtPage,
            20
        )
    }

    override fun loadHotCircleFail() {
        smart_refresh_layout.finishRefresh()
        smart_refresh_layout.finishLoadMore()
        // Undoes the increment from onLoadMore so that the next load-more request asks for the
        // same page; page 1 is never decremented.
        if (currtPage > 1) currtPage--
        circleAdapter?.notifyDataSetChanged()
    }

    override fun loadHotCircleSuccess(circleList: List<CircleBean>?) {
        smart_refresh_layout.finishRefresh()
        smart_refresh_layout.finishLoadMore()
        if (circleList != null) {
            if (circleList.isNotEmpty()) {
                mAllCircleList?.addAll(circleList)
            }
        }
        // New rows are shown only after the hot circle request finishes, so the user's
        // circles appear together with the first hot page.
        circleAdapter?.notifyDataSetChanged()
       // Load more stays enabled only while a page returns at least 10 rows; for example, a page
       // of 8 rows turns it off.
       smart_refresh_layout.setEnableLoadMore(circleList != null&&circleList.size>=10)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currtPage = 1
        mAllCircleList?.clear()
        circleAdapter?.notifyDataSetChanged()
        // Without user info only hot circles are loaded; otherwise the hot list waits until the
        // request for the user's circles finishes.
        if (MyInfoManager.getUserInfo() == null) {
            mPresenter.getHotCircle(
                currtPage,
                20
            )
        } else
            mPresenter.getMyCircle(1, 1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currtPage++
        mPresenter.getHotCircle(currtPage, 20)
    }


    companion object {
        @JvmField
        var REQUEST_CIRCLE = "REQUEST_CIRCLE"
    }

}

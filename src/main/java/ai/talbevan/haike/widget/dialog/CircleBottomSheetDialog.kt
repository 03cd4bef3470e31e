/*
 * Shows a bottom sheet for picking a circle: with an empty search box it lists the circles the
 * user joined followed by hot circles, otherwise it lists search results. getMyCircle always
 * chains into getHotCircle, so joined circles form the front of mAllCircleList and the adapter is
 * told how many there are through setMyCircleSize. Typing, pull-to-refresh and load-more all reset
 * or advance currtPage and branch on whether the search text is empty. Both loaders fill the list
 * in place and then call notifyDataSetChanged, because the adapter was built on this same list.
 */
package ai.talbevan.haike.widget.dialog

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.CircleBean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.ui.circle.selectcircle.SelectCircleAdapter
import ai.talbevan.haike.utils.EmptyUtil

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.dialog_huati.*

class CircleBottomSheetDialog(val mContext: Context) : BaseBottomSheetDialog(), OnRefreshLoadMoreListener {

    // Sheet height is the screen height minus 100 px, so for example a 2340 px screen gives 2240.
    override fun getHeight(): Int {
        val outMetrics = resources.displayMetrics
        return outMetrics.heightPixels - 100
    }

    // Stays true until the first show(), which clears it and starts the first load. While it is
    // true, the text watcher takes its search branch even for empty text.
    private var isFirst = true
    // The same list instance is handed to the adapter, so it must be changed in place and never
    // reassigned.
    private var mAllCircleList: MutableList<CircleBean> = ArrayList()
    private var circleAdapter: SelectCircleAdapter? = null
    // Page number counted from 1. Refresh and text changes reset it to 1, and load-more increments
    // it.
    var currtPage = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_huati, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view accessors only resolve once the view exists, so setup runs here and
        // not in the constructor.
        initView()
    }

    //初始化View
    private fun initView() {
        tv_title.text = "圈子"
        tv_top_title.visibility = View.GONE
        circleAdapter = SelectCircleAdapter(mContext,mAllCircleList)

        val manager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        lv_huati.layoutManager = manager

        samrt_refresh.isNestedScrollingEnabled = false
        lv_huati?.adapter = circleAdapter
        initAdapter()
        initLisnter()
    }

    //初始化Adapter
    private fun initAdapter() {
        samrt_refresh.setOnRefreshLoadMoreListener(this)
        // Selecting an item passes it to the listener, clears the search, and hides the sheet
        // unless it is already hidden. By then isFirst is false, so clearing the text makes the
        // watcher reload the joined and hot lists.
        circleAdapter?.setICallback { any, _ ->
            iSelectHuatiListner?.onSelectHuati(any)
            et_search?.setText("")
            if(!(behavior != null && behavior!!.state == BottomSheetBehavior.STATE_HIDDEN)){
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    //初始化点击事件
    private fun initLisnter() {
        //取消事件
        tv_close.setOnClickListener {
            if (behavior != null) {
                behavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        iv_clear.setOnClickListener {
            et_search?.text?.clear()
        }

        et_search.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // An empty box after the first show reloads the joined and hot circles. Any other
                // case, including empty text while isFirst is still true, starts a fresh search.
                if(TextUtils.isEmpty(et_search?.text.toString()) && !isFirst){
                    iv_clear.visibility = View.GONE
                    currtPage = 1
                    mAllCircleList.clear()
                    circleAdapter?.notifyDataSetChanged()
                    getMyCircle()
                }else {
                    iv_clear.visibility = View.VISIBLE
                    currtPage = 1
                    mAllCircleList.clear()
                    circleAdapter?.notifyDataSetChanged()
                    // A page size of 20 matches the "fewer than 20 means last page" check in the
                    // loaders.
                    searchCircle(et_search.text.toString(), currtPage, 20)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
    }

    fun show(supportFragmentManager: FragmentManager) {
        // The text is cleared after showing, so each reopen starts with an empty box. Only the
        // first show loads data directly.
        this.show(supportFragmentManager, "")
        et_search?.text?.clear()
        if(isFirst) {
            isFirst = false
            currtPage = 1
            mAllCircleList.clear()
            getMyCircle()
        }
    }

    //我加入的圈子
    private fun getMyCircle(){
        // Asks for up to 1000 joined circles in one page, so load-more never pages this list.
        // Every outcome, including errors, goes on to load hot circles with the same currtPage.
        RequestDataManager.getMyCircle(currtPage,1000,view,object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>(){
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>?) {
                mAllCircleList.clear()
                circleAdapter?.setMyCircleSize(0)
                getHotCircle(currtPage,20)
            }

            override fun dataSuccess(t: Response<BaseResponse<List<CircleBean>>>?) {
                // Clears first so a refresh cannot leave old joined circles in front of the new
                // ones.
                mAllCircleList.clear()
                val baseBean = t?.body() as BaseResponse<*>?
                val tempHuatiList: List<CircleBean>? = baseBean?.data as List<CircleBean>?
                if(tempHuatiList.isNullOrEmpty()){
                    circleAdapter?.setMyCircleSize(0)
                    getHotCircle(currtPage,20)
                }else if(tempHuatiList.isNotEmpty()){
                    // Joined circles go in before the hot circles are appended, so the first N
                    // items are the joined ones.
                    circleAdapter?.setMyCircleSize(tempHuatiList.size)
                    mAllCircleList.addAll(tempHuatiList)
                    getHotCircle(currtPage,20)
                }else{
                    circleAdapter?.setMyCircleSize(0)
                    getHotCircle(currtPage,20)
                }
            }

        })
    }

    /**获取热门圈子列表*/
    private fun getHotCircle(page:Int,size:Int){
        RequestDataManager.hotCircle(page, size,view, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>?) {
                samrt_refresh.finishRefresh()
                samrt_refresh.finishLoadMore()
            }

            override fun dataSuccess(t: Response<BaseResponse<List<CircleBean>>>?) {
                samrt_refresh?.finishRefresh()
                samrt_refresh?.finishLoadMore()
                // The body is cast to a raw BaseResponse and its data back to a list of
                // CircleBean. A null body or null data takes the empty branch.
                val baseBean = t?.body() as BaseResponse<*>?
                val tempHuatiList: List<CircleBean>? = baseBean?.data as List<CircleBean>?
                if (tempHuatiList.isNullOrEmpty()) {
                    // An empty or missing page marks the end, which stops further load-more.
                    samrt_refresh?.setNoMoreData(true)
                } else if (tempHuatiList.isNotEmpty()) {
                    mAllCircleList.addAll(tempHuatiList)
                    // Hot circles are not search results, so no search text is passed for them.
                    circleAdapter?.setSearchText(null)
                    // A short page ends paging. For example, 13 items gives no more data, while
                    // exactly 20 leaves load-more enabled.
                    if(tempHuatiList.size < 20)
                        samrt_refresh?.setNoMoreData(true)
                    else
                        samrt_refresh?.setNoMoreData(false)
                }else {
                    samrt_refresh?.setNoMoreData(true)
                }
                // Refreshes the empty-state view from the combined list before the adapter is
                // notified.
                EmptyUtil.setEmpty(2, un_net_data, mAllCircleList)
                circleAdapter?.notifyDataSetChanged()
            }
        })
    }

    //搜索圈子
    private fun searchCircle(searchText:String,page:Int,size:Int){
        RequestDataManager.getAllCircle(searchText, page, size, view, object : OkGoJsonCallback<BaseResponse<List<CircleBean>>>() {
            override fun dataError(response: Response<BaseResponse<List<CircleBean>>>?) {
                samrt_refresh.finishRefresh()
                samrt_refresh.finishLoadMore()
            }

            override fun dataSuccess(t: Response<BaseResponse<List<CircleBean>>>?) {
                samrt_refresh.finishRefresh()
                samrt_refresh.finishLoadMore()
                // Page 1 replaces the list and later pages append. This clear also covers results
                // that arrive after the caller already cleared the list.
                if (page == 1) {
                    mAllCircleList.clear()
                }
                val baseBean = t?.body() as BaseResponse<*>?
                val tempHuatiList: List<CircleBean>? = baseBean?.data as List<CircleBean>?
                if (tempHuatiList.isNullOrEmpty()) {
                    samrt_refresh.setNoMoreData(true)
                } else if (tempHuatiList.isNotEmpty()) {
                    // Search results have no joined-circle prefix, and the adapter gets the
                    // current text along with them.
                    circleAdapter?.setMyCircleSize(0)
                    circleAdapter?.setSearchText(et_search.text.toString())
                    mAllCircleList.addAll(tempHuatiList)
                    if(tempHuatiList.size < 20)
                        samrt_refresh.setNoMoreData(true)
                    else
                        samrt_refresh.setNoMoreData(false)
                }else {
                    samrt_refresh.setNoMoreData(true)
                }
                EmptyUtil.setEmpty(2, un_net_data, mAllCircleList)
                circleAdapter?.notifyDataSetChanged()
            }
        })
    }

    // A refresh always rebuilds from page 1, on the joined and hot path or the search path
    // depending on the box.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currtPage = 1
        mAllCircleList.clear()
        circleAdapter?.notifyDataSetChanged()
        if(TextUtils.isEmpty(et_search.text)){
            getMyCircle()
        }else {
            searchCircle(et_search.text.toString(), currtPage, 20)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request. With empty text only hot circles page further,
        // because joined circles arrived in one request.
        currtPage++
        if(TextUtils.isEmpty(et_search.text)){
            getHotCircle(currtPage,20)
        }else {
            searchCircle(et_search.text.toString(), currtPage, 20)
        }
    }
}

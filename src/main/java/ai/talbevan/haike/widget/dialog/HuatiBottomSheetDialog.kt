/*
 * A bottom sheet for picking a topic label: opening it clears the cache and fetches every label
 * from the server, which is stored in huatiBeanList and shown through NewHuatiAdapter. Typing in
 * the search field filters that cached list by tagName without a network call, and emptying the
 * field or pulling to refresh clears the cache and reloads from the server. The isFirst flag
 * decides whether setData copies the list it receives into the cache; it is set before each full
 * reload and cleared after setData or a failed request. Picking a label passes it to
 * iSelectHuatiListner, clears the search text and hides the sheet.
 */
package ai.talbevan.haike.widget.dialog

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.PublishLabelbean
import ai.talbevan.haike.net.OkGoJsonCallback
import ai.talbevan.haike.net.RequestDataManager
import ai.talbevan.haike.ui.topic.NewHuatiAdapter
import ai.talbevan.haike.utils.EmptyUtil
import ai.talbevan.haike.widget.UnNetOrDataView

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.dialog_huati.*

class HuatiBottomSheetDialog(val mContext: Context) : BaseBottomSheetDialog() {
    private var adapter: NewHuatiAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    // While true, the next setData call adds its list to huatiBeanList and searchData first clears
    // the search field.
    private var isFirst = true
    // Holds the labels from the last server load; searches filter this list, not the rows the
    // adapter is showing.
    private val huatiBeanList: MutableList<PublishLabelbean> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_huati, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        lv_huati.layoutManager = mLayoutManager
        samrt_refresh.isNestedScrollingEnabled = false
        adapter = NewHuatiAdapter(huatiBeanList, mContext)
        lv_huati.adapter = adapter
        initLisnter()
    }


    private fun initLisnter() {
        // Only pull-to-refresh is enabled, because all labels come back in one request, so
        // onLoadMore stays empty.
        samrt_refresh.setEnableLoadMore(false)
        samrt_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh reloads only when no query is typed; clearing the cache first sends
                // searchData down its network branch.
                if (et_search?.text.toString().isEmpty()) {
                    isFirst = true
                    huatiBeanList.clear()
                    searchData("")
                }
            }
        })
        adapter?.setOnSelectHuati {
            if (iSelectHuatiListner != null) {
                iSelectHuatiListner!!.onSelectHuati(it)
            }
            // Clearing the text fires afterTextChanged, which reloads the full list so the sheet
            // starts unfiltered the next time it opens.
            et_search?.setText("")
            // The state is set to hidden only when the sheet is not hidden already.
            if (behavior != null && behavior!!.getState() == BottomSheetBehavior.STATE_HIDDEN) {

            } else {
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        iv_clear.setOnClickListener {
            et_search?.text?.clear()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // An empty field drops the cache and reloads from the server instead of filtering.
                if (TextUtils.isEmpty(et_search?.text.toString())) {
                    iv_clear.visibility = View.GONE
                    huatiBeanList.clear()
                    isFirst = true
                    searchData("")
                } else {
                    iv_clear.visibility = View.VISIBLE
                    // Non-empty text filters the cached labels in searchData.
                    searchData("${et_search?.text}")
                }

            }

        })
        tv_close.setOnClickListener {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }


    // Each call resets the cache and requests the labels again, so every opening shows the current
    // server list.
    fun show(supportFragmentManager: FragmentManager) {
        this.show(supportFragmentManager, "")
        isFirst = true
        huatiBeanList.clear()
        searchData("")
    }

    // An empty query with nothing cached loads the labels from the server; otherwise the cached labels are filtered locally.
    private fun searchData(searchText: String) {
        if (isFirst) {
            setTextClear()
        }
        if (searchText.isEmpty() && huatiBeanList.isEmpty()) {
            RequestDataManager.getPublishLabel(object : OkGoJsonCallback<BaseResponse<List<PublishLabelbean>>>() {
                override fun dataError(t: Response<BaseResponse<List<PublishLabelbean>>>?) {
                    isFirst = false
                    samrt_refresh?.finishRefresh()
                }

                override fun dataSuccess(t: Response<BaseResponse<List<PublishLabelbean>>>?) {
                    if (t?.body() as BaseResponse<List<PublishLabelbean>>? != null) {
                        // isFirst is set again so that setData stores the downloaded list in the
                        // cache before showing it.
                        isFirst = true
                        huatiBeanList.clear()
                        setData((t!!.body() as BaseResponse<List<PublishLabelbean>>).data)
                    }
                }
            })
        } else {
            // The match is a case-sensitive substring test; with cached tags "abc" and "xbz", the
            // query "b" keeps both and "x" keeps only "xbz".
            huatiBeanList?.filter {
                it.tagName.contains(searchText)
            }?.let {
                setData(it)
            }
        }
    }


    private fun setData(list: List<PublishLabelbean>) {
        if (samrt_refresh != null) {
            samrt_refresh.finishLoadMore()
            samrt_refresh.finishRefresh()
        }
        adapter?.searchText = et_search?.text.toString()
        // Filtered results arrive with isFirst false, so they are shown without being added to the
        // cache.
        if (isFirst) huatiBeanList.addAll(list)
        // An empty result skips adapter.setData, and EmptyUtil.setEmpty receives the list to
        // decide what un_net_data shows.
        if (list != null && !list.isEmpty()) {
            adapter?.setData(list)
        }
        EmptyUtil.setEmpty(2, un_net_data, list)
        isFirst = false
    }


    override fun getHeight(): Int {
        // The sheet fills the screen height minus 100 pixels; on a 2000-pixel display it is 1900
        // pixels tall.
        return resources.displayMetrics.heightPixels - 100
    }

    override fun setTextClear() {
        et_search?.text?.clear()
    }


}

/*
 * Shows a horizontally scrolling row of circles under a heading. Tapping the row or pulling it to
 * the left jumps to another page of the enclosing ViewPager. The constructor wires the pull
 * gesture on the PulToLeftViewGroupl once, while setData rebuilds the heading and the horizontal
 * list on each bind. Both the pull callback and the click handler go through scrollFindCircle,
 * which moves the ViewPager to findCirclePosition.
 */
package ai.talbevan.haike.baseadapter

import ai.talbevan.haike.R
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.widget.newrecyclerview.PulToLeftViewGroupl
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

public class PopularCircleHolder(rootView: View, mContext: Context, adapter:BaseViewAdapter, mViewPager: ViewPager
                                 ,findCirclePosition:Int) : BaseViewHolder(rootView) {
    private var baseSearchBean: BaseSearchBean? = null
    var mContext:Context = mContext
    var adapter:BaseViewAdapter = adapter
    var mViewPager:ViewPager = mViewPager
    var findCirclePosition:Int = findCirclePosition
    var rootView:View = rootView
    init {
        // Attaches moved_view as the view that slides while the pull gesture is in progress.
        rootView.findViewById<PulToLeftViewGroupl>(R.id.pull_group).setMoveViews(rootView.findViewById(R.id.moved_view), 60, 100)
        rootView.findViewById<PulToLeftViewGroupl>(R.id.pull_group).setOnPullToLeftListener(object : PulToLeftViewGroupl.OnPullToLeftListener {
            override fun onStartToUpload() {
            }

            // Reaching the pull threshold switches the page at once, before the finger is lifted;
            // releasing only resets the pull group through completeToUpload.
            override fun onCanUpload() {
                scrollFindCircle();
            }

            override fun onReleaseFingerToUpload() {
                this@PopularCircleHolder.rootView.findViewById<PulToLeftViewGroupl>(R.id.pull_group).completeToUpload()
            }

            override fun onAnEnd() {
            }

        })
    }

    public override fun setData(content: WrapContent?, position: Int) {
        if (content is BaseSearchBean) {
            baseSearchBean = content
            if (baseSearchBean != null) {
                // The block is shown only for a non-empty circleBeanList. A null or empty list
                // falls through to hide lins_root, and content that is not a BaseSearchBean leaves
                // the view unchanged.
                if (baseSearchBean!!.circleBeanList != null && baseSearchBean!!.circleBeanList!!.size > 0) {
                    rootView.findViewById<LinearLayout>(R.id.lins_root)
                        .setVisibility(View.VISIBLE);
                    if(baseSearchBean?.circleType!=null){
                        // A circleType other than the three listed values keeps whatever heading
                        // text the view already shows.
                        when(baseSearchBean?.circleType){
                            "myCircle"->{
                                rootView.findViewById<TextView>(R.id.tv_popular_circle).setText("我的关注");
                            }
                            "hotCircle"->{
                                rootView.findViewById<TextView>(R.id.tv_popular_circle).setText("热门圈子");
                            }
                            "recommendCircle"->{
                                rootView.findViewById<TextView>(R.id.tv_popular_circle).setText("推荐关注");
                            }
                        }


                    }
                    // Each bind creates a new layout manager and HCircleAdapter from the current
                    // list, so a recycled holder does not keep the previous item's circles.
                    rootView.findViewById<RecyclerView>(R.id.recycler).setLayoutManager(LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false))
                    var hCircleAdapter =  HCircleAdapter(mContext,baseSearchBean?.circleBeanList)
                    rootView.findViewById<RecyclerView>(R.id.recycler).setAdapter(hCircleAdapter);
                    rootView.setOnClickListener {
                        scrollFindCircle()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Returns early so that the hide step below runs only when the list is missing
                    // or empty.
                    return
                }
            }
            rootView.findViewById<LinearLayout>(R.id.lins_root)
                .setVisibility(View.GONE);
        }
    }


    private fun scrollFindCircle() {
        val findCirclePosition = findCirclePosition
        if (mViewPager != null) {
            mViewPager.setCurrentItem(findCirclePosition)
        }
    }

    /**
     * Partial refresh does nothing here; changes to this row need a full bind.
     */
    override fun setData(payloads: MutableList<Any>?) {
    }
}

/*
 * Shows a list of AddressDictionaryBean entries in a full-width popup window and reports which row
 * was tapped. The constructor stores its arguments and builds everything in initViews, which
 * inflates the layout, sets the window flags and binds a PopCountryAdapter to the list. Item taps
 * go to the OnPopItemClickListener, then to Sensors Data list tracking. Nothing here shows the
 * window; the caller does that.
 */
package ai.talbevan.haike.widget;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.ui.login.PopCountryAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CountryPop extends PopupWindow {
        public interface OnPopItemClickListener {
            void onPopItemClick(View view, int position);
        }

        private Context context;
        private View parentView;
        private ListView lv;
        private PopCountryAdapter adapter;
        private OnPopItemClickListener listener;
        private List<AddressDictionaryBean> dataList;

        /**
         * The parentView argument is stored but replaced in initViews by the inflated layout.
         */
        public CountryPop(Context context, OnPopItemClickListener listener, View parentView,List<AddressDictionaryBean> dataList) {
            this.context = context;
            this.listener = listener;
            this.parentView = parentView;
            this.dataList = dataList;

            initViews();
        }

        private void initViews() {

            // Inflated with a null root, so the window width and height set below decide the size.
            parentView = LayoutInflater.from(context).inflate(R.layout.list_countrypop, null);
            setContentView(parentView);
            lv = (ListView) parentView.findViewById(R.id.lv_popwindow);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            // A non-null background with setOutsideTouchable lets the window receive touches
            // outside its bounds.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setOutsideTouchable(true);
            // 点击弹窗外部时关闭
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Taps outside dismiss the window and are consumed; all other events continue
                    // to the content.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

            update();

            adapter = new PopCountryAdapter(context, dataList,false);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes dataList through the adapter. listener must be non-null, as
                    // it is called without a check, and it runs before tracking.
                    listener.onPopItemClick(view, position);
                    SensorsDataAutoTrackHelper.trackListView( parent,  view,  position) ;

                }
            });
        }
}

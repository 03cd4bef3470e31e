/*
 * Lets the user search for a place and returns the chosen AddressBean to the caller as a result.
 * On start, an empty search lists places around the stored location by reverse geocoding. Typed
 * searches go through AddressPresenter.getAddress, scoped to the stored city or nation. Results
 * arrive in getAddressSuccess, which retries once without a region when a regional search comes
 * back empty and otherwise fills the list adapter. startSearch needs a location stored in
 * UserPersist before it sends anything.
 */
package ai.talbevan.haike.ui.publish.address;

import ai.talbevan.haike.R;
import ai.talbevan.haike.base.view.BaseActivity;
import ai.talbevan.haike.bean.AddressBean;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.utils.UserPersist;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PoiSearchActivity extends BaseActivity<AddressPresenter> implements AddressView {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.lv_content)
    ListView lv_content;
    private PoiResultAdapter adapter;
    private String keyWord;

    @OnClick({R.id.iv_close, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // Both buttons clear the field; the text watcher then hides the clear and cancel buttons
        // because the text is empty.
        switch (view.getId()) {
            case R.id.iv_close:
                et_search.setText("");
                break;
            case R.id.tv_cancle:
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.poi_search_activity;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_search.setHint("搜索地址");
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data; rows appear once getAddressSuccess calls setData.
        adapter = new PoiResultAdapter(this, null);
        lv_content.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear and cancel buttons show only while the field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_close.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                    tv_cancle.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the keyboard's search action or when the action comes with a
                // key event. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                        startSearch(et_search.getText().toString());
                    }
                }
                return false;
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressBean addressBean = (AddressBean) adapter.getItem(position);
                if (addressBean != null) {
                    // An item of type "4" with a location is not returned; its coordinates are
                    // reverse-geocoded and the nearby places replace the list, so the user picks
                    // again. StrUtils.setZeroString runs before Double.parseDouble, which throws
                    // on text that is not a number.
                    if ("4".equals(StrUtils.setString(addressBean.getType())) && addressBean.getLocation() != null) {
                        mPresenter.getGeocoderAddress(Double.parseDouble(StrUtils.setZeroString(addressBean.getLocation().lat)), Double.parseDouble(StrUtils.setZeroString(addressBean.getLocation().lng)));
                    } else {
                        // Any other item goes back to the caller as a Serializable extra named
                        // addressBean with RESULT_OK, and the screen closes.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressBean", addressBean);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                // The click is tracked even when the row has no bean.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        // An empty keyword makes the first list show places around the stored location.
        startSearch("");
    }

    private void startSearch(String keyWord) {
        // With no stored location there are no coordinates to search with, so the user is told and
        // no request is sent.
        if (UserPersist.getTencentLocation() == null) {
            ToastUtil.showShort("定位失败，请检查网络");
            return;
        }
        this.keyWord = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            mPresenter.getGeocoderAddress(UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng());
        } else {
            //优先搜索城市，如果城市为空再搜索国家
            String region = !TextUtils.isEmpty(UserPersist.getTencentLocation().getCity()) ? UserPersist.getTencentLocation().getCity() : !TextUtils.isEmpty(UserPersist.getTencentLocation().getNation()) ? UserPersist.getTencentLocation().getNation() : "";
            //没有定位的重新定位
            if (StrUtils.isNotNull(region)) {
                mPresenter.getAddress(region, keyWord, UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng());
            } else {
                // With neither city nor nation stored, a fresh location is fetched and saved
                // before searching. The request then goes out with an empty region, so an empty
                // result is shown as it is rather than retried.
                showLoading();
                Location locations = UNBDLocationUtil.getInstance().getLocations(PoiSearchActivity.this);
                Log.d("test", "获取位置成功");
                UserPersist.saveTencentLocation(PoiSearchActivity.this, locations);
                mPresenter.getAddress(region, String.valueOf(keyWord), UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng());
                dismissLoading();
            }
        }
    }

    @Override
    public void getAddressSuccess(List<AddressBean> addressBeans, String keyWord, String region) {
        // Retries a regional search once with an empty region. For example, a search in the stored
        // city that finds nothing is sent again unscoped. That reply carries an empty region, so
        // it goes to setData and the retry cannot repeat.
        if (!TextUtils.isEmpty(region) && (addressBeans == null || addressBeans.size() <= 0)) {
            mPresenter.getAddress("", keyWord, UserPersist.getTencentLocation().getLat(), UserPersist.getTencentLocation().getLng());
        } else {
            // Null or empty lists from an unscoped search are passed straight to the adapter.
            adapter.setData(addressBeans);
        }
    }

    @Override
    public void getAddressFail() {
        // Failures from both lookups end here, and the list keeps its previous rows.
        ToastUtil.showShort("获取地址失败");
    }
}

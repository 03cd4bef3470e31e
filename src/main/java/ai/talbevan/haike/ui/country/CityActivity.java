/*
 * Lists the cities of the province passed in the starting intent and returns the tapped city's
 * name to the caller as the "cityName" result extra. request asks the presenter for the cities of
 * provinceId. Results arrive in getProvinces and failures in loadInfoFail, and both stop the
 * list's refresh state. Pages are gathered in mList, which backs the adapter.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.ui.country.pulltorefresh.XListView;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends ListViewActivity implements CountryView {

    private List<ProvincesBean> mList;
    private ProvincesAdapter adapter;
    private XListView lvContent;
    private String countryName;
    private String countryId;
    private String provinceName;
    private String provinceId;

    @Override
    public CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.act_mime_country;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // request passes provinceId from these extras to the presenter; without extras it stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryName = bundle.getString("countryName");
            countryId = bundle.getString("countryId");
            provinceName = bundle.getString("provinceName");
            provinceId = bundle.getString("provinceId");
        }
        lvContent = findViewById(R.id.lv_content);
    }

    @Override
    protected void initData() {
        inidAdapter();
        // 上拉刷新、下拉加载
        initListView(lvContent);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The adapter keeps mList as its item list, so rows added to mList appear after
     * notifyDataSetChanged; a tap returns only the city name, not the id passed to itemClick.
     */
    public void inidAdapter() {
        mList = new ArrayList<>();
        adapter = new ProvincesAdapter(this);
        adapter.setItemList(mList);
        lvContent.setAdapter(adapter);
        adapter.setMyCallBack(new ProvincesAdapter.MyCallback() {
            @Override
            public void itemClick(String name, String id) {
                Intent intent = new Intent();
                intent.putExtra("cityName", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void request() {
        isRefreshing = true;
        mPresenter.getCity(provinceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getProvinces(List<ProvincesBean> infos, String flag) {
        lvContent.stop();
        isRefreshing = false;
        // A first-page result replaces the old rows instead of being appended to them.
        if (currentPage == 1) {
            mList.clear();
        }

        // Exactly 10 items count as a full page, so more may follow: 10 items move page 1 to page
        // 2 and keep pull-to-load on, while 7 items or null turn it off.
        if (infos != null && infos.size() == 10) {
            currentPage++;
            lvContent.setPullLoadEnable(true);
        } else {
            lvContent.setPullLoadEnable(false);
        }
        if (infos != null) {
            mList.addAll(infos);
        }
        // If nothing has been loaded, the province has no cities to choose from, so the activity
        // finishes at once with an empty cityName.
        if (mList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            intent.putExtra("cityName", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getAddress(List<AddressDictionaryBean> info, String flag) {

    }

    @Override
    public void loadInfoFail() {
        lvContent.stop();
        isRefreshing = false;
    }
}

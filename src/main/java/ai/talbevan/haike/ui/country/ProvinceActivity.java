/*
 * Lists the provinces of the country passed in the extras and returns the chosen place to the
 * caller as the activity result. initData builds the adapter, then initListView fires request(),
 * which asks the presenter for that country's provinces. Answers come back through getProvinces or
 * loadInfoFail. Tapping a row either opens CityActivity and forwards its result, or finishes at
 * once with the province name and id. An empty province list also finishes the activity, with
 * empty strings.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.ui.country.pulltorefresh.XListView;
import ai.talbevan.haike.utils.StrUtils;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends ListViewActivity implements CountryView{


    private XListView lvContent;
    private List<ProvincesBean> mList;
    private ProvincesAdapter adapter;
    private String countryId,countryName,provinceIdStr,provinceNameStr;
    private static final int REQUEST_CITY = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both values stay null when the activity is started without extras, and a null countryId
        // is then sent as the lookup key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            countryName = bundle.getString("countryName");
            countryId = bundle.getString("countryId");
        }

        lvContent =  findViewById(R.id.lv_content);
    }

    @Override
    protected int getRootView() {
        return R.layout.act_mime_country;
    }

    @Override
    protected void initData() {
        inidAdapter();
        initListView(lvContent);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The adapter shares mList, so getProvinces only has to change mList and call
     * notifyDataSetChanged.
     */
    public void inidAdapter(){
        mList =new ArrayList<>();
        adapter =new ProvincesAdapter(this);
        adapter.setItemList(mList);
        lvContent.setAdapter(adapter);
        adapter.setMyCallBack(new ProvincesAdapter.MyCallback() {
            @Override
            public void itemClick(String provinceName, String provinceId) {
                provinceIdStr =provinceId;
                provinceNameStr = provinceName;
                // Only a null country or "CN" goes down to a city level; any other country returns
                // the province straight away.
                if(countryId == null || "CN".equals(countryId)){
                    Bundle bundle =new Bundle();
                    bundle.putString("countryName", countryName);
                    bundle.putString("countryId", countryId);
                    bundle.putString("provinceName", provinceNameStr);
                    bundle.putString("provinceId", provinceIdStr);
                    Intent intent =new Intent(ProvinceActivity.this,CityActivity.class);
                    intent.putExtras(bundle);
                    // The province is kept in the fields so onActivityResult can add its name when
                    // the city screen answers.
                    startActivityForResult(intent,REQUEST_CITY);
                }else{
                    Intent intent =new Intent();
                    intent.putExtra("provinceName", provinceNameStr);
                    intent.putExtra("provinceId", provinceIdStr);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void request() {
        // Cleared again in getProvinces or loadInfoFail, which is what lets later pulls through.
        isRefreshing =true;
        mPresenter.getProvince(countryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadInfoFail() {
        // Ends whichever header or footer animation started the request.
        lvContent.stop();
        isRefreshing =false;
    }

    @Override
    protected CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    @Override
    public void getAddress(List<AddressDictionaryBean> bean, String str) {

    }

    @Override
    public void getProvinces(List<ProvincesBean> bean, String str) {
        lvContent.stop();
        isRefreshing =false;
        // A batch of exactly 10 items turns pull-to-load on; any other count, or null, turns it
        // off.
        if(bean != null && bean.size() == 10){
            lvContent.setPullLoadEnable(true);
        } else {
            lvContent.setPullLoadEnable(false);
        }
        // Page 1 replaces the list; any other page appends to it.
        if (currentPage ==1){
            mList.clear();
        }
        if (bean != null) {
            mList.addAll(bean);
        }
        // With nothing to choose from, the activity returns RESULT_OK with an empty name and id
        // instead of showing an empty list.
        if(mList.size() <= 0){
            Intent intent =new Intent();
            intent.putExtra("provinceName", "");
            intent.putExtra("provinceId", "");
            setResult(RESULT_OK,intent);
            finish();
        }else{
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only when the city screen returned OK with a cityName; otherwise
        // this screen stays open.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK){
            if (data != null && data.getStringExtra("cityName") != null){
                data.putExtra("cityName",data.getStringExtra("cityName"));
                // The intent from CityActivity becomes this activity's result, so the caller gets
                // the city extras plus the province name from the earlier tap.
                data.putExtra("provinceName", StrUtils.setStrText(provinceNameStr));
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }
}

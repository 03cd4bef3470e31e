/*
 * Lets the user pick a country from a CityPicker shown in the container view and returns the
 * choice through setResult. initData starts the country request and a location permission check.
 * The list arrives in getAddress, which turns each AddressDictionaryBean into a picker City and
 * shows the picker. Picking a country that has children opens ProvinceActivity for a result, and
 * onActivityResult returns that result's intent as this activity's own. Picking a childless
 * country, or the location entry, finishes at once with countryName and countryId.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.AddressDictionaryBean;
import ai.talbevan.haike.utils.UNBDLocationUtil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.adapter.OnPickListener;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends ListViewActivity implements CountryView {

    private List<AddressDictionaryBean> mList;
    private String countryNameStr;
    private String countryIdStr;
    private boolean isFromRecommend = false;

    @Override
    protected int getRootView() {
        return R.layout.act_mime_country;
    }

    @Override
    protected CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getBoolean gives false for a missing key. If extras exist but lack is_location, the
        // picker runs without location; with no extras at all, is_location keeps its field default
        // of true.
        Bundle bundleArguments = getIntent().getExtras();
        if (bundleArguments != null) {
            isFromRecommend = bundleArguments.getBoolean("is_from_recommend");
            is_location = bundleArguments.getBoolean("is_location");
        }
        // This reuses CityActivity's layout: the list and the view with id view are hidden, and
        // the container that hosts the picker is shown.
        findViewById(R.id.lv_content).setVisibility(View.GONE);
        findViewById(R.id.view).setVisibility(View.GONE);
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    private void showCountries(List<AddressDictionaryBean> infos) {
        List<com.zaaach.citypicker.model.City> infoList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            com.zaaach.citypicker.model.City city = new com.zaaach.citypicker.model.City();
            // A null Chinese name becomes an empty display name. A null name or the "其他" entry
            // gets "#" as its pinyin; any other name is converted to pinyin with no separator.
            city.setName(infos.get(i).getCountryCnName() == null ? "" : infos.get(i).getCountryCnName());
            city.setPinyin(infos.get(i).getCountryCnName() == null || "其他".equals(infos.get(i).getCountryCnName()) ? "#" : Pinyin.toPinyin(infos.get(i).getCountryCnName(), ""));
            // codeTwo is joined to an empty string, so a null code becomes the text "null" in
            // countryId.
            city.setCountryId(infos.get(i).getCodeTwo() + "");
            // isHaveChild decides whether a pick goes on to provinces. With isFromRecommend every
            // country gets "0"; otherwise only names containing "中国" get "1". For example, "中国"
            // yields "1" normally but "0" when coming from recommend.
            if (isFromRecommend) {
                if (city.getName().contains("中国")) {
                    city.setIsHaveChild("0");
                } else {
                    city.setIsHaveChild("0");
                }
            } else {
                city.setIsHaveChild(city.getName().contains("中国") ? "1" : "0");
            }
            infoList.add(city);
        }

        CityPicker cityPicker = CityPicker.getInstance();
        // The picker is a shared instance set up by chaining; is_location turns its location entry
        // on or off, and it is placed in R.id.container through this activity's fragment manager.
        cityPicker.isLocation(is_location).setFragmentManager(getSupportFragmentManager()).setContainer(R.id.container).setCountries(infoList)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City msg) {
                        countryNameStr = msg.getName();
                        countryIdStr = msg.getCountryId();
                        // parseInt is safe on these values because every City built above was
                        // given "0" or "1".
                        int compare = Integer.parseInt(msg.getIsHaveChild());
                        if (compare > 0) {
                            // 大于0 说明判有子数据  需要通过intent传递省份参数跳到省份选择页面
                            Bundle bundle = new Bundle();
                            bundle.putString("countryName", countryNameStr);
                            bundle.putString("countryId", countryIdStr);
                            Intent intent = new Intent(CountryActivity.this, ProvinceActivity.class);
                            intent.putExtras(bundle);
                            // REQUEST_PROVINCE is the code onActivityResult checks in order to
                            // forward the province result.
                            startActivityForResult(intent, CountryActivity.REQUEST_PROVINCE);
                        } else {
                            // 没有子数据  直接返回所选国家
                            if (!TextUtils.isEmpty(countryNameStr) && "其他".equals(countryNameStr)) {

                            } else {
                                // Reached for any childless pick except "其他"; picking "其他" does
                                // nothing and the activity stays open.
                                Intent intent = new Intent();
                                intent.putExtra("countryName", countryNameStr);
                                intent.putExtra("countryId", countryIdStr);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void pickLocationAddress() {
                        // Returns the country code from getCountryCode as countryId and
                        // convertAddress's text as countryName. If either the location or the code
                        // is null, nothing is returned and the activity stays open.
                        if (UNBDLocationUtil.getInstance().getLocations(CountryActivity.this) != null) {
                            Location location = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                            if (UNBDLocationUtil.getInstance().getCountryCode(CountryActivity.this, location.getLatitude(), location.getLongitude()) != null) {
                                String ids = UNBDLocationUtil.getInstance().getCountryCode(CountryActivity.this, location.getLatitude(), location.getLongitude());
                                Intent intent = new Intent();
                                intent.putExtra("countryId", ids);
                                intent.putExtra("countryName", UNBDLocationUtil.getInstance().convertAddress(CountryActivity.this));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onLocate() {

                    }
                })
                //如果需要定位，则调用此方法
                .setLocationListener(new LocationListener() {
                    @Override
                    public String onLocation() {
                        // Gives the picker the address text for the current location, or null when
                        // no location is available.
                        Location location = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                        if (location != null) {
                            return UNBDLocationUtil.getInstance().convertAddress(CountryActivity.this, location.getLatitude(), location.getLongitude());
                        } else {
                            return null;
                        }
                    }
                })
                .show();
    }

    private boolean is_location = true;

    @Override
    protected void initData() {
        // inidAdapter must run before request so that mList exists by the time getAddress adds to
        // it.
        inidAdapter();
        request();
        // PERMISSION_REQUEST_CODE is passed here so that onRequestPermissionsResult can recognise
        // the answer.
        PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void setListener() {

    }

    private static final int PERMISSION_REQUEST_CODE = 1001;
    private static final int REQUEST_PROVINCE = 0;
    public static final int SELECT_COUNTRY = 111;

    public void inidAdapter() {
        mList = new ArrayList<>();
    }

    @Override
    public void request() {
        isRefreshing = true;
        mPresenter.getAddressCountry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getProvinces(List<ProvincesBean> infos, String flag) {

    }

    @Override
    public void getAddress(List<AddressDictionaryBean> info, String flag) {
        // Each call rebuilds the picker from info alone, while mList only gathers the same rows;
        // info must be non-null, because both addAll and showCountries iterate over it.
        if (currentPage == 1) {
            mList.clear();
        }
        mList.addAll(info);
        showCountries(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A province result is passed on as this activity's result: the same intent, with its
        // cityName and provinceName extras written back, goes to the caller and the activity
        // finishes. data must be non-null here.
        if (requestCode == REQUEST_PROVINCE && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("cityName") != null) {
                data.putExtra("cityName", data.getStringExtra("cityName"));
            }
            data.putExtra("provinceName", data.getStringExtra("provinceName"));
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == SELECT_COUNTRY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    public void loadInfoFail() {
    }

    /**
     * 申请定位权限的结果回调接口
     *
     * @param requestCode  PERMISSION_REQUEST_CODE
     * @param permissions  requested permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog's shared instance is released for every permission result, before
        // the request code is checked.
        PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int index = 0, size = grantResults.length; index < size; ++index) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
    }

    AlertDialog openAppDetDialog;

    /**
     * Explains why location access is needed and offers to open this app's system settings page;
     * the positive button starts that page in a new task that is kept out of history and out of
     * recents.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // The dialog is built once and reused, and shown only when not already showing, so
        // repeated calls never stack several copies.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }
}

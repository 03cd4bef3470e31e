/*
 * Runs the two address lookups for the address picker and forwards each result to the attached
 * AddressView. getAddress does a keyword search in a region and echoes the keyword and region
 * back, so the view can retry. getGeocoderAddress looks up places around a coordinate and reports
 * them with an empty keyword and region. Both return at once when no view is attached.
 */
package ai.talbevan.haike.ui.publish.address;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AddressBean;
import ai.talbevan.haike.bean.AddressGercoder;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.UserPersist;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

class AddressPresenter extends BasePresenter<AddressView> {
    public void getAddress(final String region, final String keyWord, double latitude, double longitude) {
        if (mView == null) {
            return;
        }
        // An empty keyword is replaced by the stored location's city, or by a fixed default
        // keyword when no location or city is stored; the view receives the substituted value.
        final String finalKeyWord = TextUtils.isEmpty(keyWord) ? (UserPersist.getTencentLocation() == null ? "公园" : (TextUtils.isEmpty(UserPersist.getTencentLocation().getCity()) ? "公园" : UserPersist.getTencentLocation().getCity())) : keyWord;
        RequestDataManager.getAddress(region, finalKeyWord, latitude, longitude, mView, new OkGoJsonCallback<BaseResponse<List<AddressBean>>>() {

            @Override
            public void dataError(Response<BaseResponse<List<AddressBean>>> response) {
                mView.getAddressFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<AddressBean>>> response) {
                // Passing the region back lets the view retry without it when a regional search
                // returns nothing.
                mView.getAddressSuccess(response.body().data, finalKeyWord, region);
            }
        });
    }

    public void getGeocoderAddress(double latitude, double longitude) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getGeocoderAddress(latitude, longitude, mView,
                new OkGoJsonCallback<BaseResponse<AddressGercoder>>() {

                    @Override
                    public void dataError(Response<BaseResponse<AddressGercoder>> response) {
                        mView.getAddressFail();
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<AddressGercoder>> response) {
                        // A missing body, data or pois is reported as a failure rather than as an
                        // empty list.
                        if (response.body() != null && response.body().data != null && response.body().data.pois!=null) {
                            // The empty keyword and region make the view show these results
                            // directly instead of retrying.
                            mView.getAddressSuccess(response.body().data.pois, "", "");
                        }else{
                            mView.getAddressFail();
                        }
                    }
                });
    }
}

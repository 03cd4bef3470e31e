/*
 * Fetches address lists for the attached CountryView through RequestDataManager and reports each
 * outcome back to that view. Each method returns at once when no view is attached. A network error
 * or an empty body ends in loadInfoFail(); otherwise the list is passed on with a tag naming its
 * level ("country", "province" or "city"). Provinces and cities both arrive through getProvinces,
 * so that tag is the only thing telling the view which level it received.
 */
package ai.talbevan.haike.ui.country;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;

import com.lzy.okgo.model.Response;

import java.util.List;

public class CountryPresenter extends BasePresenter<CountryView> {


    public void getAddressCountry(){
        if(mView == null){
            return;
        }
        // mView is passed along with the callback; results come back asynchronously through
        // dataError or dataSuccess.
        RequestDataManager.getAddressCountry(mView, new OkGoJsonCallback<AddressBaseResponse>() {
            @Override
            public void dataError(Response<AddressBaseResponse> response) {
                mView.loadInfoFail();
            }

            @Override
            public void dataSuccess(Response<AddressBaseResponse> response) {
                // A body with a null data list counts as a failure here, the same as a missing
                // body.
                if (response.body() == null || response.body().getData() == null){
                    mView.loadInfoFail();
                }else {
                    mView.getAddress(response.body().getData(),"country");
                }
            }
        });
    }

    public void getProvince(String countryId){
        if(mView == null){
            return;
        }
        RequestDataManager.getProvince(countryId, mView, new OkGoJsonCallback<BaseResponse<List<ProvincesBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ProvincesBean>>> response) {
                mView.loadInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ProvincesBean>>> response) {
                // Only a missing body is treated as failure, so getProvinces may receive a null
                // list and must handle it.
                if (response.body() == null){
                    mView.loadInfoFail();
                }else {
                    mView.getProvinces(response.body().getData(),"province");
                }
            }
        });
    }

    public void getCity(String provinceId){
        if(mView == null){
            return;
        }
        RequestDataManager.getCity(provinceId, mView, new OkGoJsonCallback<BaseResponse<List<ProvincesBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<ProvincesBean>>> response) {
                mView.loadInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<ProvincesBean>>> response) {
                if (response.body() == null || response.body().getData() == null){
                    mView.loadInfoFail();
                }else {
                    // Same callback as provinces; the "city" tag is the only difference the view
                    // sees.
                    mView.getProvinces(response.body().getData(),"city");
                }
            }
        });
    }


}

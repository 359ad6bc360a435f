/*
 * Sends a join request for an activity: getJoinMap builds the form fields, and joinInActivity
 * posts them to saveActivity under the global base URL from resources. The JoinView given at
 * construction gets the loading state on start and the response text on success.
 */
package com.talvonix.product.campaign.presenter;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.campaign.view.JoinView;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.HashMap;

public class JoinPresenterIml implements Presenter {


    private ReaderApplication readApp;
    private JoinView joinView;

    public JoinPresenterIml(JoinView joinView,ReaderApplication readApp) {
        this.joinView = joinView;
        this.readApp = readApp;

    }

    @Override
    public void initialized() {

    }

    public void joinInActivity(HashMap joinMap){
        BaseService.getInstance().simplePostRequestInteger(getJoinUrl(), joinMap, new CallBackListener<String>() {
            @Override
            public void onStart() {
                joinView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // A null result only hides loading without calling JoinSucess; failures likewise
                // only hide loading, with no error shown.
                if (result!=null){
                    joinView.JoinSucess(result);
                }
                joinView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                joinView.hideLoading();
            }
        });
    }

    public String getJoinUrl(){
        String baseUrl = ReaderApplication.getInstace().getResources()
                .getString(R.string.app_global_address);

        return  baseUrl+ "saveActivity";
    }

    /**
     * Location fields are read from the app's locationUtil when the map is built, with longitude
     * and latitude turned into strings by concatenation. siteId is always sent as "1", and newId
     * goes in as the fileId value.
     */
    public HashMap getJoinMap(int newId,String userId,String userName,String realName,String phone,String firm,String userImage){
        HashMap map = new HashMap();
        map.put("fileId", newId);
        map.put("userID",  userId);
        map.put("siteId", "1");
        map.put("userName", userName);
        map.put("realName", realName);
        map.put("phone", phone);
        map.put("longitude", ReaderApplication.getInstace().locationUtil.getLongitude()+"");
        map.put("latitude", ReaderApplication.getInstace().locationUtil.getLatitude()+"");
        map.put("location", ReaderApplication.getInstace().locationUtil.getLocationStr());
        map.put("device", firm);
        map.put("userImage", userImage);
        return map;
    }

}

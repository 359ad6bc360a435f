/*
 * Records in the ACache which items the logged-in user has liked. getDianzanList returns at once
 * when nobody is logged in. Otherwise it requests one page of up to 1000 entries from the user's
 * like list and stores "1" for each entry, keyed by the user name followed by the entry's objectId
 * and objectType. Request failures and parse errors leave the cache unchanged.
 */
package com.talvonix.product.home.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.newsdetail.model.ApiNewsDetail;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.presenter.Presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitPresenterImpl implements Presenter {

    public ACache mCache;

    public InitPresenterImpl() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
    }

    /**
     * 获取点赞列表
     * userName
     */
    public void getDianzanList() {
        // This guard must come first, because the next line reads the account's member, which is
        // only looked up while logged in.
        if(!ReaderApplication.isLogins){
            return;
        }
        String userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        // Only pageNo=1 with pageSize=1000 is fetched, so likes beyond the first 1000 entries are
        // never cached.
        String urlParams = UrlConstant.COMMENT_ZANLIST + "?userName=" + userName + "&pageNo=1&pageSize=1000";

        ApiNewsDetail.getInstance().getNewsDetail(urlParams).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body, a bad response or missing data throws inside this block; the error
                // is printed and entries already written stay cached.
                try {
                    String body = response.body().toString();
                    HttpResult httpResult = new Gson().fromJson(body, HttpResult.class);
                    JsonArray jsonDataArray = ResultUtil.getJSONDataArray(body);
                    for (int i = 0; i < jsonDataArray.size(); i++) {
                        // The key joins the JsonElement text forms. For user u, objectId 12 and
                        // objectType 1, the key is "u121". String-valued fields keep their JSON
                        // quotes in the key.
                        mCache.put(userName + jsonDataArray.get(i).getAsJsonObject().get("objectId") + jsonDataArray.get(i).getAsJsonObject().get("objectType"), "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 收藏列表
     * userName
     */
    public void getColllectionList(String AC) {
    }
}

/*
 * Fetches an HTML detail page for the item code passed in the intent and shows it in a WebView.
 * onCreate reads the code and registers getInfo as the retry action for the error view. It then
 * finds the WebView in initView before the first getInfo call needs it, and attaches the progress
 * listener. getInfo shows the loading state, requests the page with the code and a fixed user
 * name, and on success loads the response body straight into the WebView.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.util.EmptyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class InfoDetailActivity extends BaseActivity {
    private String  code;
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);
        // The intent must carry extras holding a code string. The code is used both in the
        // formatted URL and as a query parameter.
        code = getIntent().getExtras().getString("code");
        initErrorAndLoading(new OnErrorListener() {
            @Override
            public void onClick() {
                getInfo();
            }
        });
        initView();
        getInfo();
        setListener();
    }

    private void getInfo() {
        showLoading();
        OkHttpUtils.get().url(String.format(UrlConstant.QIKAN_DETAIL, code, "webcat"))
                .addParams("username", "webcat")
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideErrorAndLoading();
                        // An empty body shows the no-data state instead of loading a blank page.
                        if(EmptyUtils.isEmpty(response)){
                            showNoData();
                            return;
                        } else {
                            setInfoDetail(response);
                        }
                    }
                });
    }

    private void setInfoDetail(String response) {
        // With a null base URL, relative links and resources in the HTML have no host to resolve
        // against.
        wv.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
    }

    private void initView() {
        wv = (WebView) findViewById(R.id.wv);
        wv.setVerticalScrollBarEnabled(false);        //垂直滚动条不显示

    }

    private void setListener() {
        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Clears the loading state again once the WebView reports the page fully loaded.
                if(newProgress==100){
                    hideErrorAndLoading();
                }
            }
        });
    }
}

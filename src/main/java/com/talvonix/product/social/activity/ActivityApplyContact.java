/*
 * Shows the signed-in user's pending contact applications in a pull-to-refresh list. onCreate
 * wires the list and an empty ContractAdapter, then calls initData. initData requests
 * CONTACT_APPLY_USERLIST for the user name with a fixed page of 1, parses the "friendList" array
 * into ContactsModel entries and passes them to the adapter. onRefresh and refresh reset the page
 * counters and reload.
 */
package com.talvonix.product.social.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mob.MobSDK;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.social.adapter.ContractAdapter;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请通讯录
 */
public class ActivityApplyContact extends Activity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    ProgressDialog progressDialge = null;// 等待信息

    /**
     * Decides in the response whether the adapter is replaced (1) or appended to. It is only ever
     * set to 1 here, so every response replaces the list.
     */
    int pageNo = 1;
    int newPageNo = 1;

    PullToRefreshListView lv_column_books;

    ContractAdapter shudanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_apply);
        lv_column_books = (PullToRefreshListView) findViewById(R.id.lv_column_books);
        lv_column_books.setFooterHidden();
        lv_column_books.setOnRefreshListener(this);
        lv_column_books.setEmptyTextView(R.string.my_contract_apply_nodata);
        lv_column_books.setOnLastItemVisibleListener(this);
        // Starts empty; the list shows its empty-data text until initData fills the adapter.
        shudanAdapter = new ContractAdapter(this, new ArrayList<ContactsModel>());
        lv_column_books.setAdapter(shudanAdapter);

        initData();
    }




    /**
     * Reaching the end fetches no further page; it only marks the list as fully loaded and ends
     * any refresh indicator.
     */
    @Override
    public void onLastItemVisible() {
        lv_column_books.setDataAll();
        lv_column_books.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        newPageNo = 1;
        lv_column_books.setDataLoading();
        initData();
    }

    public void refresh() {

        pageNo = 1;
        newPageNo = 1;
        lv_column_books.setDataLoading();
        initData();
    }

    private void initData() {
        // The page argument is the literal 1, not pageNo, so every request asks for the first
        // page.
        String url = String.format(UrlConstant.CONTACT_APPLY_USERLIST, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), 1);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Loger.i("error", e.toString());
                ToastUtils.showLong(MobSDK.getContext(), "后台错误：" + e.toString());
                // Ends the pull-to-refresh spinner so the list stays usable after a failed
                // request.
                lv_column_books.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int i) {
                List<ContactsModel> list = new ArrayList<>();
                try {
                    // An empty body returns before onRefreshComplete, so the list keeps its
                    // current rows and refresh state.
                    if (TextUtils.isEmpty(response))
                        return;
                    JSONObject jsonObj = new JSONObject(response);
                    JSONObject dataArray = jsonObj.getJSONObject("data");
                    // optJSONArray gives null when "friendList" is absent; length() then throws,
                    // and the catch below shows the toast instead.
                    JSONArray jsonArray = dataArray.optJSONArray("friendList");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject secondObj = jsonArray.optJSONObject(k);
                        ContactsModel contractsModel = new ContactsModel();
                        contractsModel.setEmail(secondObj.optString("email"));
                        contractsModel.setId(secondObj.optString("friendShipId"));
                        contractsModel.setUserName(secondObj.optString("userName"));
                        contractsModel.setRemark(secondObj.optString("message")); // 在线通讯录申请信息
                        contractsModel.setNickName(secondObj.optString("nickName"));
                        list.add(contractsModel);
                    }
                    // An empty later page only marks the end of the data. An empty page 1 still
                    // reaches setData, which clears the rows and shows the empty text.
                    if (list.size() == 0 && pageNo != 1) {
                        lv_column_books.setDataAll();
                        lv_column_books.onRefreshComplete();
                    } else {
                        if (pageNo == 1) {
                            shudanAdapter.setData(list);
                        } else {
                            shudanAdapter.addAll(list);
                        }
                    }
                    // Runs after either branch, re-attaching the adapter and ending the refresh
                    // state.
                    lv_column_books.setAdapter(shudanAdapter);
                    lv_column_books.setDataAll();
                    lv_column_books.onRefreshComplete();
                } catch (Exception e) {
                    ToastUtils.showLong(MobSDK.getContext(), "后台返回结果" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    public void goBack(View view) {
        finish();
    }
}

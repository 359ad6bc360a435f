/*
 * Lets the user create a book list. The submit button checks that a name was typed, copies the
 * name and description into fields, and sends them with the stored user id in a GET request. The
 * server's reply decides whether the screen shows the returned message and closes, or reports a
 * failure and stays open. onCreate has to run first because it binds the views and reads the user
 * id that addBookList sends.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookListResult;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AddBookListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_cont)
    EditText edCont;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * Read once in onCreate from shared preferences under the key "id". It is 0 when nothing is
     * stored.
     */
    private int uid;
    /**
     * Set by onClick just before addBookList runs, which then reads them as request parameters.
     */
    private String title,summary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book_list);
        ButterKnife.bind(this);
        // The cast expects the stored value to be an Integer. The default 0 is returned when the
        // key is absent.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
    }


    @OnClick({R.id.iv_back, R.id.bt_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // Only the name is required. An empty description is still sent, as an empty
                // summary parameter.
                if (edName.getText().toString().isEmpty()){
                    ToastUtils.showLong(this,"请输入书单的名称");
                    return;
                }
                title=edName.getText().toString();
                summary=edCont.getText().toString();
                addBookList();
                break;
        }
    }

    private void addBookList(){
        OkHttpUtils
                .get()
                .url(UrlConstant.BOOK_LIST_ADD)
                .addParams("uId",uid+"")
                .addParams("title",title)
                .addParams("summary",summary)
                .build()
                .execute(new StringCallback() {
                    // Network or HTTP failures are only logged. The user sees no message and the
                    // form stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty response body counts as a failed save.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(AddBookListActivity.this,"保存失败");
                        } else {
                            BookListResult bean = new Gson().fromJson(response, BookListResult.class);
                            // Code 0 means success: the server's message is shown and the activity
                            // closes. Any other code shows the failure text and keeps the form
                            // open for another try.
                            if (bean.getCode()==0){
                                ToastUtils.showLong(AddBookListActivity.this,bean.getData().getMessage());
                                finish();
                            }else {
                                ToastUtils.showLong(AddBookListActivity.this,"保存失败");
                            }
                        }
                    }
                });
    }

}

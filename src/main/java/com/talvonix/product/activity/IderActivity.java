/*
 * Shows a feedback form and submits it to the server. onCreate binds the views and reads the
 * stored user id. On a submit click the fields are checked one by one, and once phone, email and
 * description are all filled, loadData sends them, along with the optional QQ number, as query
 * parameters of a GET request. The reply is parsed as an HttpResult, its message is shown in a
 * toast and the screen closes; a network error is only logged.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_huifu)
    TextView tv_huifu;
    @Bind(R.id.bt_sumbit)
    Button bt_sumbit;
    @Bind(R.id.ed_email)
    EditText ed_email;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_cont)
    EditText ed_cont;
    @Bind(R.id.QQ)
    EditText ed_qq;

    /**
     * User id read from shared preferences under the key id. It is 0 when nothing is stored, and
     * that value is sent as is.
     */
    private int uid;
    private String email;
    private String content;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ider);
        ButterKnife.bind(this);

        uid = (Integer) MySharePreferencesUtils.getParam(this, "id", 0);
    }

    /**
     * The binder wires these three ids to this method, so each case here must match one of them.
     */
    @OnClick({R.id.iv_back, R.id.tv_huifu, R.id.bt_sumbit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_huifu:
                readyGo(FeedBackActivity.class);
                break;
            case R.id.bt_sumbit:
                // Checks run in the order phone, email, description, and only the first empty
                // field is reported. For example, with the phone filled and the email empty, the
                // user sees the email prompt and nothing is sent. The QQ field is never checked.
                if (ed_phone.getText().toString().isEmpty()) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (ed_email.getText().toString().isEmpty()) {
                    ToastUtils.showShort(this, "请输入邮箱");
                } else if (ed_cont.getText().toString().isEmpty()) {
                    ToastUtils.showShort(this, "请详细描述您发现的问题");
                } else {
                    loadData();
                }
                break;
        }
    }

    private void loadData() {

        email = ed_email.getText().toString();
        content = ed_cont.getText().toString();
        phone = ed_phone.getText().toString();
        // An empty QQ input is still sent, as an empty qq parameter.
        String qq = ed_qq.getText().toString();
        OkHttpUtils.get().url(UrlConstant.ADD_FEED_BACK)
                .addParams("userId", uid + "")
                .addParams("email", email)
                .addParams("phone", phone)
                .addParams("qq", qq)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                        // An empty body shows a load-failure toast, and the form stays open with
                        // its input.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(IderActivity.this, "数据获取失败");
                        } else {
                            Gson gson = new Gson();

                            // Only the message of the parsed result is used. It is shown whatever
                            // status the server reports, and the screen closes right after.
                            HttpResult result = gson.fromJson(response, HttpResult.class);
                            ToastUtils.showLong(IderActivity.this, result.getMessage());
                            finish();
                        }
                    }
                });
    }
}

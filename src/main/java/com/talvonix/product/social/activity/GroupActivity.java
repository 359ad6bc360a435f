/*
 * Shows a single forum. It reads url, title and forumId from the launching extras, embeds a
 * SocialWebViewFragment for the url and shows the HTML title. Each initView then runs initStatus,
 * which asks the server whether the logged-in user belongs to the forum and writes the answer into
 * the add label. Tapping that label calls addOrDel, which hits the join or leave endpoint and
 * flips the label on success. The label text is the only state these three share, so the click
 * handler acts only when it holds one of the two exact strings. initView uses the fields that
 * getBundleExtras fills, so the extras must be read first.
 */
package com.talvonix.product.social.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.social.SocialWebViewFragment;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GroupActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener{
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_book_name)
    TextView titleTextView;

    @Bind(R.id.tv_add)
    TextView addGroup;

    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;

    String url;
    String title;
    String forumId;

    private int page = 1;   //加载第一页

    @OnClick({ R.id.iv_back,R.id.tv_add})
    @Override
    public void onClick(View v) {
        // The action depends on the label's text. If initStatus put some other server message
        // there, tapping the label does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // 0 = join the forum, 1 = leave it
                if(addGroup.getText().equals("加入")){
                    addOrDel(0);
                }else if(addGroup.getText().equals("退出")){
                    addOrDel(1);
                }

                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    SocialWebViewFragment webViewFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_group;
    }


    @Override
    protected void initView() {
        // Only the first call creates and attaches the fragment and sets the title. Later calls
        // only reload it, so the url and title chosen at the first init stay in place.
        if (webViewFragment == null) {
            webViewFragment = new SocialWebViewFragment();
            webViewFragment.setUrl(url);
            // The title can contain markup or entities, which Html.fromHtml renders as styled
            // text.
            titleTextView.setText(Html.fromHtml(title));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
        } else {
            webViewFragment.reload();
        }
        // The membership query runs again on every initView, so the label is refreshed each time
        // the view is set up.
        initStatus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launcher must use these exact keys. A missing key leaves that field null, and the
        // value is then sent as is in the forum requests.
        url = extras.getString("url");
        title = extras.getString("title");
        forumId = extras.getString("forumId");
    }

    @Override
    public void onRefresh() {
        page=1;
    }

    @Override
    public void onLoadmore() {
        page++;
    }



    /**
     * 解码代码
     */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int len = s.length();
        for (int i = 0; i < len; i++) {
            if (s.charAt(i) == '\\') {
                if (i < len - 5 && (s.charAt(i + 1) == 'u' || s.charAt(i + 1) == 'U')) {
                    try {
                        int charCode = Integer.parseInt(s.substring(i + 2, i + 6), 16);
                        sb.append((char) charCode);
                        // This add of 5, plus the loop's i++, skips all six characters of the
                        // escape.
                        i += 5;
                    } catch (NumberFormatException nfe) {
                        // If the hex is not valid, only the backslash is copied here. The
                        // following 'u' and digits are then copied as plain characters on the next
                        // passes.
                        sb.append(s.charAt(i));
                    }
                } else {
                    sb.append(s.charAt(i));
                }
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }


    public void initStatus() {
        // When no user is logged in, no request is sent and the label keeps whatever text the
        // layout gave it.
        if(!ReaderApplication.isLogins){
            return;
        }
        String userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        OkHttpUtils.get().url(UrlConstant.IS_HAS_FORUM).addParams("forumId", forumId).addParams("userName", userName).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //出错回调
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                //响应回调
                Log.e("登录信息", response);
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showShort(mContext, "数据获取失败");
                } else {
                    Gson gson = new Gson();
                    HttpResult httpResult = gson.fromJson(response, HttpResult.class);
                    // A code of -1 sets the join label. Any other code puts the server's message
                    // into the label, so the message has to match the join or leave text for later
                    // taps to work.
                    if(httpResult.getCode()==-1){
                        addGroup.setText("加入");
                    }else{
                        addGroup.setText(httpResult.getMessage());
                    }
                }
            }
        });

    }

    public void addOrDel( final int type) {

        if(!ReaderApplication.isLogins){
            return ;
        }
        // Type 0 selects the join endpoint. Every other value selects the leave endpoint.
        String url = "";
        if (type == 0) {

            url = UrlConstant.ADD_FORUM;
        } else {
            url = UrlConstant.DEL_FORUM;
        }

        String userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        OkHttpUtils.get().url(url).addParams("forumId", forumId).addParams("userName", userName).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //出错回调
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                //响应回调
                Log.e("登录信息", response);
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showShort(mContext, "数据获取失败");
                } else {
                    Gson gson = new Gson();
                    HttpResult httpResult = gson.fromJson(response, HttpResult.class);
                    // The toast and the label flip happen only for code 0. Any other code leaves
                    // the label as it was, apart from the logged response.
                    if (httpResult.getCode() == 0) {
                        ToastUtils.showLong(mContext, httpResult.getMessage());
                        // type is final so that the callback can use it to choose which label to
                        // show next.
                        if (type == 0) {
                            addGroup.setText("退出");
                        } else {
                            addGroup.setText("加入");
                        }
                    }
                }
            }
        });

    }

}

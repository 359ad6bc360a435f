/*
 * Hosts a SocialWebViewFragment that loads a page whose URL and title come from the launching
 * bundle, and offers a link to a rules page. These overrides are hooks of BaseActivity. initView
 * uses url and title, so getBundleExtras must have run before it. Taps on back and on the rule
 * link share onClick.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.social.SocialWebViewFragment;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView titleTextView;
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;
    private int page = 1;
    String url, title;
    SocialWebViewFragment webViewFragment;

    @Override
    @OnClick({R.id.iv_back, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                Bundle bundle1 = new Bundle();
                // Uses the same "url" and "title" keys that getBundleExtras reads, here for
                // H5Activity.
                bundle1.putString("url", UrlConstant.MAIN_SCRORE_RULE);
                bundle1.putString("title", "积分规则");
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        // The first call sets the URL before adding the fragment. Later calls reload the existing
        // fragment instead of adding a second one to fragment_container.
        if (webViewFragment == null) {
            webViewFragment = new SocialWebViewFragment();
            webViewFragment.setUrl(url);
            titleTextView.setText(title);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
        } else {
            webViewFragment.reload();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Both values stay null when the bundle lacks these keys, and initView then passes them on
        // as they are.
        url = bundle.getString("url");
        title = bundle.getString("title");

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_score_h5;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void onLoadmore() {
        page++;
    }

}

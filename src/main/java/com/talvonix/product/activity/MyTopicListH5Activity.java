/*
 * Shows one web page, the topic list URL, inside a SocialWebViewFragment placed in the fragment
 * container, with a back button that closes the screen. onCreate inflates the layout, binds the
 * views through ButterKnife and then calls initView. initView either adds a new fragment or
 * reloads the one it already holds.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.social.SocialWebViewFragment;

public class MyTopicListH5Activity extends BaseActivity implements View.OnClickListener,
        SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;
    private int page = 1;
    SocialWebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topiclist_h5);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MyTopicListH5Activity.this.finish();
                break;
        }
    }

    private void initView() {
        // The held fragment is reused, so a second call reloads its page instead of stacking
        // another fragment in the container.
        if (webViewFragment == null) {
            webViewFragment = new SocialWebViewFragment();
            String url = UrlConstant.MY_TOPIC_LIST;
            webViewFragment.setUrl(url);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
        } else {
            webViewFragment.reload();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the page counter to 1, and load-more below raises it by one on each call.
        page = 1;
    }

    @Override
    public void onLoadmore() {
        page = page + 1;
    }
}

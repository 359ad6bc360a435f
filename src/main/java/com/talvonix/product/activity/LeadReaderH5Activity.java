/*
 * Hosts a web page in a SocialWebViewFragment placed inside the fragment container, with a back
 * icon that closes the screen. onCreate binds the views and calls initView. On the first call,
 * initView creates the fragment with the lead-reader URL and adds it; on any later call it reloads
 * the existing fragment instead.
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

public class LeadReaderH5Activity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;

    /**
     * Page counter driven by the SpringView callbacks: onRefresh sets it back to 1 and onLoadmore
     * adds one.
     */
    private int page = 1;
    SocialWebViewFragment webViewFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_reader_h5);
        ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initView() {
        if (webViewFragment==null){
            webViewFragment = new SocialWebViewFragment();
            String url = UrlConstant.LEAD_READER;
            webViewFragment.setUrl(url);
            // The fragment is added only when none exists yet, so a repeat call does not stack a
            // second copy in the container.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,webViewFragment).commit();
        }else{
            webViewFragment.reload();
        }
    }


    @Override
    public void onRefresh() {
       page = 1;
    }

    @Override
    public void onLoadmore() {
       page ++;
    }
}

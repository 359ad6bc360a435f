/*
 * Shows the user's product list as a web page. onCreate inflates the layout and binds its views
 * through ButterKnife, then adds a SocialWebViewFragment to the frame container with a URL that
 * asks for page 1 with size 10. The back button finishes the activity. The refresh and load-more
 * callbacks only change the page counter.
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

public class MyProductH5Activity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;
    SocialWebViewFragment webViewFragment;
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_h5);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void initView() {
        // On the first call the fragment is created and added; if one already exists, it is
        // reloaded rather than added a second time.
        if(webViewFragment==null){
            webViewFragment=new SocialWebViewFragment();
            String url=UrlConstant.MY_PRODUCT_SQN+"?pageNo=1"+"&pageSize=10";
            webViewFragment.setUrl(url);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,webViewFragment).commit();
        }else{
            webViewFragment.reload();
        }


    }

    @Override
    public void onRefresh() {
        page=1;
    }

    @Override
    public void onLoadmore() {
        page++;
    }
}

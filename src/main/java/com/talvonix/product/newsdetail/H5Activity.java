package com.talvonix.product.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.base.ui.ActivityManager;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.social.SocialWebViewFragment;

public class H5Activity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView titleTextView;
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;

    String url;
    String title;
    private int page = 1;
    SocialWebViewFragment webViewFragment;

    @OnClick({R.id.iv_back, R.id.iv_home})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                startActivity(new Intent(H5Activity.this, HomeActivity.class));
                // Runs after the home screen has been requested and finishes every activity held
                // in ActivityManager.activitys.
                for (Activity ac : ActivityManager.activitys) {
                    ac.finish();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // The first call creates the fragment, gives it the URL before adding it to the container,
        // and sets the title; later calls keep that fragment and only reload it.
        if (webViewFragment == null) {
            webViewFragment = new SocialWebViewFragment();
            webViewFragment.setUrl(url);
            titleTextView.setText(Html.fromHtml(title));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
        } else {
            webViewFragment.reload();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
        // Titles longer than six characters become their first five plus "...", so ten characters
        // turn into eight; a six-character title is kept whole.
        if (title != null && title.length() > 6) {
            title = title.substring(0, 5) + "...";
        }
    }


    public static String decode(String str) {
        if (str == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int length = str.length();
        int j;
        for (int i = 0; i < length; i = j + 1) {
            j = i;
            if (str.charAt(i) != '\\') {
                buffer.append(str.charAt(j));
            } else if ((j < length - 5) && (((str.charAt(j + 1) == 'u') || (str.charAt(j + 1) == 'U')))) {
                try {
                    buffer.append((char) Integer.parseInt(str.substring(j + 2, j + 6), 16));
                    // skip the rest of the escape sequence
                    j = j + 5;
                } catch (NumberFormatException e) {

                    // On invalid hex only the backslash is emitted and scanning resumes at the u.
                    buffer.append(str.charAt(j));
                }
            } else {
                buffer.append(str.charAt(j));
            }
        }
        return buffer.toString();
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_product_h5;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the page counter to 1; load-more adds one.
        page = 1;
    }

    @Override
    public void onLoadmore() {
        page++;
    }


}

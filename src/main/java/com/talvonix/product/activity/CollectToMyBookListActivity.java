/*
 * Shows a single CollectToMyBookLisOneFragment for the book whose id arrives in the intent extras,
 * with a back icon that closes the screen. onCreate reads bookId and bookSummary from the extras
 * and binds the views. initView then passes bookId to the fragment through a Bundle and adds the
 * fragment to fragmentLayout.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.memberCenter.mefragment.CollectToMyBookLisOneFragment;

public class CollectToMyBookListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    private String bookId;
    private String bookSummary;
    @Bind(R.id.data_container)
    LinearLayout data_container;
    @Bind(R.id.fragmentLayout)
    FrameLayout fragmentLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_to_my_book_list1);
        // getExtras is dereferenced directly, so opening this screen without extras fails here.
        bookId = getIntent().getExtras().getString("bookId");
        bookSummary = getIntent().getExtras().getString("bookSummary");
        // Binding happens after the extras are read but before initView, which needs the bound
        // fragmentLayout to exist.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        CollectToMyBookLisOneFragment newInstance = CollectToMyBookLisOneFragment.newInstance(bundle);
        // commit schedules the add rather than running it at once, so the fragment appears after
        // onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, newInstance).commit();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        // Only the back icon is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

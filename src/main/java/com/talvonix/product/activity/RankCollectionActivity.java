/*
 * Shows a titled screen that hosts one NewslistFragment, built from a column id passed in the
 * launching intent, and closes when the back image is tapped. onCreate sets the layout, binds the
 * views, reads the extras, and then initView fills in the title and places the fragment.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.RankType;
import com.talvonix.product.home.ui.newsFragments.NewslistFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankCollectionActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String colId ="1";

    @BindView(R.id.addView)
    RelativeLayout addView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    private CommonAdapter<RankType.DataBean> commonAdapter;

    private List<RankType.DataBean> typeBeans = new ArrayList<>();
    private int mSelectedPos = 0;
    private NewslistFragment rankFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_collection);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // The activity must be started with extras; if the "colId" key is missing, getString
        // returns null and replaces the initial "1".
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        colId = bundle.getString("colId");
        initView();
    }



    private void initView() {
        tvBookName.setText(title);
        rankFragment = NewslistFragment.newInstance(colId, 34);
        // replace swaps out whatever fragment is in the addView container, and the commit is
        // applied asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.addView, rankFragment).commit();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

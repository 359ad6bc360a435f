/*
 * Shows one catalogue category as two tabbed pages, newest and popular, each a fragment that
 * receives the category id from the launching intent. onCreate inflates the layout, binds the
 * views through ButterKnife and then calls initView. initView builds both fragments, hands them
 * with their tab titles to a pager adapter and links the TabLayout to the ViewPager. The checkbox
 * switches both fragments between upList(1) and upList(2), and the filter row opens a popup whose
 * callback refreshes only the page currently shown. The fragment references are kept in fields so
 * these listeners can reach them after setup.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.adapter.BookTypeViewpagerAdapter;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.TagBean;
import com.talvonix.product.fragment.BookTypeHotFragment;
import com.talvonix.product.fragment.BookTypeNewFragment;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.ScreenPopUpWindows;

import java.util.ArrayList;
import java.util.List;

public class BookTypeInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_book_name)
    TextView tv_book_name;

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ln_order)
    LinearLayout ln_order;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.ln_select)
    LinearLayout ln_select;

    /**
     * fragments and mTitles are filled in the same order, so index 0 is the newest page and index
     * 1 the popular page; the popup callback relies on these indices through getCurrentItem.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles=new ArrayList<>();
    private String cataId, title;
    private BookTypeNewFragment bookTypeNewFragment;
    private BookTypeHotFragment bookTypeHotFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type_info);
        // Binding has to happen before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra returns null for a missing extra; a null cataId is still put into the
        // bundle, and a null title leaves the name text empty.
        cataId = getIntent().getStringExtra("cataId");
        title = getIntent().getStringExtra("title");
        tv_book_name.setText(title);
        // The one Bundle is passed to both fragments, so both get the same cataId.
        Bundle bundle = new Bundle();
        bundle.putString("cataId", cataId);
        bookTypeNewFragment = BookTypeNewFragment.newInstance(bundle);
        bookTypeHotFragment = BookTypeHotFragment.newInstance(bundle);

        fragments.add(bookTypeNewFragment);
        fragments.add(bookTypeHotFragment);
        mTitles.add("最新");
        mTitles.add("热门");
        // The box is checked before its change listener is attached below, so this initial state
        // does not trigger upList.
        checkbox.setChecked(true);

        BookTypeViewpagerAdapter adapter = new BookTypeViewpagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //tably关联viewpager
        tablayout.setupWithViewPager(viewPager);
        // Both fragments always get the same value, so the two pages stay in step: checking sends
        // 1 and unchecking sends 2.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        bookTypeNewFragment.upList(1);
                        bookTypeHotFragment.upList(1);
                    } else {
                        bookTypeNewFragment.upList(2);
                        bookTypeHotFragment.upList(2);
                    }
                }
        });

    }

    /**
     * One handler serves the three views wired by the view binder and switches on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.ln_order, R.id.ln_select})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ln_order:
                break;
            case R.id.ln_select:
                // A new popup anchored on ln_select is built on every tap of the filter row.
                ScreenPopUpWindows popUpWindows = new ScreenPopUpWindows(BookTypeInfoActivity.this, ln_select, new ScreenPopUpWindows.onItemClick() {
                    @Override
                    public void OnClick(List<TagBean.DataBean.TabBean> list) {
                        // Only the page on screen is refreshed, for example on the second tab
                        // currentItem is 1, so only bookTypeHotFragment.upData runs.
                        int currentItem = viewPager.getCurrentItem();
                        if (currentItem == 1) {
                            bookTypeHotFragment.upData("");
                            ToastUtils.showLong(mContext,"查询热门信息");
                        }
                        if (currentItem == 0) {
                            bookTypeNewFragment.upData("");
                            ToastUtils.showLong(mContext,"查询最新信息");
                        }
                    }
                });
                popUpWindows.show();
                break;
        }
    }

}

/*
 * Shows system messages and personal messages as two tabs, and lets the user clear the list on the
 * selected tab. initView fills the titles and fragments in matching order, hands both lists to the
 * pager adapter and ties the TabLayout to the pager, so tab index 0 is the system list and 1 the
 * personal list. Clearing goes through a confirmation dialog whose positive button calls clearAll
 * on the fragment for the current tab.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.adapter.BookTypeViewpagerAdapter;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.fragment.MyMeassageFragment;
import com.talvonix.product.fragment.SysMessageFragment;
import com.talvonix.product.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles and fragments are paired by index in the adapter, so both lists must be filled in the
     * same order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as fields so the clear dialogs can call the same instances the pager shows.
     */
    private SysMessageFragment sysMessageFragment;
    private MyMeassageFragment myMeassageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mTitles.add("系统消息");
        mTitles.add("个人消息");
        sysMessageFragment = SysMessageFragment.newInstance(null);
        myMeassageFragment = MyMeassageFragment.newInstance(null);
        fragments.add(sysMessageFragment);
        fragments.add(myMeassageFragment);
        BookTypeViewpagerAdapter bookTypeViewpagerAdapter = new BookTypeViewpagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        viewPager.setAdapter(bookTypeViewpagerAdapter);
        // Called after setAdapter, so the tabs are created from the adapter that now holds both
        // pages.
        tablayout.setupWithViewPager(viewPager);

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // getSelectedTabPosition returns -1 when no tab is selected, and then neither
                // dialog opens. Tab 0 opens the system-message dialog and tab 1 the personal one.
                int tabPos = tablayout.getSelectedTabPosition();
                if (tabPos == 0) { // 系统消息
                    new AlertDialog(this).builder().setTitle("提示")
                            .setMsg("您确定要清空系统消息吗?").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing happens only after the user confirms; cancelling runs an
                            // empty listener and leaves the list as it is.
                            sysMessageFragment.clearAll();
                        }
                    })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                if (tabPos == 1) { // 个人消息
                    new AlertDialog(this).builder().setTitle("提示")
                            .setMsg("您确定要清空个人消息吗?").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myMeassageFragment.clearAll();
                        }
                    })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
        }
    }
}

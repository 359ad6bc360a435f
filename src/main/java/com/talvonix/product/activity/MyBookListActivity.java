/*
 * Shows three book-list pages in a ViewPager and keeps a group of three radio tabs in step with
 * it. onCreate inflates the layout and binds the views before it builds the pages, so every bound
 * field is set by the time initView uses it. The fragments at index 0, 1 and 2 pair with
 * rb_my_list, rb_sc_list and rb_jx_list. One listener moves the pager when a tab is checked, and
 * another checks the tab when the pager selects a page. The back arrow closes the screen.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.adapter.ViewPagerAdapter;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.memberCenter.mefragment.MyBookLisOneFragment;
import com.talvonix.product.memberCenter.mefragment.MyBookListThreeFragment;
import com.talvonix.product.memberCenter.mefragment.MyBookListTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBookListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.viewpager)
    ViewPager pager;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    @Bind(R.id.rb_my_list)
    RadioButton rb_my_list;
    @Bind(R.id.rb_sc_list)
    RadioButton rb_sc_list;
    @Bind(R.id.rb_jx_list)
    RadioButton rb_jx_list;

    /**
     * The order of this list is the page index: both listeners assume the first page is at 0, the
     * second at 1 and the third at 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_list);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // type 0 shows the default list; any other type passes the caller's book ids and summaries on
        int type = getIntent().getIntExtra("type",0);
        Bundle bundle = new Bundle();
        // With type 0 the first page gets an empty bundle. Otherwise it gets the type plus the two
        // lists, and each list is null when the starting intent lacks that extra.
        if (type== 0){
            fragments.add(MyBookLisOneFragment.newInstance(bundle));
        }else {
            ArrayList<String> BookIds = getIntent().getStringArrayListExtra("BookIds");
            ArrayList<String> BookSummary  = getIntent().getStringArrayListExtra("bookSummary");
            bundle.putStringArrayList("bookSummary",BookSummary);
            bundle.putStringArrayList("BookIds",BookIds);
            bundle.putInt("type",type);
            fragments.add(MyBookLisOneFragment.newInstance(bundle));
        }
        // The second and third pages get no arguments.
        fragments.add(MyBookListTwoFragment.newInstance(null));
        fragments.add(MyBookListThreeFragment.newInstance(null));

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), pager, fragments);
        pager.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_list:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rb_sc_list:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.rb_jx_list:
                        pager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });

        // Checking a tab calls setCurrentItem, which fires onPageSelected, which checks the same
        // tab again. The loop ends there, because re-checking a checked button or selecting the
        // current page fires no further change.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_my_list.setChecked(true);
                        break;
                    case 1:
                        rb_sc_list.setChecked(true);
                        break;
                    case 2:
                        rb_jx_list.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Runs after both listeners are registered, so the first tab and page 0 start out selected
        // together.
        rb_my_list.setChecked(true);
        pager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

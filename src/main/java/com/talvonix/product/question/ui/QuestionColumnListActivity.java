/*
 * Screen for one question category. getBundleExtras keeps the extras; initData reads the
 * QuestionTypeBean under "type", shows its catName as the title, and places a
 * QuestionColumnListFragment in the container with the same bean as its argument. The extras must
 * hold that bean before initData runs.
 */
package com.talvonix.product.question.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.question.bean.QuestionTypeBean;

/**
 * 分类列表
 */
public class QuestionColumnListActivity extends BaseActivity {

    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    private Bundle bundle = null;
    private FragmentManager fm;
    private QuestionTypeBean typeBean;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "个人中心";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        typeBean = (QuestionTypeBean) bundle.getSerializable("type");
        fm = getSupportFragmentManager();
        setTitleBar(typeBean.getCatName());
        setFragment();
    }

    private void setTitleBar(String titleStr) {
        tvHomeTitle.setText(titleStr);
    }

    private void setFragment() {
        // An existing fragment, such as one the FragmentManager restored after recreation, is
        // kept, so no second copy is added.
        Fragment fragment = fm.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            fragment = new QuestionColumnListFragment();
            Bundle bundle = new Bundle();
            // The fragment receives the same type bean under the same "type" key the activity
            // read.
            bundle.putSerializable("type", typeBean);
            fragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.fl_member_center_container, fragment).commit();
        }
    }
}

/*
 * Shows two download pages, finished and in progress, in a ViewPager, and keeps the page and a
 * pair of radio buttons in step in both directions. It also tracks edit mode through EventBus
 * DownEven messages, so the back key can leave edit mode before it closes the screen. The EventBus
 * registration in onCreate is matched by the unregistration in onDestroy.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.adapter.DownViewpagerAdapter;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.DownEven;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadManagerActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rb_finish)
    RadioButton rbFinish;
    @Bind(R.id.rb_down)
    RadioButton rbDown;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<String> list = new ArrayList<>();
    private DownViewpagerAdapter adapter;
    private boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_manager);
        // Binding must run before the listeners below, since they use the bound radioGroup,
        // viewpager and buttons.
        ButterKnife.bind(this);
        //注册Eventbus
        EventBus.getDefault().register(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // rb_finish selects page 0 and rb_down selects page 1, matching the order of the
                // titles added to list below.
                if (checkedId == R.id.rb_down) {
                    viewpager.setCurrentItem(1);
                }
                if (checkedId == R.id.rb_finish) {
                    viewpager.setCurrentItem(0);

                }

            }
        });
        // The title order fixes the page order: index 0 is the finished list and index 1 is the
        // in-progress list.
        list.add("下载完成");
        list.add("正在下载");

        adapter = new DownViewpagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // ViewPager treats limits below 1 as 1, so one neighbour page stays alive; with two pages,
        // both stay loaded.
        viewpager.setOffscreenPageLimit(0);
        // Checking rbFinish fires the group listener, which sets page 0 again; both already agree,
        // so nothing loops.
        rbFinish.setChecked(true);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A swipe checks the matching radio button. The checked-change callback that
                // follows sets the same page again, which leaves the pager where it is.
                if (position ==0){

                    rbFinish.setChecked(true);
                }
                if (position ==1){
                    rbDown.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



    }

    @OnClick({R.id.iv_back})
    public void Onclick(View view){

        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event (repeat count 0) is intercepted; held-key repeats fall through
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

            // While editing, the press posts a DownEven with edit set to false and is consumed.
            // This activity is itself subscribed, so onEdit receives that event and clears isEdit,
            // and the next back press closes the screen.
            if (isEdit){
                DownEven downEven = new DownEven();
                downEven.setEdit(false);
                EventBus.getDefault().post(downEven);
                return true;
            }else{
                return super.onKeyDown(keyCode,event);
            }

        }else {
            return super.onKeyDown(keyCode,event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdit(DownEven downEven){

        // isEdit mirrors the last DownEven seen from any poster, and it starts false.
        isEdit = downEven.isEdit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

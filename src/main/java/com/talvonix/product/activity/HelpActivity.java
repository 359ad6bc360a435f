/*
 * Runs a full-screen three-page guide, then opens HomeActivity. initView builds one ImageView per
 * entry in pics and picks a mode from readApp.appConfigBean.helpAnimation. With 0, each ImageView
 * receives its bitmap later through mHandler, and this activity listens to page changes. Otherwise
 * the views stay blank, the three drawables are handed to ActivityBackgroundImage, and
 * MyViewPagerListener feeds that view the scroll position and offset. Both listeners update the
 * page counter and fade in the finish button on the way to the last page. Pressing the finish
 * button forwards any extras received through getBundleExtras to HomeActivity.
 */
package com.talvonix.product.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.view.ActivityBackgroundImage;
import com.talvonix.product.view.BitmapData;
import com.talvonix.product.view.GetBitMap;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements android.view.View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "HelpActivity";
    private TransitionDrawable transitionDrawable;
    @Bind(R.id.activity_image)
    ActivityBackgroundImage activityImageView;

    private boolean isTuiS = false;// 是否是推送
    private boolean isFromGeTui = false;// 是否从个推启动

    public static String tuiSURL = "";// 推送专用 推送直接通过网址跳转
    public static String title;
    /**
     * Holds the last position reported by onPageScrolled. It is read when scrolling stops to
     * decide whether the finish button shows, and is -1 before any scroll callback.
     */
    private int lastValue = -1;
    /**
     * The page images, in order. The length of 3 fixes the page count, the counter's denominator
     * and the last index, 2, that the button logic checks.
     */
    private int[] pics = new int[]{R.drawable.help1, R.drawable.help2, R.drawable.help3};

    /**
     * Background for the finish button. Its alpha is driven from 0 to 255 while scrolling from
     * page index 1 to 2.
     */
    private Drawable helpfinishDrawable;// 最后完成按钮变化 从透明到纯色的动画
    private int[] imageResId;
    @Bind(R.id.hint)
    TextView hint; //创建数字标签

    @Bind(R.id.imgbutton_help_finish)
    Button button;
    private List<View> views;

    private AlphaAnimation alphaAnimation;
    /**
     * Message code passed to GetBitMap with each request and matched in mHandler to apply a loaded
     * bitmap.
     */
    private final int UPDATEDATA = 1;
    private int mCount;

    @Bind(R.id.pager)
    ViewPager viewPager;

    /**
     * The extras this screen was started with, possibly null; they are passed through to
     * HomeActivity.
     */
    private Bundle bundle;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.help_main;
    }

    @Override
    protected void initView() {

        // The full-screen flag hides the status bar while the guide is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        views = new ArrayList<View>();
        // With three pictures mCount is 3, so the counter reads from 1/3 to 3/3.
        mCount = pics.length;
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);

        // views must be filled before setAdapter, because the adapter reports views.size() as its
        // page count.
        if(readApp.appConfigBean.helpAnimation == 0){
            initImage();
        }else{
            intVoidView();
            // intVoidView fills mDrawableLists just before this line, so the image view receives
            // all three drawables.
            activityImageView.setmDrawableLists(mDrawableLists);
        }

        // Loaded before the listeners are attached, since scrolling at page index 1 changes its
        // alpha on every callback.
        helpfinishDrawable = getResources().getDrawable(R.drawable.help_coming_border_bg);
        viewPager.setAdapter(new SlideImageAdapter());// 设置填充ViewPager页面的适配器
        if(readApp.appConfigBean.helpAnimation == 0){
            // The listener must match the mode: only MyViewPagerListener forwards scroll progress
            // to the background image view.
            viewPager.setOnPageChangeListener(this);
        }else{
            viewPager.setOnPageChangeListener(new MyViewPagerListener());
        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                // Extras are forwarded only if this activity received any. Finishing afterwards
                // removes the guide from the back stack.
                if(bundle!=null){
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                HelpActivity.this.finish();
            }
        });
    }

    private List<Drawable> mDrawableLists = new ArrayList<Drawable>();

    /**
     * Created with the activity, so it runs on the main thread and each loaded bitmap is set
     * there. Each message carries a BitmapData under the key "bitmap" that holds the target view
     * and its bitmap.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATEDATA:
                    Bundle b = msg.getData();
                    BitmapData bd = (BitmapData) b.getParcelable("bitmap");
                    bd.imageView.setImageBitmap(bd.bitmap);
                    break;
            }
        }
    };

    @SuppressLint("InlinedApi")
    private void initImage() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        for (int i = 0; i < pics.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The load is asynchronous: the ImageView is added to views empty and gets its bitmap
            // when mHandler receives UPDATEDATA.
            GetBitMap.instance().add(HelpActivity.this, mHandler, pics[i],
                    UPDATEDATA, imageView);

            // The tag holds the page index, which onClick reads back to move to the next page.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            views.add(imageView);

        }
    }


    private void intVoidView() {
        // 对imageviews进行填充图片
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        // In this mode the pages are empty ImageViews. The pictures go to ActivityBackgroundImage
        // instead.
        for (int i = 0; i < pics.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            views.add(imageView);
        }

        for (int i = 0; i < pics.length; i++) {
            // Drawables are added in the same order as pics; an index past 2 would add nothing.
            if (i == 0) {
                mDrawableLists.add(getResources().getDrawable(R.drawable.help1));
            } else if (i == 1) {
                mDrawableLists.add(getResources().getDrawable(R.drawable.help2));
            } else if (i == 2) {
                mDrawableLists.add(getResources().getDrawable(R.drawable.help3));
            }
        }
    }

    /**
     * Moves to the page after position and ignores requests past the last page. A tap on index 1
     * shows index 2, while a tap on index 2 does nothing, since 3 >= 3.
     */
    private void setCurView(int position) {
        if (position + 1 < 0) {
            return;
        }
        if (position + 1 >= pics.length) {
            return;
        }
        viewPager.setCurrentItem(position + 1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showTuiS() {
        if (tuiSURL == null || tuiSURL.equals("")) {
            return;
        }
        String xx = tuiSURL.substring(tuiSURL.indexOf("=") + 1);

        // 跳转 newdetail
        int curColumnId = readApp.thisColumnID;
        Bundle bundle = new Bundle();
        bundle.putString("fileId", xx);
        bundle.putString("imageUrl2", "");
        String str = String.valueOf(curColumnId);
        bundle.putString("columnId", str);// 当前栏目ID
        bundle.putInt("totalCounter", 1);// 总的新闻数量
        bundle.putInt("currentID", 0);
        bundle.putInt("thisParentColumnId", 0);
        bundle.putString("thisParentColumnName", "");
        bundle.putString("theTitle", title);
        bundle.putString("theAbstract", title);
        bundle.putString("theShareUrl", "");
        bundle.putString("theContentUrl", tuiSURL);
        bundle.putBoolean("isCollect", false);
        bundle.putBoolean("isTuiS", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);

    }

    private class SlideImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // views is null only before initView runs, and the count is then 0.
            if (views != null) {
                return views.size();
            }
            return 0;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are compared
            // by identity.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        /**
         * Adds the prebuilt view for the position rather than creating one. views keeps every
         * page, so a page removed in destroyItem is the same view added back later.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
            container.postInvalidate();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. When scrolling stops, the button stays only if the
        // last scrolled position was the last page, index 2.
        if (state == 0) {// 当有滚动时,0代表停止
            if (lastValue == pics.length - 1) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // At position 1 the button is shown, and its background and text alpha follow the offset:
        // an offset of 0.5 gives 255 * 0.5 = 127.
        if (position == 1) {
            if (position >= 0.5) {
                button.setVisibility(View.VISIBLE);
            }
            int value = (int) (255 * positionOffset);
            helpfinishDrawable.setAlpha(value);
            button.setTextColor(Color.argb(value, 255, 255, 255));// 变深
            button.setBackgroundDrawable(helpfinishDrawable);
        }
        // On the last page the button is fully opaque.
        if (position == 2) {
            button.setVisibility(View.VISIBLE);
            button.setAlpha(1);
        }
        lastValue = position;

    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so position 0 shows 1/3.
        hint.setText( position + 1  + "/" + mCount);//这里是动态加载标签

    }

    @Override
    public void onClick(View v) {
        // Only the ImageViews built by initImage have this listener and an Integer tag.
        int position = (int) v.getTag();
        setCurView(position);
    }


    /**
     * Used when helpAnimation is not 0. It repeats the button and counter logic of the activity's
     * own callbacks and also feeds the background image view.
     */
    private class MyViewPagerListener implements ViewPager.OnPageChangeListener {
        @SuppressLint("NewApi")
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the page and the fractional offset to the background view, and invalidate
            // makes it redraw with them.
            activityImageView.setmPosition(position);
            activityImageView.setmDegree(positionOffset);
            activityImageView.invalidate();


            if (position == 1) {
                if (position >= 0.5) {
                    button.setVisibility(View.VISIBLE);
                }
                int value = (int) (255 * positionOffset);
                helpfinishDrawable.setAlpha(value);

                button.setTextColor(Color.argb(value, 255, 255, 255));// 变深

                button.setBackgroundDrawable(helpfinishDrawable);
            }

            if (position == 2) {
                button.setVisibility(View.VISIBLE);
                button.setAlpha(1);
            }
            lastValue = position;

        }

        @Override
        public void onPageSelected(int position) {
            hint.setText( position + 1  + "/" + mCount);//这里是动态加载标签

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {// 当有滚动时,0代表停止
                if (lastValue == pics.length - 1) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

}

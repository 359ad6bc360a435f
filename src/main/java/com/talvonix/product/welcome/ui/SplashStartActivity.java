/*
 * Shows a swipeable welcome pager whose pages come from a cached configuration, and leads into the
 * home screen. onCreate wires the start button, then builds the pages, and only after that the
 * indicator dots, because the dot array is sized from the page list. Page images load
 * asynchronously through Glide and are sized on arrival by setImageViewMathParent. The pager feeds
 * onPageSelected, which recolours the dots and shows the start button only on the last page.
 */
package com.talvonix.product.welcome.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mob.tools.utils.ResHelper;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.welcome.beans.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动欢迎页面
 */

public class SplashStartActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vP;
    /**
     * One ImageView per splash page. It is handed to the adapter and used by initPoint to size the
     * dot array.
     */
    private List<View> viewsList;
    private int[] imageArray;
    private Button button;
    /**
     * Indicator dots, indexed like the pages. White marks the current page and red marks the
     * others.
     */
    private ImageView[] iv_PointArray;
    private ViewGroup viewGroup;
    private ImageView iv_point;
    /**
     * Page count, set in initViewPager. onPageSelected iterates over only this many dots.
     */
    private int images;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_start);
        button = (Button) findViewById(R.id.startButton);
        // 点击进入主页面
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashStartActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing after starting the home screen removes the splash from the back stack,
                // so Back from home does not return here.
                finish();
            }
        });
        // Order matters: initPoint reads viewsList, which initViewPager creates.
        initViewPager();
        initPoint();

    }


    private void initViewPager() {
        ConfigResponse responseBodyObj = null;
        // The config is read only from the local cache, under a key per app id. Nothing is fetched
        // here.
        String cacheKey = "cache_config_appID_" + ReaderApplication.appID;
        String readResult = ACache.get(ReaderApplication.applicationContext).getAsString(cacheKey);
        // A missing value, the literal text null in any case, or an empty string all leave
        // responseBodyObj null, which yields zero pages.
        if (readResult != null && !"null".equalsIgnoreCase(readResult) && readResult.length() > 0) {// 1.从缓存读取
            responseBodyObj = ConfigResponse.objectFromData(readResult);
        }

        vP = (ViewPager) this.findViewById(R.id.viewpager_launcher);
        viewsList = new ArrayList<View>();
        // 加载ViewPager中的图片数组
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With a null config or a null page list the size is 0, so the pager gets an empty adapter
        // and no dots are drawn. With three configured pages there are three views and three dots.
        int size = (responseBodyObj != null && responseBodyObj.splashPages != null)
                ? responseBodyObj.splashPages.size() : 0;
        images = size;
        for (int i = 0; i < size; i++) {
            // IV is final so the Glide callback can reach it. The view is added to the list at
            // once and receives its bitmap later, when the download finishes.
            final ImageView IV = new ImageView(this);
            IV.setLayoutParams(params);
            String picURL_Big = responseBodyObj.splashPages.get(i).picUrlBig;
            Glide.with(this)
                    .load(picURL_Big)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Sizing happens per bitmap, because the aspect ratio is only known
                            // once the bitmap has loaded.
                            setImageViewMathParent(getApplicationContext(), IV, resource);
                        }
                    });
            viewsList.add(IV);
        }
        vP.setAdapter(new ViewPagerAdapter(viewsList));
        vP.setOnPageChangeListener(this);
    }

    private void initPoint() {
        viewGroup = (ViewGroup) findViewById(R.id.dot);
        iv_PointArray = new ImageView[viewsList.size()];
        for (int i = 0, size = viewsList.size(); i < size; i++) {
            // 新建一个ImageView
            iv_point = new ImageView(this);
            // Dots are 60 by 60 pixels with 20 pixels on each side, so neighbouring dots sit 40
            // pixels apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
            // 这里利用params设置小圆点之间的间距
            params.leftMargin = 20;
            params.rightMargin = 20;
            iv_point.setLayoutParams(params);
            // 将新建的ImageView赋给ImageView的数组
            iv_PointArray[i] = iv_point;
            // The first page is shown first, so its dot starts white, matching what onPageSelected
            // would set for position 0.
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.dot_white);
            } else {
                iv_point.setBackgroundResource(R.drawable.dot_red);
            }
            // 将小圆点对象加到小圆点的父容器中
            viewGroup.addView(iv_PointArray[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each dot is first set white, then turned red unless it is the selected one. For position
        // 1 of 3, dots 0 and 2 end red and dot 1 ends white.
        for (int i = 0; i < images; i++) {
            iv_PointArray[i].setBackgroundResource(R.drawable.dot_white);
            if (position != i) {
                iv_PointArray[i].setBackgroundResource(R.drawable.dot_red);
            }
            // The start button appears only when the last page (index images - 1) is selected and
            // is hidden on every other page.
            if (position == images - 1) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fits the image to the screen width, derives the height from the bitmap's aspect ratio, then
     * applies both to the image's existing layout params.
     */
    public static void setImageViewMathParent(Context context, ImageView image, Bitmap bitmap) {
        ViewGroup.LayoutParams imageParameter = image.getLayoutParams();
        // A null bitmap leaves the view unchanged.
        if (null == bitmap) return;
        float ration = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        //计算图片长宽；原则：让图片尽可能的撑满屏幕
        float realWidth = ResHelper.getScreenWidth(context);
        ResHelper.getScreenHeight(context);
        // Example: a 1080 by 1920 bitmap gives a ratio of 0.5625, so on a 720 pixel wide screen
        // the height becomes 1280. Both values are truncated to int.
        float realHeight = realWidth / ration;
        imageParameter.width = (int) realWidth;
        imageParameter.height = (int) realHeight;
        //设置图片
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        image.setLayoutParams(imageParameter);
        image.setImageBitmap(bitmap);
    }
}

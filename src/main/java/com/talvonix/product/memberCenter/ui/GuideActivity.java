/*
 * Shows a full-screen, swipeable series of seven guide images with a row of dot indicators that
 * follow the current page. onCreate loads the layout, then initViewPager fills viewsList and
 * attaches the adapter, with this activity as the page listener. initPoint then builds one dot per
 * entry in viewsList, so it must run after initViewPager. Tapping the start button or the pager
 * closes the activity. A static helper sizes an ImageView to the screen width while keeping a
 * bitmap's proportions.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Context;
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

import com.mob.tools.utils.ResHelper;
import com.talvonix.product.R;
import com.talvonix.product.welcome.ui.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity  implements ViewPager.OnPageChangeListener{
    private ViewPager vP;
    private List<View> viewsList;
    private ViewGroup viewGroup;
    private ImageView iv_point;
    /**
     * Holds one dot per page, and each dot's index matches its pager position, so onPageSelected
     * can address a dot by position.
     */
    private ImageView[] iv_PointArray;
    private Button button;
    /**
     * The page count captured in initPoint, which bounds the recolouring loop in onPageSelected.
     */
    private int images;
    private int[] imageArray;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_start);
        initViewPager();
        initPoint();
    }


    private void initViewPager() {

        vP = (ViewPager) findViewById(R.id.viewpager_launcher);
        viewsList = new ArrayList<>();

        // All seven page ImageViews share this one match-parent params object, and FIT_XY
        // stretches each drawable to fill the view without keeping its proportions.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on the pager itself also closes the guide, so the user can leave from any page,
        // not only through the start button.
        findViewById(R.id.viewpager_launcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView  iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_01);
        viewsList.add(iv);
        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_02);
        viewsList.add(iv);

        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_03);
        viewsList.add(iv);

        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_04);
        viewsList.add(iv);
        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_05);
        viewsList.add(iv);

        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_06);
        viewsList.add(iv);
        iv = new ImageView(this);
        iv.setLayoutParams(mParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.guide_07);
        viewsList.add(iv);
        // The pager shows pages in the order they were added to viewsList, with guide_01 first.
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(viewsList);


        vP.setAdapter(vpAdapter);
        // Registering this activity sends every page change to onPageSelected, which recolours the
        // dots.
        vP.setOnPageChangeListener(this);
    }



    private void initPoint() {

        viewGroup = (ViewGroup) findViewById(R.id.dot);

        // The count and the array length both come from viewsList, so adding or removing a page
        // above needs no change here; seven pages give seven dots.
        images = viewsList.size();
        iv_PointArray = new ImageView[viewsList.size()];

        int len = viewsList.size();
        for (int i = 0; i < len; i++) {

            iv_point = new ImageView(this);
            // Each dot is 20 by 20 pixels with 20 pixels of margin on each side, so it takes 60
            // pixels of row width; seven dots need 420 pixels.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(2*10, 2*10);
            mParams.leftMargin = 10*2;
            mParams.rightMargin = 10*2;
            iv_point.setLayoutParams(mParams);
            iv_PointArray[i] = iv_point;

            // The first dot starts white to match the pager's initial page 0, and the rest start
            // red, so white always marks the current page.
            if (i == 0) {

                iv_point.setBackgroundResource(R.drawable.dot_white);
            } else {

                iv_point.setBackgroundResource(R.drawable.dot_red);
            }
            viewGroup.addView(iv_PointArray[i]);

        }

    }

    /**
     * 当滑动状态改变时调用
     */

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 当当前页面被滑动时调用
     */

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 当新的页面被选中时调用
     */

    @Override
    public void onPageSelected(int position) {

        int images = this.images;
        for (int i = 0; i < images; i++) {

            // Every dot is first set white, and then every dot except the selected one is switched
            // to red. For example, position 2 of 7 leaves dot 2 white and dots 0, 1 and 3 to 6
            // red.
            iv_PointArray[i].setBackgroundResource(R.drawable.dot_white);
            if (position != i) {

                iv_PointArray[i].setBackgroundResource(R.drawable.dot_red);
            }

        }

    }
    /**
     * 计算imageview的大小
     * @param context
     * @param imageView
     * @param bitmap
     */
    public static void setImageViewMathParent(Context context,ImageView imageView,Bitmap bitmap){
        // The layout params are read before the null check; with a null bitmap the method returns
        // and leaves the view untouched.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if(bitmap == null){
            return;
        }
        float bitmap_width=bitmap.getWidth();
        float bitmap_height=bitmap.getHeight();
        //保持比例不缩放。
        float width=bitmap_width/bitmap_height;

        // The height comes from screen width divided by the ratio; a 720-pixel-wide screen and a
        // ratio of 2.0 give a height of 360, truncated by the int cast. The getScreenHeight result
        // is discarded.
        int screenWidth=ResHelper.getScreenWidth(context);
        ResHelper.getScreenHeight(context);

        lp.width=screenWidth;
        lp.height=(int)(screenWidth/width);
        // The view box has the bitmap's own proportions, so CENTER_CROP fills it and trims at most
        // the fraction lost when the height is truncated.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);
    }
}

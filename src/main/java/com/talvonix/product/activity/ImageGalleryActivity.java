/*
 * Shows a swipeable full-screen gallery of images given by URL. initData reads the URL list and
 * the start index from the launching intent and must run before initView, which uses both to fill
 * the counter text and the ViewPager. The inner adapter builds one zoomable PhotoView per position
 * the first time it is shown, loads the image into it with Glide and keeps it in mViews, so later
 * visits reuse the same view. A fling to the right on the first page closes the screen.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryActivity extends BaseActivity{

    private ArrayList<String> mImageUrls;
    private int mInitPosition;
    private ViewPager mViewPager;
    /**
     * Cache of page views keyed by position. Entries are added when a position is first shown and
     * are never removed, so each position's image is loaded into a view at most once for the life
     * of the activity.
     */
    private HashMap<Integer, PhotoView> mViews = new HashMap<Integer, PhotoView>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.see_image_gallery);
        initData();
        initView();
    }

    private void initView(){
        // 返回按钮点击事件
        ImageView vBack = (ImageView) this.findViewById(R.id.see_image_gallery_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 描述文字
        final TextView vDescription = (TextView) findViewById(R.id.description);
        // The integer sum is computed before the string join, so a start index of 2 with five URLs
        // shows 3/5.
        vDescription.setText(mInitPosition+1 + "/" + mImageUrls.size());
        // 图片滑动控件
        mViewPager = (ViewPager) this.findViewById(R.id.see_image_gallery_viewpager);
        ImageFragmentPagerAdapter pagerAdapter = new ImageFragmentPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(mImageUrls.size());
        mViewPager.setCurrentItem(mInitPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vDescription.setText(position+1 + "/" + mImageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This call replaces the limit set above, so the pager keeps up to three pages on each
        // side of the current one attached.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initData(){
        mImageUrls = getIntent().getStringArrayListExtra("urls");
        mInitPosition = getIntent().getIntExtra("position", 0);

    }

    class ImageFragmentPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view is reused as is. Only a position seen for the first time creates a
            // view and starts a Glide load, which shows the default book image until the picture
            // arrives.
            PhotoView imageView = mViews.get(position);
            if(imageView==null){
                imageView = new PhotoView(mContext);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                Glide.with(mContext)
                        .load(mImageUrls.get(position))
                        .crossFade()
                        .fitCenter()
                        .placeholder(R.mipmap.book_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                mViews.put(position, imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            if(((Fragment)object).isAdded()){
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager; it stays in mViews so it can be reused.
            PhotoView imageView = mViews.get(position);
            if( imageView != null){
                container.removeView(imageView);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view==object;
        }
    }

    @Override
    public boolean flingToRight(float velocityX, float velocityY) {
        Log.d("flingToLeft", "= "+mViewPager.getCurrentItem());
        // On the first page, the screen closes with the slide-right animation and true marks the
        // fling as handled. On any other page, false leaves the gesture to be handled elsewhere.
        if(mViewPager.getCurrentItem()==0){
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }else{
            return false;
        }

    }
}

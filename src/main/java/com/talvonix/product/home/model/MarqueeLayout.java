/*
 * Runs a horizontal ticker of single-line texts. setData creates or reuses one MarqueeText per
 * string, and init defers initAnim until the layout has a width. initAnim spaces the texts, sums
 * the distance they must travel and gives each one an endlessly repeating translation over that
 * distance, all with the same duration so they move as one strip. The InitMarqueeLayout callback
 * supplies the speed mode and receives taps. Playback starts after initAnim, pauses on a tap, is
 * cancelled on detach and starts again on attach.
 */
package com.talvonix.product.home.model;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.talvonix.product.home.bean.MarqueeBean;

import java.util.ArrayList;
import java.util.List;

public class MarqueeLayout extends LinearLayout {

    /**
     * 以速度跑动（像素/秒）
     */
    public static final int TYPE_SPEED = 0;
    /**
     * 以时间跑动，如 每次跑动5秒
     */
    public static final int TYPE_TOTALTIME = 1;
    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = "自定义控件";
    /**
     * initAnim reads this without a null check, so it must be set before the task posted by init
     * runs. Only the click handler checks it for null.
     */
    InitMarqueeLayout marqueeLayout;
    /**
     * Stays false until the first initAnim completes, so an attach before any data starts nothing.
     */
    private boolean isOK = false;
    /**
     * One bean per child view, holding the view, its index and its current animator.
     */
    List<MarqueeBean> tvs;



    public MarqueeLayout(Context context) {
        this(context, null);
    }

    /**
     * Every constructor sets the orientation and clipping and creates tvs, which setData and
     * initAnim rely on.
     */
    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        tvs = new ArrayList<>();
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        tvs = new ArrayList<>();
    }

    /**
     * 设置动画效果
     *
     * @param dis
     */
    private void initAnim(int dis) {
        // allwidth is the distance each text travels. For example, with dis 300 and two texts
        // measured 200 and 150: the first adds 300 start + 300 end + 200, the last adds only 150,
        // giving 950.
        int allwidth = 0;
        for (int i = 0; i < tvs.size(); i++) {
            MarqueeText tv = tvs.get(i).getTv();
            LayoutParams rp = (LayoutParams) tv.getLayoutParams();
            if (i == 0) {
                if (Build.VERSION.SDK_INT >= 17) {
                    // The margin is set only on API 17 and above, but dis counts toward allwidth
                    // on every version.
                    rp.setMarginStart(dis);
                }
                allwidth += dis;
            }
            if (i != tvs.size() - 1) {
                if (Build.VERSION.SDK_INT >= 17) {
                    rp.setMarginEnd(dis);
                }
                allwidth += dis;
            }
            // getMeasuredWidth returns the most recent measure result, because setLayoutParams
            // only requests a new layout. The width is then pinned to that value.
            rp.width = 1000;
            tv.setLayoutParams(rp);
            allwidth += tv.getMeasuredWidth();
            rp.width = tv.getMeasuredWidth();
            tv.setLayoutParams(rp);
        }

        // Defaults to 20 seconds. With TYPE_SPEED, 950 px at 95 px/s gives 10 s, and a value of 0
        // means 100 px/s, giving 9.5 s. With TYPE_TOTALTIME the value is seconds, and 0 keeps 20.
        // Other types keep 20.
        double totaltime = 20;
        if (marqueeLayout.runType() == TYPE_TOTALTIME) {
            if (marqueeLayout.runTypeValue() != 0) {
                totaltime = marqueeLayout.runTypeValue();
            }
        } else if (marqueeLayout.runType() == TYPE_SPEED) {
            if (marqueeLayout.runTypeValue() != 0) {
                totaltime = (double) allwidth / marqueeLayout.runTypeValue();
            } else {
                totaltime = allwidth / 100.0;
            }
        }
        for (final MarqueeBean b : tvs) {
            // Each text moves from 0 to -allwidth, so all texts keep their spacing while the strip
            // scrolls left.
            final ObjectAnimator oa = new ObjectAnimator().ofFloat(b.getTv(), "translationX", 0, -allwidth);
            oa.setRepeatCount(ObjectAnimator.INFINITE);
            oa.setRepeatMode(ObjectAnimator.RESTART);
            // 设置时间 就是一个控件在totalTime秒内跑完
            oa.setDuration((long) (totaltime * 1000));
            oa.setInterpolator(new LinearInterpolator());

            // A later setData builds new animators: the item's old one is cancelled, not left
            // running beside its replacement.
            if (b.getOa() != null) {
                b.getOa().cancel();
            }
            b.setOa(oa);
            // A tap reports the text's index to the callback and pauses all animators.
            b.getTv().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (marqueeLayout != null) {
                        marqueeLayout.onItemClick(b.getTv(), b.getIndex());
                        pausePlay();

                    }
                }
            });
        }
        // Must be set before startPlay, which does nothing while it is false.
        isOK = true;
        startPlay();
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (isOK) {
            for (MarqueeBean b : tvs) {
                if (b.getOa() != null) {
                    b.getOa().start();
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // pause exists only on API 19 and above; on older versions a tap leaves the ticker
        // running.
        for (MarqueeBean b : tvs) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (b.getOa() != null) {
                    b.getOa().pause();

                }
            }

        }
    }

    /**
     * The endless animators stop when the layout leaves its window and start again, from the
     * beginning, when it is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    /**
     * Cancels the animators but keeps them in the beans, so a later startPlay can run them again.
     */
    private void cancelAnimators() {
        for (MarqueeBean b : tvs) {
            if (b.getOa() != null) {
                b.getOa().cancel();
            }
        }
    }

    public void setData(List<String> lists) {
        int size = tvs.size();
        // With as many items present as strings given, existing views get the new texts by
        // position. Otherwise the old items and their animators are dropped and a view is added
        // for each string. init rebuilds the animators each time.
        if (size == lists.size()) {
            for (int j = 0; j < lists.size(); j++) {
                tvs.get(j).getTv().setContent(lists.get(j));

            }
        } else {
            cancelAnimators();
            tvs.clear();
            removeAllViews();
            for (int i = 0; i < lists.size(); i++) {
                addTextView(lists.get(i), i);
            }
        }
        init();
    }


    @SuppressLint("ResourceAsColor")
    private void addTextView(String info, int index) {
        // Each text is drawn at 14 sp.
        MarqueeText tv = new MarqueeText(getContext());
        MarqueeBean bean = new MarqueeBean();
        bean.setTv(tv);
        bean.setIndex(index);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvs.add(bean);
        // The view is added before setContent because setContent edits the layout params that
        // addView assigns; without a parent, they would be null.
        addView(tv);
        tv.setContent(info);

    }


    /**
     * 初始化飞控布局 初始化控件移动状态
     */
    public void init(){
        // post runs the work on a later turn of the UI thread's message queue, so getWidth and the
        // children's measured widths come from a layout pass rather than from their values at call
        // time.
        post(new Runnable() {
            @Override
            public void run() {
                // The layout's own width becomes the gap before the first text and between texts,
                // so each text starts off the right edge.
                int allWidth = getWidth();
                initAnim(allWidth);
            }
        });
    }

    /**
     * Must be called before init's posted task runs, because initAnim reads runType from this
     * callback.
     */
    public void initMarqueeLayout(InitMarqueeLayout marqueeLayout){
        this.marqueeLayout = marqueeLayout;
    }

    /**
     * runType is TYPE_SPEED or TYPE_TOTALTIME. runTypeValue is pixels per second or seconds
     * respectively, and 0 selects the default.
     */
    public interface InitMarqueeLayout{
        void onItemClick(MarqueeText v, int position);
        int runType();
        int runTypeValue();
    }

}

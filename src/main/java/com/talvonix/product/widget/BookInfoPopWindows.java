/*
 * Shows a bottom popup that pages through one BookInfoFragment per book id, with a dot indicator,
 * and dims the host activity while it is open. The constructor does all the setup and the other
 * methods only show, query or dismiss the same PopupWindow. The context must be an Activity: it is
 * cast to one to reach the window whose alpha is lowered here and restored by the dismiss
 * listener.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.adapter.ViewPagerAdapter;
import com.talvonix.product.fragment.BookInfoFragment;
import com.talvonix.product.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BookInfoPopWindows {
    private LinearLayout dot_horizontal;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    /**
     * Filled in the constructor with one page per entry of bookIds, in the same order; an empty id
     * list leaves the pager with no pages.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> bookIds;
    private PopupWindow popupWindow;
    private Context context;
    private View view;
    private int type;
    private BookInfoPopWindows.onItemClick onItemClick;

    public BookInfoPopWindows(final Context context, int type, FragmentManager fragmentManager, BookInfoPopWindows.onItemClick onItemClick, List<String> bookIds) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.bookIds = bookIds;
        this.fragmentManager = fragmentManager;
        this.type = type;
        // Throws ClassCastException if the caller passes a non-Activity context such as the
        // application context.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.5 dims the whole activity window behind the popup; the dismiss listener sets
        // this same params object back to 1.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        //窗口的宽高
        int screenWidth = dm.widthPixels;
        view = LayoutInflater.from(context).inflate(R.layout.book_info_pop_layout, null);
        for (int i = 0; i < bookIds.size(); i++) {
            // Each page gets the same type value, so every page of one popup shares a single mode.
            fragments.add(BookInfoFragment.newInstance(bookIds.get(i), type));
        }
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        dot_horizontal = (LinearLayout) view.findViewById(R.id.dot_horizontal);
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, viewPager, fragments);
        // The indicator is given the dot container and the page count, so the count must be final
        // before the listener is added.
        viewPager.addOnPageChangeListener(new PageIndicator(context, dot_horizontal, fragments.size()));
        popupWindow = new PopupWindow(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
        // Width is the full screen width in pixels, and height is a fixed 200dp converted to
        // pixels, whatever the content needs.
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(DensityUtil.dip2px(context, 200));
        // A non-null background is what lets the outside-touch dismissal set below take effect on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置为true  点击外部消失
        popupWindow.setFocusable(true);
        //设置可触摸弹出框以外区域
        popupWindow.setOutsideTouchable(true);

        //在dismiss中恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the params object captured in the constructor, which undoes the 0.5
                // dimming.
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    //展示windows
    public void show() {
        // Anchored to the bottom edge with no x or y offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    //关闭windows
    public void dissMiss() {
        popupWindow.dismiss();
    }


    /**
     * Callback that receives a text label.
     */
    public interface onItemClick {
        void OnClick(String text);
    }
}

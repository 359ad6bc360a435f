/*
 * Builds a bottom popup with two choices, saving books to a book list or cancelling, and dims the
 * host activity while it exists. The constructor does all the setup, including the dimming, so the
 * dim starts when the object is created rather than at show(). Each button first reports its label
 * to the caller's callback and then dismisses the popup. The dismiss listener then restores full
 * brightness. The context must be an Activity, since it is cast to one to reach the window
 * attributes.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.activity.MyBookListActivity;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.memberCenter.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AddBookListWindows {
    private View view;
    private PopupWindow popupWindow;
    private Context context;
    private onItemClick onItemClick;

    public AddBookListWindows(final Context context, onItemClick onItemClick, final List<String> bookIds
            , final List<String> bookSummary) {
        this.context = context;
        this.onItemClick = onItemClick;
        //为了使弹出后背景变暗
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
        //得到屏幕的高宽
        WindowManager wm = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(m);
        view = LayoutInflater.from(context).inflate(R.layout.add_book_list_windows, null);

        //对界面上控件实例化
        Button bt_rank = (Button) view.findViewById(R.id.bt_rank);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before the login check, so it runs whether the user goes on
                // to the book list or to login.
                onItemClick.OnClick("收藏到书单");
                // Login state comes from shared preferences and defaults to false when unset,
                // which sends the user to LoginActivity.
                boolean isLogin = (boolean) MySharePreferencesUtils.getParam(context, "isLogin", false);
                if (isLogin) {
                    Intent intent = new Intent(context, MyBookListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // These casts require both lists to be ArrayList instances. Any other List
                    // type fails here with a ClassCastException.
                    bundle.putStringArrayList("BookIds", (ArrayList<String>) bookIds);
                    bundle.putStringArrayList("bookSummary", (ArrayList<String>) bookSummary);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                // Dismissal happens after the next activity is launched, and it also triggers the
                // brightness restore.
                popupWindow.dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.OnClick("取消");
                popupWindow.dismiss();
            }
        });

        //实例化popupWindow
        popupWindow = new PopupWindow(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
        // A background drawable is set together with focus and outside touch, so tapping outside
        // or pressing Back can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 关闭后恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Writes back the same attributes object captured at construction, now fully
                // opaque, undoing the 0.5 dim.
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * The dim is already applied by the constructor, so this only places the window at the bottom
     * edge with no offset.
     */
    public void show() {
        //设置弹出窗体的显示位置，此处是底部显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Dismissing from code also runs the dismiss listener, which restores brightness.
     */
    public void dissMiss() {
        popupWindow.dismiss();
    }

    /**
     * Receives the label of the tapped button, 收藏到书单 or 取消, not an index.
     */
    public interface onItemClick {
        public void OnClick(String position);
    }

}

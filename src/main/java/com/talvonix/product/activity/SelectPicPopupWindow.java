/*
 * Bottom popup offering take-photo and pick-photo buttons, both reporting to a click listener the
 * caller passes in. The constructor inflates the layout, wires the two buttons, and makes the
 * window full width, content height, focusable and animated over a translucent dark background;
 * the caller still has to show it. A touch listener on the inflated root dismisses the popup when
 * a tap ends above the visible panel.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonix.product.R;

public class SelectPicPopupWindow extends PopupWindow {
    private ImageView btn_pick_photo;
    private ImageView btn_take_photo;
    private ImageView btn_cancel;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.modify_userinfo_alert_dialog, null);
        btn_take_photo = (ImageView) mMenuView
                .findViewById(R.id.modify_userinfo_take_photo);
        // Both buttons get the same listener, so the caller tells them apart by view id.
        btn_pick_photo = (ImageView) mMenuView
                .findViewById(R.id.modify_userinfo_pick_photo);
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // This is the panel's top edge inside the inflated root; everything above it is
                // the dimmed area.
                int height = mMenuView.findViewById(R.id.modify_userinfo_pop_layout).getTop();
                int y = (int) event.getY();
                // Dismisses only on ACTION_UP above that edge. For example, with the panel's top
                // at 300, a tap ending at y 120 closes the window and one ending at 400 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true makes the root consume every touch it receives.
                return true;
            }
        });

    }
}

/*
 * Shows a bottom popup for favouriting a book, with a button that sends "我的收藏" (my favourites), a
 * button that sends "收藏到书单" (add to book list), and a cancel button. Both favourite actions read
 * the stored isLogin flag first. When the user is logged in, they call back with their label;
 * otherwise they show a login toast and start LoginActivity. Any button press dismisses the popup,
 * and the dismiss listener brings the host window's alpha back to 1 after the constructor dimmed
 * it to 0.5.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.ToastUtils;

public class CollectPopUpWindows {
    private PopupWindow popupWindow;
    private Context context;
    private View view;
    /**
     * Typed as CommentWindows.onItemClick, so callers pass that interface rather than the nested
     * one below.
     */
    private CommentWindows.onItemClick onItemClick;
    public CollectPopUpWindows(final Context context, final CommentWindows.onItemClick onItemClick) {
        this.context=context;
        this.onItemClick=onItemClick;
        // Requires an Activity context; any other context makes this cast throw.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        //窗口的宽高
        view = LayoutInflater.from(context).inflate(R.layout.collect_windows, null);
        // The same ids as in the cancel variant, but inflated from a different layout and sending
        // different labels.
        Button bt_my = (Button) view.findViewById(R.id.bt_my);
        Button bt_rank = (Button) view.findViewById(R.id.bt_rank);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        //我的收藏
        bt_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a login that happens while the popup is open is picked
                // up. A missing key defaults to false.
                boolean islogin= (boolean) MySharePreferencesUtils.getParam(context,"isLogin",false);
                if (islogin){
                    // The exact label string is what the caller uses to tell the actions apart.
                    onItemClick.OnClick("我的收藏");
                }else{
                    ToastUtils.showLong(context,"请登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                // Closing after the login redirect as well keeps the dimming from outlasting the
                // popup.
                popupWindow.dismiss();
            }
        });
        //收藏到书单
        bt_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean islogin= (boolean) MySharePreferencesUtils.getParam(context,"isLogin",false);
                if (islogin){
                    onItemClick.OnClick("收藏到书单");
                }else{
                    ToastUtils.showLong(context,"请登录");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                popupWindow.dismiss();
            }
        });
        //取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports "取消" without a login check.
                onItemClick.OnClick("取消");
                popupWindow.dismiss();
            }
        });
        // The listeners above capture the field, not this value, so building the popup after them
        // is fine.
        popupWindow = new PopupWindow(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
        // The background drawable is what lets the focusable, outside-touch settings dismiss the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置为true  点击外部消失
        popupWindow.setFocusable(true);
        //设置可触摸弹出框以外区域
        popupWindow.setOutsideTouchable(true);

        //在dismiss中恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reuses the params captured at construction to undo the dimming.
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    //展示windows
    public void show() {
        // Bottom-aligned with zero offsets.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    public boolean isShow(){
        return popupWindow.isShowing();
    }
    //关闭windows
    public void dissMiss() {
        popupWindow.dismiss();
    }
    /**
     * Not used by the constructor, which takes CommentWindows.onItemClick.
     */
    public interface onItemClick {
        void OnClick(String text);
    }
}

/*
 * Builds a full-width comment popup whose text box shows how many of 117 characters remain, and
 * whose submit button hands the typed text to a caller-supplied callback. The constructor dims the
 * host activity window, wires the listeners and configures the PopupWindow but does not display
 * it; show() does. Any dismissal runs the dismiss listener, which restores full opacity through
 * the same attributes object the constructor changed.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.util.DensityUtil;
import com.talvonix.product.util.InputTools;
import com.talvonix.product.util.KeyBoardUtils;
import com.talvonix.product.util.ToastUtils;

public class CommentWindows {

    private Context context;
    private PopupWindow popupWindow;
    private View view;
    private onItemClick onItemClick;

    public CommentWindows(final Context context, onItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
        // The context must be an Activity or this cast throws; the window is dimmed here, before
        // show() is called.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; //更改window的透明度，背景半透明
        activity.getWindow().setAttributes(lp);

        //获得手机屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // Only the width is kept, so the popup spans the screen width in pixels while its height
        // stays a fixed 180 dp.
        int width = dm.widthPixels;

        view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null);
        popupWindow = new PopupWindow(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText edit_com = (EditText) view.findViewById(R.id.edit_com);
        final TextView textview_count= (TextView) view.findViewById(R.id.textview_count);
        Button button_sub = (Button) view.findViewById(R.id.button_sub);
        button_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text, even an empty string, reaches the callback before the keyboard
                // closes and the popup is dismissed.
                onItemClick.OnClick(edit_com.getText().toString());
                KeyBoardUtils.closeKeybord(edit_com,context);
                popupWindow.dismiss();
            }
        });
        edit_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is opened only when the one-argument check returns false.
                if (!InputTools.KeyBoard(edit_com)) {
                    InputTools.KeyBoard(edit_com, "open");
                }
            }
        });
        edit_com.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 117 minus the length, e.g. 17 characters shows 100; past 117
                // the text is not cut, the counter keeps its last value and a toast appears on
                // each change.
                if(s.length()<=117){
                    textview_count.setText((117-s.length())+"");
                }else{
                    ToastUtils.showLong(context, "评论最多可输入117个字符");
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(width);
        popupWindow.setHeight(DensityUtil.dip2px(context,180));
        // A non-null background with focusable and outside-touchable lets outside taps and the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popupwindowTheme);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // lp is the object dimmed in the constructor, so resetting its alpha and
                // reapplying it undoes the dimming.
                lp.alpha = 1f; //窗口透明度全显
                ((Activity) context).getWindow().setAttributes(lp); //设置窗口透明度
            }
        });

    }

    public void show() {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public boolean isShow(){
        return popupWindow.isShowing();
    }
    //消失
    public void dissMiss(){
        popupWindow.dismiss();
    }

    ///定义接口回调
    public interface onItemClick{
        void OnClick(String content);
    }
}

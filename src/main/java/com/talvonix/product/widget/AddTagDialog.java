/*
 * Builds a dialog that asks for a new tag. It accepts the tag only if it is non-empty, passes a
 * character check and is not already in the list given to the constructor. The constructor keeps
 * the context, the existing tags and the default display. builder() then inflates the layout and
 * creates the Dialog, so it must run before any setter or show(), since they all use the views it
 * creates. Setters return this so calls can be chained.
 */
package com.talvonix.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.push.ExampleUtil;
import com.talvonix.product.util.ToastUtils;

import java.util.List;

public class AddTagDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private EditText txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    private List<String> list;

    public AddTagDialog(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AddTagDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.add_tag_layout, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (EditText) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel takes 85 percent of the display width, for example 918 pixels on a 1080 pixel
        // display, and wraps its content vertically.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AddTagDialog setTitle(String title) {
        // Only the exact empty string falls back to the default title. Any other value is shown as
        // given.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }


    public AddTagDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public AddTagDialog setPositiveButton(String text, final onItemClick itemClick) {
        // As with the title, only an empty string switches to the default label.
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty input, then the character rule, then the duplicate
                // check. Each failure shows a toast and keeps the dialog open.
                if (txt_msg.getText().toString().isEmpty()) {
                    ToastUtils.showLong(context, "请输入标签");
                } else if (!ExampleUtil.isValidTagAndAlias2(txt_msg.getText().toString())) {
                    ToastUtils.showLong(context, "只能是中文,数字,英文字母");
                } else if (isHas(txt_msg.getText().toString())) {
                    itemClick.OnClick(txt_msg.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtils.showLong(context, "该标签已存在");
                }
            }
        });
        return this;
    }

    public AddTagDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dialog is dismissed and must not be null.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Receives the accepted tag text.
     */
    public interface onItemClick {
        public void OnClick(String position);
    }

    // 标签不在列表中时返回true
    private boolean isHas(String tag) {
        boolean isHas = true;
        // The match is exact and case-sensitive, and the scan stops at the first hit.
        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).equals(tag)) {
                isHas = false;
                break;
            }
        }
        return isHas;
    }

    /**
     * Holds no state, and its constructor ignores the context passed to it.
     */
    public class Builder {

        public Builder(Context context) {

        }
    }

}

package com.talvonix.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with one line of input. The positive button hands the text to onItemClick and leaves
 * the dialog open (the caller dismisses it once the text is accepted).
 */
public class ModifyAlerDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText editText;
    private TextView posButton;
    private TextView negButton;

    public ModifyAlerDialog(Context context) {
        this.context = context;
    }

    public ModifyAlerDialog builder() {
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);
        editText = new EditText(context);
        editText.setSingleLine(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        root.addView(editText, lp);
        LinearLayout buttons = new LinearLayout(context);
        negButton = button(buttons, pad);
        posButton = button(buttons, pad);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    private TextView button(LinearLayout row, int pad) {
        TextView b = new TextView(context);
        b.setGravity(Gravity.CENTER);
        b.setPadding(pad, pad, pad, pad);
        b.setTextSize(16);
        row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    public ModifyAlerDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ModifyAlerDialog setPositiveButton(String text, final onItemClick listener) {
        posButton.setText(text);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(editText.getText().toString().trim());
                }
            }
        });
        return this;
    }

    public ModifyAlerDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negButton.setText(text);
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface onItemClick {
        void OnClick(String text);
    }
}

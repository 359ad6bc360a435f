package com.talvonix.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Sex picker dialog. The positive button hands the chosen sex code ("200" male, "201" female,
 * "" none chosen) to onItemClick and closes the dialog.
 */
public class UpdateSexDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private RadioButton male;
    private RadioButton female;
    private TextView posButton;
    private TextView negButton;

    public UpdateSexDialog(Context context) {
        this.context = context;
    }

    public UpdateSexDialog builder() {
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
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setGravity(Gravity.CENTER);
        group.setPadding(pad, pad, pad, pad);
        male = new RadioButton(context);
        male.setText("男");
        group.addView(male);
        female = new RadioButton(context);
        female.setText("女");
        group.addView(female);
        root.addView(group);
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

    public UpdateSexDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public UpdateSexDialog setPositiveButton(String text, final onItemClick listener) {
        posButton.setText(text);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(male.isChecked() ? "200" : female.isChecked() ? "201" : "");
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public UpdateSexDialog setNegativeButton(String text, final View.OnClickListener listener) {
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

    public interface onItemClick {
        void OnClick(String text);
    }
}

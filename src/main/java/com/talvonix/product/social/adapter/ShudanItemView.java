/*
 * A horizontal LinearLayout row that wraps one inflated book-list item layout and reports clicks
 * through CallBack. setData fills in the title, summary and comment count, hides the info block,
 * shows the delete control and tags the whole view with the model. Clicking the row passes that
 * tagged model to doClickAction. The delete control first asks for confirmation, then passes
 * curModel to doDelAction. callBack is a public field the owner sets; while it is null, both
 * actions do nothing.
 */
package com.talvonix.product.social.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.book.bean.ShudanModel;

public class ShudanItemView extends LinearLayout {
    /**
     * Weight 1.0 with wrap_content sizes, used as the params when the inflated child is added.
     */
    LinearLayout.LayoutParams itemLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
    /**
     * The model from the latest setData, read by the delete confirmation.
     */
    ShudanModel curModel;

    public ShudanItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Inflated without attaching, then added with itemLp, which replaces the layout params
        // that inflation produced.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v2_shudan_item, this, false);
        // shudanClick is a field initializer, and those run before the constructor body, so the
        // listener is already set at this point.
        setOnClickListener(shudanClick);
        addView(view, itemLp);
    }

    View.OnClickListener shudanClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is set at the end of setData. Before setData is first called, the tag is
            // null and doClickAction receives null.
            ShudanModel prod = (ShudanModel) v.getTag();
            if (callBack != null) {
                callBack.doClickAction(prod);
            }
        }
    };

    // 点击和删除事件回调
    public CallBack callBack;

    interface CallBack {
        void doClickAction(ShudanModel curModel);
        void doDelAction(ShudanModel curModel);
    }


    public void setData(ShudanModel m) {
        // Saved so the delete dialog reports the model bound most recently.
        curModel = m;
        TextView shu_name = (TextView) findViewById(R.id.txt_shudan_name);
        TextView shu_desciton = (TextView) findViewById(R.id.txt_shudan_desc);
        TextView shudan_number = (TextView) findViewById(R.id.txt_shudannum);
        shu_name.setText(m.title);
        shu_desciton.setText(m.summary);
        shudan_number.setText("" + m.commentNum);
        findViewById(R.id.lay_infor).setVisibility(GONE);
        findViewById(R.id.txt_del).setVisibility(VISIBLE);
        findViewById(R.id.txt_del).setTag(m);
        // Each setData call installs a new listener, replacing the previous one on the delete
        // control.
        findViewById(R.id.txt_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads curModel when the user confirms, so it deletes whatever model is
                        // bound at that moment.
                        if (callBack != null)
                            callBack.doDelAction(curModel);
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        setTag(m);
    }

}

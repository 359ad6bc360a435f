/*
 * Shows a full-screen popup with four report reasons and a cancel button, and sends the chosen
 * reason for rootId on a background thread. The constructor reads the current account, inflates
 * the layout, displays the window at the bottom of parent and wires all five buttons to onClick.
 * onClick maps the first four buttons to reason indexes 0 to 3, and the fifth only dismisses the
 * window.
 */
package com.talvonix.product.comment.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ToastUtils;

public class JubaoPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * userId and userName stay "0" and empty when no account is signed in.
     */
    private String userId = "0";
    private String userName = "";
    /**
     * Indexed by expose; its order must match the button-to-index mapping in onClick.
     */
    private String[] exposeArray = {"营销诈骗", "淫秽色情", "地域攻击", "其他理由"};

    private ReaderApplication readApp = ReaderApplication.getInstace();
    /**
     * The account is read once, when the window is created, so a later sign-in has no effect on an
     * open window.
     */
    private Account account = readApp.getAccountInfo();

    private int rootId;

    public JubaoPopupWindow(Context context, View parent, int rootId) {
        if (account != null) {
            userId = account.getMember().getUserId();
            userName = account.getMember().getUserName();
        }
        this.rootId = rootId;

        View mMenuView = View.inflate(context, R.layout.jubao_popupwindow, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);

        // The window is shown from inside the constructor, so creating one displays it
        // immediately; parent must already be attached to a window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button see_select_images_popupwindow_btn_1 = (Button) mMenuView.findViewById(R.id.see_select_images_popupwindow_btn_1);
        Button see_select_images_popupwindow_btn_2 = (Button) mMenuView.findViewById(R.id.see_select_images_popupwindow_btn_2);
        Button see_select_images_popupwindow_btn_3 = (Button) mMenuView.findViewById(R.id.see_select_images_popupwindow_btn_3);
        Button see_select_images_popupwindow_btn_4 = (Button) mMenuView.findViewById(R.id.see_select_images_popupwindow_btn_4);
        Button see_select_images_popupwindow_btn_5 = (Button) mMenuView.findViewById(R.id.see_select_images_popupwindow_btn_5);

        see_select_images_popupwindow_btn_1.setOnClickListener(this);
        see_select_images_popupwindow_btn_2.setOnClickListener(this);
        see_select_images_popupwindow_btn_3.setOnClickListener(this);
        see_select_images_popupwindow_btn_4.setOnClickListener(this);
        see_select_images_popupwindow_btn_5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_select_images_popupwindow_btn_1:
                expose(0);
                break;
            case R.id.see_select_images_popupwindow_btn_2:
                expose(1);
                break;
            case R.id.see_select_images_popupwindow_btn_3:
                expose(2);
                break;
            case R.id.see_select_images_popupwindow_btn_4:
                expose(3);
                break;
            case R.id.see_select_images_popupwindow_btn_5:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the report through ReaderHelper.expose on the shared thread pool and logs the result.
     * The window is dismissed and the toast is shown at once, without waiting for that result.
     */
    private void expose(final int index) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Log.d("AAAA", "AAAA====" + ReaderHelper.expose(readApp.pubServer, userId, userName, rootId, exposeArray[index]).toString());
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        dismiss();
        ToastUtils.showShort(readApp.getApplicationContext(), "举报成功");
    }
}

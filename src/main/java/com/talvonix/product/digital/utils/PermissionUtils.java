/*
 * Decides whether a user's paper permission covers a paper on a date, and shows two confirmation
 * dialogs. One dialog offers to activate a card or buy a package, each by opening a web column.
 * The other asks whether playback may continue over mobile data. Both dialogs reuse the builder
 * they are given or make a new one, and both read the ReaderApplication singleton for account,
 * server address and config.
 */
package com.talvonix.product.digital.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.epaperhistory.bean.UserPaperPermission;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.player.IPlayback;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomDialog;

public class PermissionUtils {
    /**
     * Returns true at the first permission entry whose paperName equals paperName exactly and
     * whose available_pd contains the normalized date. The free list is checked before the
     * chargeable list. The result is false only when neither list matches.
     */
    public static boolean canRead(UserPaperPermission permission, String paperName, String datePath) {
        // A date with no dash is treated as eight digits yyyyMMdd and rewritten as yyyy-MM-dd. A
        // shorter dashless value throws StringIndexOutOfBoundsException.
        if (!datePath.contains("-"))
            datePath = new StringBuffer().append(datePath.substring(0, 4)).append("-")
                    .append(datePath.substring(4, 6)).append("-").append(datePath.substring(6, 8)).toString();
        // A null or empty list is skipped and does not count as a match.
        if (permission.free != null && permission.free.size() > 0) {
            for (UserPaperPermission.PaperPermissionBean paperPermissionBean : permission.free) {
                if (paperPermissionBean.paperName.equals(paperName)
                        && paperPermissionBean.available_pd.contains(datePath)) {
                    return true;
                }
            }
        }
        if (permission.chargeable != null && permission.chargeable.size() > 0) {
            for (UserPaperPermission.PaperPermissionBean paperPermissionBean : permission.chargeable) {
                if (paperPermissionBean.paperName.equals(paperName)
                        && paperPermissionBean.available_pd.contains(datePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without a logged-in account and member, it shows a toast and returns without building the
     * dialog. Both buttons need the member's uid in their URL.
     */
    public static void showActiveAndPayDialog(CustomDialog.Builder builder, final Activity context) {
        if (builder == null)
            builder = new CustomDialog.Builder(context);

        final ReaderApplication readApp = ReaderApplication.getInstace();
        final Account acc = readApp
                .getAccountInfo();
        if (acc == null || acc.getMember() == null) {
            ToastUtils.showShort(context, "没有账号信息无法激活或购买");
            return;
        }
        builder.setMessage("此报卡需付费后才能阅读")
                .setNegativeButton("激活报卡", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Opens the activation page as a web column. The uid and siteID are
                        // appended to the query string unencoded, and the dialog is cancelled only
                        // after the column activity has been started.
                        Column column = new Column();
                        column.setColumnName("激活报卡");
                        column.setLinkUrl(ReaderApplication.getInstace().amucUrl
                                + "colfees/activateApp.html" + "?uid="
                                + acc.getMember().getUid() + "&siteID=" + ReaderApplication.siteid);
                        // The numeric style 206 is passed through unchanged to ColumnUtils, which
                        // opens the column.
                        column.setColumnStyle(206);
                        ColumnUtils.startColumnActiity(context, column, readApp);
                        dialog.cancel();
                    }
                }).setPositiveButton("购买套餐", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {

                // Same flow as the activation button, but opens the package order page.
                Column column = new Column();
                column.setColumnName("购买套餐");
                column.setLinkUrl(readApp.amucUrl
                        + "colfees/choiceOrderApp.html" + "?uid="
                        + acc.getMember().getUid() + "&siteID=" + ReaderApplication.siteid);
                column.setColumnStyle(206);
                ColumnUtils.startColumnActiity(context, column, readApp);

                dialog.cancel();
            }
        });
        // Nothing is shown until create and show run here, so the button setup above must come
        // first.
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Cancel pauses the player and Continue starts it. If mPlayer is null, the buttons only
     * dismiss the dialog, and Continue still sets the flag.
     */
    public static void showActiveAndNetwork(CustomDialog.Builder builder, final Activity activity, final IPlayback mPlayer) {
        if (builder == null)
            builder = new CustomDialog.Builder(activity);

        final ReaderApplication readApp = ReaderApplication.getInstace();
        builder.setMessage("您正在使用流量，是否继续？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mPlayer != null) {
                            mPlayer.pause();
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {

                // Stores the acceptance on the shared app config object, so it outlives this
                // dialog.
                readApp.appConfigBean.isNewWorkEnabled = true;
                if (mPlayer != null) {
                    mPlayer.play();
                }
                dialog.dismiss();
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }
}

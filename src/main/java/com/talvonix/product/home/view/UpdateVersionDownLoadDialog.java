/*
 * Uses the default dialog theme and adds no content or behavior of its own.
 */
package com.talvonix.product.home.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 新版本下载进度对话框
 */
public class UpdateVersionDownLoadDialog extends Dialog {

    public UpdateVersionDownLoadDialog(Context context) {
        super(context);
    }
}

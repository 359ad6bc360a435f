/*
 * All values arrive as strings, including size; result is compared by its literal text.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 版本检查结果："Yes" / "No" / "Error"，及新版本号与下载信息
 */
public interface UpdateVersionView extends BaseView {

    void getUpdateResult(String result, String newVersion, String downloadUrl, String description, String size);
}

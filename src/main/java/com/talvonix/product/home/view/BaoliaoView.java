package com.talvonix.product.home.view;

import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 爆料 / 意见反馈提交页
 */
public interface BaoliaoView extends BaseView {

    /** 提交结果（服务端返回的结果或失败原因） */
    void submitBaoliaoResilt(String result);

    /** 图片上传结果：上传后的地址，失败时为 null */
    void upLoadImagesResult(ArrayList<String> images);
}

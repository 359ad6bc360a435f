package com.talvonix.product.question.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 问答首页
 */
public interface QuestionHomeView extends BaseView {

    /** 问题分类图标更新 */
    void updateTypeIcon();
}

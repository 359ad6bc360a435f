package com.talvonix.product.question.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 问题详情页
 */
public interface QuestionDetailView extends BaseView {
}

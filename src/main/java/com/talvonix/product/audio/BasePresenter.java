/*
 * Lifecycle hooks a presenter uses to start and stop its work.
 */
package com.talvonix.product.audio;

/**
 * <p/>
 * 通过回调函数，改变视图
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}

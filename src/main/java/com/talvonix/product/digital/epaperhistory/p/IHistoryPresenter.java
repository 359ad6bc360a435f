/*
 * Lifecycle contract of the history presenter: setView attaches a view, detachView releases it,
 * and start begins loading.
 */
package com.talvonix.product.digital.epaperhistory.p;

import com.talvonix.product.digital.epaperhistory.v.IHistoryEpaperView;

/**
 * Presenter of the e-paper history: loads the paper list for its view.
 */
public interface IHistoryPresenter<T> {
    void start();

    void setView(IHistoryEpaperView<T> view);

    void detachView();
}

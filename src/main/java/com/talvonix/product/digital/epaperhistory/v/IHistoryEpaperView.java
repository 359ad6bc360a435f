/*
 * Generic over the reply type T, so one view contract serves any history list; onItemClick reports
 * the position of the tapped row.
 */
package com.talvonix.product.digital.epaperhistory.v;

import android.view.View;

/**
 * A screen that shows the paper list T of the e-paper history.
 */
public interface IHistoryEpaperView<T> {
    void setLoading(boolean loading);

    void setView(T response);

    void showError(Throwable e);

    void refreshView();

    void onItemClick(View view, int position);
}

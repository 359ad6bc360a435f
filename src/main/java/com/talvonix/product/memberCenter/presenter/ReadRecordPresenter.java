/*
 * Loads pages of reading history for MyReadRecordListFragment. Records are read through
 * ReadRecordUtil on a background thread and handed to the BaseListPresenter callbacks on the main
 * thread.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.ui.fragments.MyReadRecordListFragment;
import com.talvonix.product.util.ReadRecordUtil;

import java.util.List;

/**
 * 阅读记录
 *
 */

public class ReadRecordPresenter extends BaseListPresenter {


    public ReadRecordPresenter(Context context, MyReadRecordListFragment readView,
                               ReaderApplication readApp) {
        super(context, readView, readApp);
    }


    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, so onSuccess and
     * onFail can touch the view. A non-List result counts as a failure only on page 0; on later
     * pages it is dropped.
     */
    @Override
    protected void getData(final int page) {
        AsyncTask asyncTask = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                return ReadRecordUtil.getReadRecords(mContext, readApp, page, ReadRecordPresenter.this);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof List) {
                    onSuccess((List) result);

                } else {
                    if (page == 0) {
                        onFail(null);
                    }

                }
            }
        };
        asyncTask.execute();
    }


}

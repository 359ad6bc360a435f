/*
 * Pages the user's attention list from local read records instead of the member service, loading
 * each page on a background AsyncTask.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.ui.fragments.MyAttentionListFragment;
import com.talvonix.product.util.ReadRecordUtil;

import java.util.List;

public class MyAttentionPresenter extends BaseListPresenter {


    public MyAttentionPresenter(Context context, MyAttentionListFragment fragment, ReaderApplication readApp) {
        super(context, fragment, readApp);
    }

    @Override
    protected void getData(final int page) {
        // A raw AsyncTask, so its result comes back as Object and must be type-checked before use.
        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                // The presenter itself is passed along with the page number, so getReadRecords can
                // call back into it as well as return a value.
                return ReadRecordUtil.getReadRecords(mContext, readApp, page, MyAttentionPresenter.this);
            }

            @Override
            protected void onPostExecute(Object o) {
                // Any List result, empty ones included, counts as success. Any other result, null
                // included, is reported as a failure only for page 0; on later pages no callback
                // fires at all.
                if(o instanceof List )
                {
                    onSuccess((List) o);
                }else{
                    if(page==0) {
                        onFail(null);
                    }
                }
            }
        }.execute();

    }

}

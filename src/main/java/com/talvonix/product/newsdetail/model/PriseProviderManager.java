/*
 * Records and looks up praised article ids through the PriseProvider content provider, using a
 * single PRISED_NEWSID column via the application's ContentResolver.
 */
package com.talvonix.product.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.provider.PriseProvider;

public class PriseProviderManager {
    private static volatile PriseProviderManager instance=null;
    private PriseProviderManager(){
        super();
    }

    /**
     * Lazy double-checked creation; the volatile field publishes the finished instance to all
     * threads.
     */
    public static PriseProviderManager getInstance(){
        if(instance==null){
            synchronized (PriseProviderManager.class){
                if(instance==null){
                    instance=new PriseProviderManager();
                }
            }
        }
        return instance;
    }

    public boolean saveNews(String articleId){
        Uri uri = PriseProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID", articleId);
        // Each call asks the provider to insert a row, and nothing here checks whether the id is
        // already stored.
        ReaderApplication.getInstace().getContentResolver().insert(uri, values);

        return uri!=null;
    }

    public boolean selectOneNews(String articleId){
        boolean isHave=false;
        // a null id matches no row
        if (articleId == null) {
            return false;
        }
        // Any matching row counts as praised, so a duplicate row still yields true.
        Cursor c= ReaderApplication.getInstace().getContentResolver().query(PriseProvider.CONTENT_URI, new String[] {
                "PRISED_NEWSID"   }, "PRISED_NEWSID = ?", new String[] { articleId }, null);

        if (c != null && c.getCount() > 0) {
            isHave=true;
        } else {
            isHave=false;
        }
        // The cursor is closed before returning, so it does not stay open after the lookup.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return isHave;
    }


}

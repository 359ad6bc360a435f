/*
 * Decodes drawable resources on a single background thread held by one lazily created GetBitMap,
 * so the decodes run one at a time in the order add was called. Each finished bitmap travels back
 * through the given Handler and is received on that handler's thread. A resource that fails to
 * decode sends no message.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes drawable resources off the UI thread, one after another, and sends each result to the
 * caller's Handler as message `what` with a BitmapData under the key "bitmap".
 */
public class GetBitMap {
    private static GetBitMap instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized GetBitMap instance() {
        if (instance == null) {
            instance = new GetBitMap();
        }
        return instance;
    }

    public void add(Context context, final Handler handler, final int resId, final int what,
                    final ImageView imageView) {
        // The application context is taken so that the queued task keeps no reference to the
        // context passed in.
        final Context appContext = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
                if (bitmap == null) {
                    return;
                }
                // obtainMessage takes a message from the pool with this handler as its target and
                // `what` already set.
                Message msg = handler.obtainMessage(what);
                Bundle b = new Bundle();
                b.putParcelable("bitmap", new BitmapData(imageView, bitmap));
                msg.setData(b);
                handler.sendMessage(msg);
            }
        });
    }
}

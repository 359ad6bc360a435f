// Stand-in for the Baidu location SDK (not available here): the location service cannot be reached
// from this machine, so start() gives each listener one "no fix" result (TypeCriteriaException) on
// the main thread, unless stop() comes first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    private final Runnable deliverNoFix = new Runnable() {
        @Override
        public void run() {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException, time);
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                if (!started) {
                    return;
                }
                l.onReceiveLocation(noFix);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Posted once per start in this stub, whatever the scan span; the Baidu SDK keeps locating
        // every scanSpan milliseconds when that is at least 1000.
        handler.post(deliverNoFix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliverNoFix);
    }
}

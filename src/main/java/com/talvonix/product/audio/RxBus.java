/*
 * Holds one lazily created bus for the whole process: post pushes an object into a PublishSubject,
 * and every subscriber of toObservable receives it and filters by type itself. A PublishSubject
 * replays nothing, so a subscriber sees only events posted after it subscribed.
 */
package com.talvonix.product.audio;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus on RxJava: post sends an event to every current subscriber of
 * toObservable.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static volatile RxBus sInstance;

    /**
     * SerializedSubject makes onNext calls from several threads arrive one at a time, which a bare
     * PublishSubject does not guarantee.
     */
    private final Subject<Object, Object> mEventBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        // Double-checked locking; volatile on sInstance keeps another thread from seeing a partly
        // built instance.
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mEventBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mEventBus;
    }

    /**
     * A subscriber that only logs errors, for chains whose work is done in doOnNext.
     */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "event error", e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}

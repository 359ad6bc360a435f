/*
 * Makes ResultReceiver.send run the real framework method instead of Robolectric's shadow. The
 * real method then decides where the answer runs, which on a device is the receiver's Handler. The
 * @RealObject field is the receiver being sent from. The Sending interface is bound to that
 * instance and reaches its unshadowed send.
 */
package com.talvonix.product.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's ResultReceiver, as on a device: an answer sent in the app's process runs on the Handler the
 * receiver was built with (Robolectric's own shadow runs it on the sending thread, a service's worker).
 * Named in robolectric.properties, so tests and Start both have it.
 */
@Implements(ResultReceiver.class)
public class HandlerResultReceiver {
    @RealObject
    private ResultReceiver receiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        // The @Direct call skips this shadow. Calling receiver.send here would land in this method
        // again and recurse without end.
        reflector(Sending.class, receiver).send(resultCode, resultData);
    }

    @ForType(ResultReceiver.class)
    interface Sending {
        @Direct
        void send(int resultCode, Bundle resultData);
    }
}

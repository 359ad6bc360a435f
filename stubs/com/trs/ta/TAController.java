// Stand-in for the TRS TA analytics SDK (not available here): analytics that record nothing; every
// event is dropped.
package com.trs.ta;

import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;

import java.util.Map;

public class TAController {
    private static final Recorder RECORDER = new Recorder();

    public static Recorder getRecorder() {
        return RECORDER;
    }

    /** Takes events and records none of them. */
    public static class Recorder {

        public void onEvent(String eventCode, Map<String, Object> content) {
        }

        public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
        }
    }
}

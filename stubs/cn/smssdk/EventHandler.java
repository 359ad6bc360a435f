// Stand-in for the SMSSDK verification-code service (MobTech SDK not available here): receives the
// result of each SMS request; here every result is an error.
package cn.smssdk;

public class EventHandler {

    /**
     * @param event  the request, e.g. SMSSDK.EVENT_GET_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on error, the Throwable that explains it
     */
    public void afterEvent(int event, int result, Object data) {
    }
}

// Stand-in for the iFlytek speech SDK (not available here): told how engine start-up went.
package com.iflytek.cloud;

public interface InitListener {

    /** @param code 0 on success, an error code otherwise */
    void onInit(int code);
}

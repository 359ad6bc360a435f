/*
 * Holds a no-argument callback interface for dialog actions to invoke.
 */
package com.galvovex.mobile.common;

/**
 * Dialog helpers: the callback a confirm dialog or title button runs.
 */
public class DialogUtils {

    public interface DialogCallBack {
        void callBack();
    }
}

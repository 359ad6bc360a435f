// Stand-in for the TRS TA analytics SDK (not available here): kinds of account event.
package com.trs.ta.entity;

public enum TRSAccountEventType {
    LOGIN
}

// Stand-in for the TRS TA analytics SDK (not available here): the account an account event is about.
package com.trs.ta.entity;

public class TRSUserAccount {
    private final String id;
    private String name;

    public TRSUserAccount(String id) {
        this.id = id;
    }

    public TRSUserAccount name(String name) {
        this.name = name;
        return this;
    }
}

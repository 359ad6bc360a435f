/*
 * Plain holder for one service's details: name, process id, owning process name, whether it was
 * started, when it became active and when it was last active. Each field is written and read only
 * through its setter and getter pair; no value is checked or derived.
 */
package com.talvonix.product.player;

public class ServiceBeanSys {
    private String mServiceName;
    private int mServicePid;
    private String mProcessName;
    private boolean mStarted;
    /**
     * These two timestamps are public, so code can read or write them directly as well as through
     * their accessors.
     */
    public long mActiveSince;
    public long mLastActivityTime;

    public ServiceBeanSys() {
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public int getServicePid() {
        return mServicePid;
    }

    public void setServicePid(int servicePid) {
        mServicePid = servicePid;
    }

    public String getProcessName() {
        return mProcessName;
    }

    public void setProcessName(String processName) {
        mProcessName = processName;
    }

    /**
     * Returns the flag stored by setStarted; it is false until that setter is called.
     */
    public boolean getStarted() {
        return mStarted;
    }

    public void setStarted(boolean start) {
        mStarted = start;
    }

    public long getActiveSince() {
        return mActiveSince;
    }

    public void setActiveSince(long activeSince) {
        mActiveSince = activeSince;
    }

    public long getLastActivityTime() {
        return mLastActivityTime;
    }

    public void setLastActivityTime(long lastActivityTime) {
        mLastActivityTime = lastActivityTime;
    }
}

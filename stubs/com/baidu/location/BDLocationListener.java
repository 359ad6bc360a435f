// Stand-in for the Baidu location SDK (not available here): hears each location result.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

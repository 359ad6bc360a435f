// Stand-in for the Baidu location SDK (not available here): one location result. The stand-in only
// ever makes the "no fix" result: type TypeCriteriaException, no coordinates and no address.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String time;

    BDLocation(int locType, String time) {
        this.locType = locType;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    /**
     * Always Double.MIN_VALUE in this stub; the Baidu SDK gives the fix's latitude, and reports
     * this same value when it has no fix.
     */
    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return Double.MIN_VALUE;
    }

    public float getDirection() {
        return 0f;
    }

    public int getOperators() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }
}

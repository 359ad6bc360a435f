// Stand-in for the Baidu location SDK (not available here): a point of interest near a fix; no fix
// is ever made here, so none is ever listed.
package com.baidu.location;

public class Poi {
    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}

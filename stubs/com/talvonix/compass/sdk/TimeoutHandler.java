// Stand-in for the maker's analytics SDK (not available here): told when an analytics session times
// out.
package com.talvonix.compass.sdk;

public interface TimeoutHandler {

    void handle(String message);
}

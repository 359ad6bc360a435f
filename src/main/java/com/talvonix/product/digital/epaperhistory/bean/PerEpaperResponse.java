/*
 * Version and list of issue dates for one paper.
 */
package com.talvonix.product.digital.epaperhistory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The issues of one paper ({G}getPaperDates): each date is yyyyMMdd.
 */
public class PerEpaperResponse implements Serializable {
    public int version;
    public List<EpaperData> dates;

    /**
     * Non-static, so each EpaperData also serializes its enclosing response.
     */
    public class EpaperData implements Serializable {
        public String date;
    }
}

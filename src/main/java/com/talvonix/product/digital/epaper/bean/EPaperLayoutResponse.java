/*
 * Holds one e-paper issue as parsed from the server. Being Serializable, a whole issue can be
 * stored with ACache.put(key, Serializable).
 */
package com.talvonix.product.digital.epaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pages of one issue ({G}getPaperLayouts): date is yyyyMMdd; each page has its image, its size
 * (for the aspect ratio), its articles and the hot areas that map to them.
 */
public class EPaperLayoutResponse implements Serializable {
    public String code;
    public String msg;
    public String date;
    /**
     * One entry per page; PaperListFragment labels entry i as page i + 1.
     */
    public List<EpaperLayout> layouts;

    public static class EpaperLayout implements Serializable {
        public String picUrl;
        public String width;
        public String height;
        /**
         * The page's articles, in the order PaperListFragment lists them.
         */
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    /**
     * A hot area: the article it opens and its outline, each point "x%,y%" of the page.
     */
    public static class HotLayout implements Serializable {
        public long articleID;
        public List<String> mapping;
    }
}

/*
 * Fixes the column order of favourites queries, so code that reads a cursor by index gets the
 * fields listed above; moving or inserting a name here shifts every index after it.
 */
package com.talvonix.product.provider;

/**
 * Columns of the favourites table (collectlib), in the order the favourites list reads them by
 * index: 0 _id, 1 title, 2 abstract, 3 icon, 4 middle picture, 5 URL, 6 attachment id, 7 news id,
 * 8 share URL, 9 parent column id, 10 column id, 11 active time, 12 data type, 13 extra data
 * ("isPdf" for e-paper items), 14 time saved.
 */
public class CollectColumn {

    /**
     * The names must match the collectlib columns created in DBHelper.
     */
    public static final String[] PROJECTION_COLLECT = {"_id", "COLLECT_TITLE", "COLLECT_ABSTRACT", "COLLECT_ICON",
            "COLLECT_MIDDLEPIC", "COLLECT_URL", "COLLECT_ATTID", "COLLECT_NEWSID", "COLLECT_SHAREURL",
            "COLLECT_PARENTCOLUMNID", "COLLECT_COLUMNID", "COLLECT_ACTIVETIME", "COLLECT_DATATYPE",
            "COLLECT_EXTRADATA", "COLLECT_TIME"};
}

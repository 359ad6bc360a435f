/*
 * Gives the read-news columns in the index order that cursor readers expect.
 */
package com.talvonix.product.provider;

/**
 * Columns of the read-news table (newsreadlib).
 */
public class NewsColumn {

    public static final String[] PROJECTION_NEWS_READ = {"_id", "NEWS_READ_ID", "NEWS_READ_TIME"};
}

/*
 * Holds one article's data. PaperListFragment shows its title and passes the other fields to the
 * news detail screen when the article is opened.
 */
package com.talvonix.product.digital.epaper.bean;

import java.io.Serializable;

/**
 * An article on an e-paper page ({G}getPaperArticles, and each entry of a layout's list):
 * fileId is the article id the page's hot areas point to.
 */
public class EPaperPerResponse implements Serializable {
    /**
     * Parsed with Integer.parseInt when the article is opened, so it must be decimal integer text.
     */
    public String fileId;
    public String title;
    public String contentUrl;
    public String shareUrl;
    public String articleType;
    public String pic0;
}

/*
 * Font entry kept with Sugar: extending SugarRecord maps each instance to a table row, and the
 * getters and setters carry the name, size text, address and status code of one font.
 */
package com.talvonix.product.bean.sugar;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * A font of the font screen (from the site config's font list, stored with Sugar): name, size
 * text (e.g. "1536kb"), download URL and status (0 on the server, 1 downloaded, 2 in use,
 * 3 downloading).
 */
public class FontType extends SugarRecord implements Serializable {

    private String name;
    private String size;
    /**
     * The status code is a plain int with no check, so a value outside 0 to 3 is stored as it is.
     */
    private int status;
    private String url;

    /**
     * Sugar builds records read from the database through this empty constructor, so it must stay.
     */
    public FontType() {
        super();
    }

    public FontType(String name, String size, int status, String url) {
        this.name = name;
        this.size = size;
        this.status = status;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

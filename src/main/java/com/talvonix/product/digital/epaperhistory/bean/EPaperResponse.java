/*
 * Version and list of papers, each with id, name, code and date.
 */
package com.talvonix.product.digital.epaperhistory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The papers of the site ({G}getPapers); cached whole, so it stays Serializable.
 */
public class EPaperResponse implements Serializable {
    public int version;
    public List<Paper> papers;

    /**
     * Being a non-static inner class, each Paper also serializes its enclosing response.
     */
    public class Paper implements Serializable {
        public long id;
        public String name;
        public String code;
        public String date;
    }
}

/*
 * Plain holder filled by JSON parsing, with public fields and no getters.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * System messages ({G}message): {"list": [{title, content, created}]}.
 */
public class SysMsgResponse {
    /**
     * Null if the reply has no list key.
     */
    public List<SysMsg> list;

    public static class SysMsg implements Serializable {
        public String title;
        public String content;
        public String created;
    }
}

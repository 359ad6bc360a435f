/*
 * Holds the answer to posting a reply: a result code and a wrapper around a loosely typed list.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of posting a reply (v_api_reply): {code, data: {list: [reply]}}.
 */
public class ReplyResult implements Serializable {

    /**
     * Primitive, so 0 when missing; the shown code gives its values no meaning.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Typed as Object, so its elements carry no reply fields here and must be inspected or
         * cast by whoever reads them.
         */
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }
    }
}

package com.talvonix.product.welcome.beans;

import com.talvonix.product.bean.Column;

import java.io.Serializable;
import java.util.ArrayList;

/**执行 频道列表 返回的 response
 *
 */

public class ColumnsResponse implements Serializable{

    public long version;
    /**
     * Neither list is initialised here, so either may be null.
     */
    public ArrayList<Column> topColumns;
    public ArrayList<Column> columns;

}

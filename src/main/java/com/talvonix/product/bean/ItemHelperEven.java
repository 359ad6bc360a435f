/*
 * Pairs a boolean, false by default, with a list of ChannelBean column entries; both are stored as
 * passed, and the list stays null until setList is called.
 */
package com.talvonix.product.bean;

import java.util.List;

public class ItemHelperEven {
    private boolean isChage;
    private List<ChannelBean.DataBean.ColumnsBean> list;

    public boolean isChage() {
        return isChage;
    }

    public void setChage(boolean chage) {
        isChage = chage;
    }

    public List<ChannelBean.DataBean.ColumnsBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean.DataBean.ColumnsBean> list) {
        this.list = list;
    }
}

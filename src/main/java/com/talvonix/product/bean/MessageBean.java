package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Notices (getSysNoticeList, getPersonNoticeList): {data: {noticeList: [notice]}}.
 */
public class MessageBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public static class NoticeListBean implements Serializable {
        }
    }
}

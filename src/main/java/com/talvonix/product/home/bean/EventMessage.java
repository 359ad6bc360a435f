/*
 * Groups small message classes, each carrying its data in public fields set by its constructor.
 * The payloads are an account with text for login, text for logout, an int id for the two heart
 * clicks and the red dot, and a CountsBean for detail counts.
 */
package com.talvonix.product.home.bean;

import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.bean.CountsBean;

public class EventMessage {

    public static class LoginMessage {
        public Account account;
        public String msg;

        public LoginMessage(Account account, String msg) {
            this.account = account;
            this.msg = msg;
        }
    }

    public static class LogoutMessage {
        public String msg;


        public LogoutMessage(String msg) {
            this.msg = msg;
        }
    }


    public static class FupinHeartClick {
        public int id;

        public FupinHeartClick(int id) {
            this.id = id;
        }
    }

    public static class ActivityHeartClick {
        public int id;

        public ActivityHeartClick(int id) {
            this.id = id;
        }
    }

    /**
     * Has no fields; only the class type carries the signal. SubcibeDataRefreash below works the
     * same way.
     */
    public static class RefreshScore {

    }


    public static class SubcibeDataRefreash {

    }

    public static class RedDot {
        public int id;

        public RedDot(int id) {
            this.id = id;
        }
    }


    //详情评论-点赞 阅读 转发 收藏 评论
    public static class CountsMessage {
        public CountsBean countsBean;

        public CountsMessage(CountsBean countsBean) {
            this.countsBean = countsBean;
        }
    }


}

/*
 * Holds the event classes that presenters build and post on EventBus, as EditPasswordPresenterImpl
 * does with EditPasswordMessageEvent, so subscribers tell events apart by class. Most nested
 * classes carry their data in public instance fields set once by the constructor. The empty
 * classes carry nothing and act only as signals. The outer class also keeps a static type and
 * message shared by every instance. The outer constructor and several nested constructors write
 * these statics, so a subscriber reading them sees whatever the most recent such constructor
 * stored.
 */
package com.talvonix.product.memberCenter.model;

import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.question.bean.QuestionListBean;

import java.util.HashMap;

public class MessageEvent {
    /**
     * Static, so there is one value for the whole process. Only the outer constructor writes it;
     * the nested toast events keep their own type field instead.
     */
    public static int type;
    public static String message;

    /**
     * Overwrites both statics, so building a second event replaces the first one's values even if
     * no subscriber has handled the first yet.
     */
    public MessageEvent(int type, String msg) {
        MessageEvent.type = type;
        MessageEvent.message = msg;
    }

    /**
     * Carries no data; a subscriber reacts to the class alone, as with the other empty event
     * classes below.
     */
    public static class StartDownloadEvnent{

    }

    public static class RegistMessageEvent {
        public int event;
        public int result;
        public Object data;

        /**
         * The values are stored as given. data is typed Object, so a subscriber must cast it to
         * whatever the sender put in.
         */
        public RegistMessageEvent(int e, int r, Object d) {
            this.event = e;
            this.result = r;
            this.data = d;
        }
    }

    public static class TitleChangeMessageEvent {
        public String data;

        public TitleChangeMessageEvent(String data) {
            this.data = data;
        }
    }

    public static class RedDocRefreashMessageEvent {
    }

    public static class RegistToastMessageEvent {
        public int result;
        public Object data;
        public int type;

        /**
         * The text goes into the outer static message, not into a field of this class, so
         * subscribers read MessageEvent.message. result and data stay at their defaults of 0 and
         * null.
         */
        public RegistToastMessageEvent(int type, String msg) {
            this.type = type;
            message = msg;
        }
    }

    public static class BindPhoneMessageEvent {
        public int event;
        public int result;
        public Object data;

        public BindPhoneMessageEvent(int e, int r, Object d) {
            this.event = e;
            this.result = r;
            this.data = d;
        }

    }

    public static class BindCardCodeMessageEvent {
        public int event;
        public int result;
        public Object data;

        public BindCardCodeMessageEvent(int e, int r, Object d) {
            this.event = e;
            this.result = r;
            this.data = d;
        }
    }

    public static class BindPhoneToastMessageEvent {
        public int event;
        public int result;
        public int type;

        /**
         * Like RegistToastMessageEvent, this writes the text to the shared static message; event
         * and result stay 0.
         */
        public BindPhoneToastMessageEvent(int type, String msg) {
            this.type = type;
            message = msg;
        }
    }

    public static class ForgetPWMessageEvent {
        public int event;
        public int result;
        public Object data;

        public ForgetPWMessageEvent(int e, int r, Object d) {
            this.event = e;
            this.result = r;
            this.data = d;
        }

    }

    public static class ForgetPWToastMessageEvent {
        public int event;
        public int result;
        public int type;

        /**
         * Stores only type locally; the text lands in the shared static message and is overwritten
         * by the next constructor that writes it.
         */
        public ForgetPWToastMessageEvent(int type, String msg) {
            this.type = type;
            message = msg;
        }
    }

    public static class FollowQuestion {
        public int event;
        public int result;
        public QuestionListBean questionBean;

        /**
         * Keeps the bean reference and puts msg into the shared static message; event and result
         * are left at 0.
         */
        public FollowQuestion(QuestionListBean readCircleLstBean, String msg) {
            questionBean = readCircleLstBean;
            message = msg;
        }
    }

    public static class LoginInfoMessageEvent {
        public Account account;

        public LoginInfoMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class LoginSetPaswordMessageEvent {
        public Account account;

        public LoginSetPaswordMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class ModifyUserinfoMessageEvent {
        public Account account;

        public ModifyUserinfoMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class ThirdLoginInfoMessageEvent {
        public HashMap<String, String> account;

        /**
         * Keeps the caller's map itself, so later changes to that map are visible to subscribers.
         */
        public ThirdLoginInfoMessageEvent(HashMap<String, String> account) {
            this.account = account;
        }
    }

    public static class BindInfoMessageEvent {
        public Account account;

        public BindInfoMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class AnwserCountEvent {
        public int count;
        public QuestionListBean questionListBean;

        public AnwserCountEvent(int count, QuestionListBean questionBean) {
            this.count = count;
            this.questionListBean = questionBean;
        }
    }

    public static class LoginFinishEvent {
    }

    public static class RefreashLoginColumnEvent {
    }

    public static class LoginOutInfoMessageEvent {
        public String out;

        public LoginOutInfoMessageEvent(String out) {
            this.out = out;
        }
    }

    public static class ListViewToTopMessageEvent {
        public boolean toTop;

        public ListViewToTopMessageEvent(boolean top) {
            this.toTop = top;
        }
    }

    public static class EditPasswordMessageEvent {
        public boolean success;
        public String msg;

        public EditPasswordMessageEvent(boolean success, String message) {
            this.success = success;
            this.msg = message;
        }
    }

    public static class SwitchLocationMessageEvent {
        public Column selectColumn;

        public SwitchLocationMessageEvent(Column column) {
            this.selectColumn = column;
        }
    }

    public static class FupinHeartClick {
        public int id;

        public FupinHeartClick(int id) {
            this.id = id;
        }
    }

    public static class DrawerLayoutEvent {
        public boolean open;

        public DrawerLayoutEvent(boolean open) {
            this.open = open;
        }
    }

    public static class SearchLayoutEvent {
        public boolean open;

        public SearchLayoutEvent(boolean open) {
            this.open = open;
        }
    }

    public static class UserDataInfoMessageEvent {
        /**
         * This instance field hides the outer static inside this class, so
         * UserDataInfoMessageEvent.message and MessageEvent.message are separate values. The same
         * holds for CitySelectMessageEvent.
         */
        public String message;

        public UserDataInfoMessageEvent(String msg) {
            this.message = msg;
        }
    }


    public static class CitySelectMessageEvent {
        public String message;

        public CitySelectMessageEvent(String message) {
            this.message = message;
        }
    }

    public static class MediaMessageEvent {
        /**
         * The empty-string default is always replaced by the constructor argument, even when that
         * argument is null.
         */
        public String command = "";

        public MediaMessageEvent(String command) {
            this.command = command;
        }
    }

    public static class ClearMessageEvent {
    }

    public static class RefreshBootom {
    }

    public static class RefreshMsgRead2 {
    }
}

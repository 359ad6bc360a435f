package com.talvonix.product.digital;

/**
 * 常量参数
 */
public class Constants {

    /**
     * Name of the SharedPreferences file.
     */
    public static final String Preferences = "com.talvonix.product.preferences";
    public static final String HAS_ACTIVATE = "0";
    public static final String HAS_ACTIVE_CARD_LIST = "hasactivecardlist";//活动的数据类型
    /**
     * PER_LAYOUT and PER_LIST tell a grid-style layout (1) apart from a list (2).
     */
    public static final int PER_LAYOUT = 1;//布局
    public static final int PER_LIST = 2;//列表形式
    /**
     * A request code for starting the history screen. The result data is read under the
     * INTENT_TO_HISTORY_RESULT extra key.
     */
    public static final int INTENT_TO_HISTORY_REQUEST_CODE = 2001;
    public static final String INTENT_TO_HISTORY_RESULT = "selectData";
    /**
     * Keys for intent extras. Like every member of the nested classes here, they are static but
     * not final, so code can reassign them at runtime.
     */
    public static class intent {
        public static String WEBVIEW_TO_MYREAD = "webview.to.myread.key";
        public static String MYREAD_BOOKID = "myread.bookid.key";
        public static String ACTION_MYREAD_BOOKID = "action.myread.bookid.key";
        public static String FRIEND_USERNAME = "friend.username.key";
        public static String FRIEND_CONTACTSMODEL = "contactsModel";
    }
    /**
     * Value for a Handler message's what field, kept apart from the request code above.
     */
    public static final int HANDLER_MESSAGE_VALUE = 2000;

    /**
     * The nested classes give codes for the same four media kinds in different roles, and the
     * values are not interchangeable. For example, video is "3" as a shelf type, "211" as a mall
     * entry column, "14" as a parent column and "230000" as a banner code.
     */
    public static class Resource{
        //书架上字段
        public static class TYPE{
            public static String AUDIO = "2";
            public static String VIDEO = "3";
            public static String QIKAN = "4";
            public static String BOOK = "1";
        }
        //mall表示入口
        public static class MALLCOLID{
            public static String AUDIO = "209";
            public static String VIDEO = "211";
            public static String QIKAN = "216";
            public static String BOOK = "213";
        }
        //点播表示父栏目id
        public static class BOOKTYPE{
            //type_name:视频    id:14
            public static String VIDEO = "14";
            //type_name:期刊    id:16
            public static String QIKAN = "16";
            //type_name:图书    id:12
            public static String BOOK = "12";
            //type_name:音频    id:15
            public static String AUDIO = "15";
            //type_name:PDF    id:11
            public static String PDF = "11";
        }
        
        public static class BannerCode {
            public static String VIDEO = "230000";
            public static String QIKAN = "220000";
            public static String BOOK = "200000";
            public static String AUDIO = "210000";
        }
    }
    //本地数据
    public static class local_Key{
        /**
         * Keys for locally stored values. Each one starts with the Preferences name followed by a
         * dot.
         */
        public static String feedback_red_dot = "com.talvonix.product.preferences.feedback.red.dot";
        //个人中心小红点
        public static String personal_red_dot_friends = "com.talvonix.product.preferences.personal.friends.red.dot";
        //通知小红点数
        public static String notify_unread_count = "com.talvonix.product.preferences.nofity.unread.count";
        public static String friends_red_dot_newfriend = "com.talvonix.product.preferences.friends.red.dot.newfriends";
        //书架小红点
        public static String shelves_red_dot_shelves = "com.talvonix.product.preferences.shelves.data.red.dot";
        public static String shelves_red_dot_shelves_audio = "com.talvonix.product.preferences.shelves.data.red.dot.audio";
        public static String shelves_red_dot_shelves_book = "com.talvonix.product.preferences.shelves.data.red.dot.book";
        public static String shelves_red_dot_shelves_video = "com.talvonix.product.preferences.shelves.data.red.dot.video";
        //splash界面
        public static String splash_banner_data = "com.talvonix.product.preferences.splash.data.version3";
        public static String splash_banner_data_name = "com.talvonix.product.preferences.splash.data_name";
    }
    //电子报服务相关常量
    public static final String KEY_PER_EPAPER_CODE = "PER_EPAPER_CODE";
    public static final String KEY_PER_EPAPER_ID = "PER_EPAPER_ID";
    public static final String KEY_PER_EPAPER_NAME = "PER_EPAPER_NAME";
    public static final String KEY_INTENT_E_PAPER_LAYOUT_RESPONSE = "EPaperLayoutResponse";
    public static final String KEY_GET_EPAPER_LIST_RESPONSE ="getEpaperList_response";
    //激活码
    public static final String ACTIVATE_CARD_LIST_SUCCESS = "1003";
    //激活成功
    public static final String ACTIVATE_SUCCESS = "1004";
    public static final String ACTIVATE_SUCCESS_READY = "1005";
}

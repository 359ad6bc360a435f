/*
 * Holds app-wide constants: bare endpoint names, a few full URL templates, local file and folder
 * names, and SharedPreferences keys. Literal String and int fields are compile-time constants that
 * Java copies into each reading class, so reading them does not load this class. The other fields
 * call ReaderApplication.getInstace() or read SERVER_URL.APP_SERVER during class initialization,
 * so that instance and value must be ready when one of them is first read. Several names share one
 * value, so they compare equal, but changing one leaves the others unchanged.
 */
package com.talvonix.product.common;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.presenter.SERVER_URL;

public class UrlConstants {
	/**
	 * Each endpoint value is a bare name with no host, slash or query, unlike the path built from
	 * PLATFORM_CONTEXT_PATH and the social-server templates further down.
	 */
	public static final String URL_COMMINT_COMMENT= "discuss";
	public static final String URL_DELETE_COMMENT= "discussDelete";
	public static final String URL_GET_COMMENT_MSG= "discussView";
	public static final String URL_GET_HOTCOMMENT_MSG= "discussHot";
	public static final String URL_GET_COMMENT_REPLY= "discussReply";
	/**
	 * The next three names all hold "discussCount"; "event" is likewise held by URL_TASK_SUBMIT,
	 * URL_POST_COMMITCOUNT and URL_POST_EVENT.
	 */
	public static final String URL_GET_COMMENT_COUNT= "discussCount";
	public static final String URL_GET_COMMENT_NUM= "discussCount";
	public static final String URL_POST_GETGREATCOUNT= "discussCount";
	public static final String URL_GET_DIANZAN="great";
	public static final String URL_POST_FEED="feed";
	public static final String URL_LIVE_NOTICE = "liveComing";
	public static final String URL_EXPOSE = "expose";
	public static final String URL_UPLOAD = "upload";
	
	public static final String URL_APP_CONFIG="getConfig";
	public static final String URL_SUB_VOTEITEM="voteItem";
	public static final String URL_GET_VOTES="getVotes";
	public static final String URL_GET_VOTES_OPTIONS="getVoteOption";
	//接口服务器对应XML文件名
	public static final String URL_APP_INTERFACESERVER="produceInterfaceServer.cfg";
	//APP本地配置常量,接口服务器
	public static final String LOCAL_APP_INTERFACESERVER="localInterfaceServer.cfg";
	//APP本地配置常量,广告配置服务器
	public static final String LOCAL_APP_ADVERTCONFIG="ycwbAd.plist";
	//客户端配置文件名
	public static final String LOCAL_CUSTOMCOLUMN_CONFIG="webColumn.plist";
	public static final String URL_GET_COLUMNS= "getColumns";
	public static final String URL_GET_MYFOCUS= "myAuthorView";

	public static final String URL_GET_COL_INFO = "getColumn";
	public static final String URL_GET_ARTICLE = "getArticleContent";
	/**
	 * Built once during class initialization from the application instance's
	 * PLATFORM_CONTEXT_PATH. It is not a compile-time constant, so reading it loads this class.
	 */
	public static final String URL_GET_COLUMN_ARTICLES = ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH + "/api/main/getArticles";
	public static final String URL_GET_COLUMN_SPECIAL = ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH + "api/main/subject/detail";
	public static final String URL_GET_COLUMN_TOPARTICLES= "getTopArticles";
	public static final String URL_GET_COLUMN_ATTACHMENTS= "getAttachment";
	public static final String URL_TASK_SUBMIT="event";

	public static final String URL_GET_MYFAVORITELIST="myFav";
	public static final String ARTICLE_COUNTS = "counts";
	/**
	 * Like the other int constants here, this is inlined at compile time, so a new value reaches
	 * only classes recompiled against it.
	 */
	public static final int COMMENT_PER_COUNT = 20;
	public static final String URL_FUPIN_PRAISE="goPraise";

	public static final String URL_GET_TOPICS="topic";
	public static final String URL_GET_USER_SUBSCRIEB="getSubcribeView";


	public static final String URL_GET_COLUMN_MODULE="moduleView";
	public static final String URL_TASK_GETSCORE="getScore";

	public static final int AD_INFO_PER = 5;
	public static final String URL_POST_AUTHOR = "myAuthor";
	public static final String URL_POST_ISSUBAUTHOR = "isAttention";
	public static final String URL_GET_AUTHORARTICLES = "authorArticles";
	public static final String URL_GET_AUTHORCOUNT = "authorCount";
	public static final String URL_POST_MYFORUM = "myForum";
	/**
	 * URL_POST_SUBMIT_DISCOVERY and TOPICSUB repeat "topicSub", and URL_POST_CANCEL_DISCOVERY
	 * repeats "topicSubCancel".
	 */
	public static final String URL_POST_SUBMIT_SUBSCRIBE = "topicSub";
	public static final String URL_POST_CANCEL_SUBSCRIBE = "topicSubCancel";
	public static final String URL_POST_COMMITCOUNT="event";
	public static final String URL_POST_COMMITWRITING = "commitWriting";

	public static final String URL_GET_SCORE = "score";

	public static final String URL_GET_PAPERARTICLE = "getPaperArticle";
	public static final String URL_POST_FORUM = "forum";

	public static final String URL_POST_EVENT="event";
	public static final String ASKGOV_CATS_QA = "QA";

	public static final String ASKGOV_CATS_REGION = "REGION";
	public static final String ASKGOV_SUB = "saveQa";

	public static final String URL_GET_ACTIVITY_LIST="activityList";

	/**
	 * Same value as URL_GET_DISCOVERY_SEARCH_COLUMN below.
	 */
	public static final String URL_GET_SEARCH_COLUMN= "getSubcribeCols";

	public static final String URL_GET_DISCOVERY_SEARCH_COLUMN= "getSubcribeCols";

	public static final String URL_GET_PS_LEADER_COLUMN="regionleaderView";

	/**
	 * Also held by URL_GET_CATS and URL_GET_ASKGOV_CATS; "tipoff" is likewise shared with
	 * URL_POST_DISCLOSURE.
	 */
	public static final String URL_GET_PS_COLUMN="getCats";
	public static final String URL_POST_TIPOFF = "tipoff";

	public static final String URL_GET_FORUM= "forumView";
	public static final String URL_GET_MYDISCUSS= "myDiscuss";
	public static final String URL_GET_GETCOLLECT="getcollect";
	public static final String URL_GET_FAVCANCEL="favCancel";
	public static final String URL_GET_GETDELCOLLECT="delcollect";
	public static final String URL_GET_GETCHECKCOLLECTION="checkcollection";
	public static final String URL_POST_MYAUTHORCANCEL="myAuthorCancel"; //用户取关作者、专题
	public static final String URL_GET_HANDLEFAVORATE="handleFavorite";
	public static final String URL_GET_FAV="fav";
	public static final int IMAGE_NEWS_PER = 20;
	public static final int TEXT_AUTHOR_NEWS_PER = 10;
	public static final String URL_POST_MODITY = "modify";
	public static final int TEXT_NEWS_PER = 20;
	/**
	 * Same value as URL_GET_COL_INFO.
	 */
	public static final String URL_GET_CURRENT_COLUMN = "getColumn";
	public static final String URL_POST_SUBMIT_DISCOVERY = "topicSub";
	public static final String URL_POST_CANCEL_DISCOVERY = "topicSubCancel";
	public static final String URL_GET_GETCOLLECTIONID="getcollectionId";
	public static final String URL_POST_DISCLOSURE = "tipoff";
	public static final String URL_GET_CATS = "getCats";
	public static final String URL_LOGINFO="loginfo";
	

	public static final String URL_GET_ASKGOV_ARTICLES = "qaList";
	public static final String URL_GET_ASKGOV_ARTICLE_DETAIL = "qaDetail";
	public static final String URL_GET_ASKGOV_CATS = "getCats";
	public static final String URL_GET_HISTORY_RECOMMEND_ARTICLES="historyRecList";
	public static final String URL_GET_HEADER_ARTICLES = "leaderView";
	public static final String URL_GET_PDF_COLUMNS = "getAllJournal";
	public static final String URL_GET_RECOMMEND_ARTICLES="recommendList";

	public static final String URL_GET_FORUM_GOOD = "forumGood";
	public static final String URL_GET_HASFAV="hasFav";  //检测是否已经关注了此作者
	public static final String URL_GET_HOTCOLUMN_ARTICLES = "articleHot";

	public static final String URL_GET_COLUMN_RECOMMEND = "searchArticlesByRec";


	public static final String URL_GET_USER_DISCOVERY="subcribeViewV51";

	
	public static final String URL_GET_WEATHER="getWeatherByAreaID";
	public static final String URL_GET_MYTOPICS="myTopic";
	
	public static final int DOC_TYLE_TEXT = 0; // 纯文
	public static final int DOC_TYLE_IMAGE = 1; // 图集
	public static final int DOC_TYLE_VIDEO = 2; // 视频
	public static final String SCORE_SOURCE = "xy";
	
	//存储目录
	public static final String CACHE_FOLDER = "FounderReader";
	
	//个人中心所用到的SharedPreferences
	public static final String SP_NAME_CONFIG = "config";
	//获取用户名字
	public static final String SP_KEY_USER_NAME = "userName";
	/**
	 * Keys inside the preferences file named by SP_NAME_CONFIG; renaming one makes values saved
	 * under the old key unreachable.
	 */
	public static final String SP_KEY_NICKNAME = "nickname";
	public static final String SP_KEY_PASSWORD = "password";
	public static final String SP_KEY_USER_ID = "userID";
	
	//帐号更改（登录、注册、个人资料修改）成功action
	public static final String ACTION_ACCOUNT_SUCCESS = "account_success";
	
	public static final int VOTES_COUNT = 5;

	public static final String TOPICSUB="topicSub";

	//存储前端配置的文件夹
	public static final String LOCAL_CLIENTTEMPLATE_DIR = "localClientTemplate";
	/**
	 * Same folder as LOCAL_CLIENTTEMPLATE_DIR, so the content template zip is stored beside the
	 * client template files.
	 */
	public static final String LOCAL_CONTENTTEMPLATE_DIR = "localClientTemplate";
	public static final String LOCAL_CONTENTTEMPLATE_NAME = "localContentTemplate.zip";
	//存储个推返回数据的文件夹
	public static final String LOCAL_GETUI_DIR = "localGetuiContent";
	//存储天气模板的文件夹
	public static final String LOCAL_WEATHERTAMPLATE_DIR = "localWeatherTemplate";
	public static final String LOCAL_WEATHERTAMPLATE_NAME = "localWeatherTemplate.zip";

	public static final String  URL_TOPICSUBVIEW="topicSubView";
	
	/**
	 * Equals the path segment inside URL_GET_COLUMN_ARTICLES, including both slashes.
	 */
	public static final String API_MAIN_SUFFIX = "/api/main/";

	/**
	 * SERVER_VERSION is not final, but SOCIAL_URL reads it once during class initialization. With
	 * "2", each template ends in "appv=2", and assigning SERVER_VERSION later leaves the array
	 * unchanged.
	 */
	public static String SERVER_VERSION = "2";
	/**
	 * Read from string resources when the class initializes. SOCIAL_URL and UPLOAD_IMG_URL are
	 * built from this value.
	 */
	public static final String V2_SOCIAL_SERVER = ReaderApplication.getInstace().getString(R.string.social_server_address);
	/**
	 * Format template with one %s before ".png"; formatting it with "42" ends the path in
	 * "head/42.png".
	 */
	public static final String V2_USRR_LOGO_URL = ReaderApplication.getInstace().getString(R.string.file_server_address) + "readersns//user/images/head/%s.png";
	
	/**
	 * Four templates, each with one %s that String.format fills with the userName value; the first
	 * two also fix pageNo=1 and pageSize=10. GETUSERBOOKS below takes three %s, in the order
	 * userId, start, pageSize, with shelfId fixed at 1. Formatting it with "7", "0", "20" gives
	 * the query userId=7&shelfId=1&start=0&pageSize=20.
	 */
	public static final String[] SOCIAL_URL = {
			V2_SOCIAL_SERVER + "/circle/v_friendlist.jspx?pageNo=1&pageSize=10&userName=%s&appv=" + SERVER_VERSION,
			V2_SOCIAL_SERVER + "/circle/v_topselect.jspx?pageNo=1&pageSize=10&userName=%s&appv=" + SERVER_VERSION,
			V2_SOCIAL_SERVER + "/circle/v_forumlist.jspx?userName=%s&appv=" + SERVER_VERSION,
			V2_SOCIAL_SERVER + "/activity/go_activity_list.jspx?userName=%s&appv=" + SERVER_VERSION
	};
	
	// 发布资讯上传图片
	public static String UPLOAD_IMG_URL = V2_SOCIAL_SERVER + "/commonfile/mo_upload_image.jspx";
	//获取用户书架中的图书
	public static String GETUSERBOOKS = SERVER_URL.APP_SERVER + "/front/userBook/getUserBooks?userId=%s&shelfId=1&start=%s&pageSize=%s";;
	
}

/*
 * Holds the HTTP endpoint addresses the app calls, as public static strings. Each one joins a
 * server root taken from the ReaderApplication instance with a fixed path. The roots are read
 * once, when this class is first initialized, and every address below is built from them in the
 * order the fields appear. Some addresses carry %s placeholders for String.format, and some end
 * with an open query parameter for the caller to append a value to. No address is rebuilt later,
 * so all of them keep the roots that were current at first use.
 */
package com.talvonix.product.api;

import com.talvonix.product.ReaderApplication;

/**
 * Has no methods; the static initializer runs top to bottom the first time any field here is read.
 * Each server field of the instance returned by getInstace() must be set by then. If getInstace()
 * returns null, the initializer throws, and the class stays unusable for the rest of the process.
 */
public class UrlConstant {

	/**
	 * Root for most publishplatform and circle addresses below. A null columnServer is not
	 * rejected here; Java concatenation turns it into the text "null", so BOOK_DETAIL would start
	 * "nullpublishplatform/…".
	 */
	public static String BASE_URL = ReaderApplication.getInstace().columnServer;

	/**
	 * Read only by MYREADER, so only that address follows cloudServer.
	 */
	public static String CLOUD_URL = ReaderApplication.getInstace().cloudServer;

	public static String SNS_URL = ReaderApplication.getInstace().snsServer; // SNS专用

	/**
	 * Only COMPASS_READ uses this root.
	 */
	public static String ANALYSIS_URL = ReaderApplication.getInstace().analysisServer; // 埋点接口

	/**
	 * Root for the login, password, binding and feedback-posting addresses that do not use
	 * BASE_URL. Some features mix the two roots, such as FEEDBACK against ADD_FEED_BACK, so check
	 * which root an address uses before moving it.
	 */
	public static String USERCENTER_URL = ReaderApplication.getInstace().validCodeServer;

	public static String SNS_URL_PREX = ReaderApplication.getInstace().snsServerPrex; // SNS专用
	/**
	 * Only MY_UPDATE_IMG is built from this root.
	 */
	public static String app_sns_address_local = ReaderApplication.getInstace().snsServerPrexLocal;

	/**
	 * Fields are not final, so other code can reassign BASE_URL, but that will not rebuild
	 * BOOK_DETAIL or any other address already built from it. The paths have no leading slash, so
	 * they join cleanly only when the root ends with one; for example, a root "base/" gives
	 * "base/publishplatform/api/book/getBookInforByBookId".
	 */
	public static String BOOK_DETAIL = BASE_URL + "publishplatform/api/book/getBookInforByBookId";
	public static String BOOK_LIST = BASE_URL + "publishplatform/api/media/list";

	public static String MYREADER = CLOUD_URL + "publishplatform/api/userdata/getUserReads";
	/**
	 * Built on SNS_URL_PREX rather than SNS_URL, so it follows whichever server snsServerPrex
	 * points at.
	 */
	public static String CLOUDUSERDATA = SNS_URL_PREX + "api/third/v_person/v_person_data.jspx";
	public static String CLOUDUSERDATA2 = SNS_URL_PREX + "api/third/v_person/v_person_data2.jspx";
	public static String MYNOTE = BASE_URL + "publishplatform/api/userdata/userNoteList";
	public static String CLOUDUSERDATAMONTH = SNS_URL_PREX + "api/third/v_person/v_person_readdata.jspx";
	public static String MYCOLLECTION = BASE_URL + "publishplatform/api/userdata/getUserFavorites";
	public static String ADDCOLLECTION = BASE_URL + "publishplatform/api/userdata/addUserFavorite";
	public static String MY_BOOKLIST = BASE_URL + "publishplatform/api/shudan/getMyList";
	public static String MY_BOOKLIST_DELET = BASE_URL + "publishplatform/api/shudan/remove";
	public static String MY_COLLECT = BASE_URL + "publishplatform/api/shudan/usercollect";
	public static String REMOVE_COLLECT = BASE_URL + "publishplatform/api/shudan/removecollect";
	public static String MY_BOOKPING = BASE_URL + "publishplatform/api/userdata/getCommentsListByUserId";
	public static String DELETE_MY_BOOKPING = BASE_URL + "publishplatform/api/comments/deleteComment";
	public static String FEEDBACK = BASE_URL + "publishplatform/api/feedback/getFeedBackByUserId";
	public static String MY_BOOKLIST_INFO = BASE_URL + "publishplatform/api/shudan/getMyList";
	public static String MY_TAGLIST = BASE_URL + "publishplatform/api/tag/getListByUserId";

	public static String MY_RESET_PW = BASE_URL + "publishplatform/api/ucenter/updatePassword";

	public static String MY_TAGLIST_INFO = BASE_URL + "publishplatform/api/tag/selectBookListByTag";

	public static String BOOK_COMMENT = BASE_URL + "publishplatform/api/comments/getCommentsBySIdAndBId";
	public static String FIRST_TAGS = BASE_URL + "publishplatform/api/ucenter/findFirstTags";
	public static String USER_FIRST_TAGS = BASE_URL + "publishplatform/api/ucenter/getFavoriteTags";
	public static String SAVE_TAGS = BASE_URL + "publishplatform/api/ucenter/saveFavoriteTags";
	public static String ADD_COMMENTS = BASE_URL + "publishplatform/api/comments/addComments";
	public static String GET_USERTAGS = BASE_URL + "publishplatform/api/book/getUserBookTags";
	public static String ADD_BOOK_TAG = BASE_URL + "publishplatform//api/tag/save";
	public static String ADD_BOOK_SAVETAG = BASE_URL + "publishplatform//api/tag/saveTag";
	public static String ADD_BOOK_DELETETAG = BASE_URL + "publishplatform//api/tag/deleteTag";
	/**
	 * Posting feedback goes to USERCENTER_URL, while reading it back (FEEDBACK) goes to BASE_URL.
	 */
	public static String ADD_FEED_BACK = USERCENTER_URL + "publishplatform/api/feedback/addFeedBack";

	public static String BOOK_LIST_ADD = BASE_URL + "publishplatform/api/shudan/save";
	public static String SYS_MESSAGE = BASE_URL + "publishplatform/api/userdata/getSysNoticeList";
	public static String USER_MESSAGE = BASE_URL + "publishplatform/api/userdata/getPersonNoticeList";
	public static String MY_UPDATE_PW = USERCENTER_URL + "publishplatform/api/ucenter/updatePasswordToken";
	public static String MY_SETTIng_PW = BASE_URL + "publishplatform/api/ucenter/setPassword";
	public static String MY_UPDATE_USER = USERCENTER_URL + "publishplatform/api/ucenter/modifyCustomerInfo";

	/**
	 * Built from snsServerPrexLocal, not from any other SNS root, so changing SNS_URL or
	 * SNS_URL_PREX does not move image uploads.
	 */
	public static String MY_UPDATE_IMG = app_sns_address_local + "sns/api/member/mo_upload_image.jspx";

	// 评论相关
	public static String COMMENT_REPLY = BASE_URL + "sns/circle/v_api_reply_list.jspx";
	/**
	 * Like COMMENT_REPLY, this is a circle path on BASE_URL, not on SNS_URL.
	 */
	public static String REPLY = BASE_URL + "sns/circle/v_api_reply.jspx";

	/**
	 * Phone login is on USERCENTER_URL, unlike the plain LOGIN further down, which is on BASE_URL.
	 */
	public static String LOGIN_PHONE = USERCENTER_URL + "publishplatform/api/ucenter/loginPhoneToken"; // 手机登录
	public static String RESETPASSWORD_PHONE = USERCENTER_URL + "publishplatform/api/ucenter/findPasswordPhoneToken"; //手机重置密码
	public static String RESETPASSWORD_PHONE_TOKEN = USERCENTER_URL + "publishplatform/api/ucenter/updatePasswordToken"; //修改密码
	public static String BIND_CARDCODE = USERCENTER_URL + "publishplatform/api/ucenter/bindCard"; //绑定卡号
	public static String BIND_PHONE = USERCENTER_URL + "publishplatform/api/ucenter/bindPhone";  //绑定手机号
	public static String UNBIND_PHONE = USERCENTER_URL + "publishplatform/api/ucenter/unBindPhone";  //解绑手机号
	public static String UNBIND_WEIXIN = USERCENTER_URL + "publishplatform/api/ucenter/unThirdPart";  //解绑微信

	/**
	 * snsServerPage is read straight from the instance and is not kept in a field. Everything
	 * after "#" is a URL fragment, so the server only receives the page address, and the route
	 * "/leader_read" is left for the loaded page to handle.
	 */
	public static String LEAD_READER = ReaderApplication.getInstace().snsServerPage + "#/leader_read"; // 领读人跳转页
	
	public static String MAIN_READER = ReaderApplication.getInstace().snsServerPage + "#/personal_detail";  //个人中心阅读量
	
	public static String MAIN_SCRORE_RULE = ReaderApplication.getInstace().snsServerPage + "#/score_rule";  //积分规则
	public static String MY_SCORE = ReaderApplication.getInstace().snsServerPage + "#/my_score";  //我的积分
	public static String MY_PRODUCT_SQN = BASE_URL + "sns/activity/my_product_list.jspx";
	public static String MY_TOPIC_LIST = BASE_URL + "sns/circle/v_user_topiclist.jspx";

	/**
	 * Fill the two %s in order with String.format. For example, String.format(FRIEND_LIST, "u1",
	 * 2) gives SNS_URL + "api/member/friend_list.jhtml?userName=u1&pageNo=2". The argument order
	 * must match the placeholder order.
	 */
	public static String FRIEND_LIST = SNS_URL + "api/member/friend_list.jhtml?userName=%s&pageNo=%s";
	/**
	 * final stops reassignment, but the value still comes from a method call at class
	 * initialization, so it is not a compile-time constant and is not copied into calling classes.
	 */
	public static final String CONTACT_APPLY_USERLIST = SNS_URL + "api/member/friend_apply.jhtml?userName=%s&pageNo=%s";
	public static final String CONTACT_APPLY_ACCEPT = SNS_URL + "api/member/friend_accept.jhtml?id=%s&userName=%s";
	public static final String CONTACT_APPLY_REFUSE = SNS_URL + "member/friend_refuse.jhtml?id=%s&userName=%s";

	public static final String IS_HAS_FORUM = BASE_URL + "sns/circle/v_has_forum.jspx";
	public static final String ADD_FORUM = BASE_URL + "sns/circle/v_add_forum.jspx";
	public static final String DEL_FORUM = BASE_URL + "sns/circle/v_del_forum.jspx";

	/**
	 * Two placeholders, filled in order: the searching user's name, then the name searched for, as
	 * in String.format(V2_SEARCH_USER, "u1", "u2").
	 */
	public static String V2_SEARCH_USER = SNS_URL_PREX + "sns/circle/findfriendsByname.jspx?userName=%s&toUserName=%s";
	public static String V2_USERDATAINFOR = BASE_URL + "publishplatform/api/userdata/userDataInfor?userName=%s&friendName=%s";
	/**
	 * Three placeholders: userId, then pageNo, then pageSize. For example,
	 * String.format(V2_USERDATAINFOR_FIND, 7, 1, 20) ends with "?userId=7&pageNo=1&pageSize=20".
	 */
	public static String V2_USERDATAINFOR_FIND = SNS_URL_PREX + "sns/circle/findfriends.jspx?userId=%s&pageNo=%s&pageSize=%s";
	public static String V2_USERDATAINFOROFFICE_FIND = BASE_URL + "/publishplatform/api/ucenter/getUserRecommendInfoList?userName=%s&pageNo=%s&pageSize=%s";
	/**
	 * The second parameter is named just "u", so pass arguments in the order userName, then u.
	 */
	public static final String CONTACT_APPLY_REQUEST = SNS_URL + "api/circle/applyJson.jspx?userName=%s&u=%s";

	public static String MY_ADD_BOOK = BASE_URL + "publishplatform/api/shudan/save";
	public static String MY_CHANNEL = BASE_URL + "publishplatform/api/main/getColumns";
	public static String MY_CHANNEL_INFO = BASE_URL + "publishplatform/api/main/getArticles";
	public static String RANK_TYPE = BASE_URL + "publishplatform/api/rankinglist/getSubRankingList";
	public static String RANK_INFO = BASE_URL + "publishplatform/api/rankinglist/getRankingListBooks";
	public static String MYBOOKNOTELIST = BASE_URL + "publishplatform/api/userdata/readNoteList";
	public static String MY_BOOKLIST_COLLECT = BASE_URL + "publishplatform/api/shudan/mycollect";
	public static String MY_BOOKLIST_BOOKS = BASE_URL + "publishplatform/api/shudan/getBooksByListId";
	public static String MY_LIST_COLLECT = BASE_URL + "publishplatform/api/shudan/getList";
	public static String ISCOLLECTION = BASE_URL + "publishplatform/api/hasFav";
	public static String NOCOLLECTION = BASE_URL + "publishplatform/api/userdata/deletFavorite";
	public static String COMMENT_ZAN = BASE_URL + "sns/circle/v_api_vote_post.jspx";
	public static String COMMENT_NO_ZAN = BASE_URL + "sns/circle/v_api_cancelvote_post.jspx";
	public static String COMMENT_ZANLIST = BASE_URL + "sns/circle/v_api_vost_list.jspx";

	public static String LOGIN = BASE_URL + "publishplatform/api/ucenter/login";
	public static String USERVALID = BASE_URL + "publishplatform/api/ucenter/userValid";
	public static String USERINFO = BASE_URL + "/publishplatform/api/ucenter/getUserInfoByToken";
	/**
	 * Ends with "userId=" and no value, so the caller appends the id. For example,
	 * USERFAVORITEBOOKS + 42 ends with "getRecommendBooksByUserId?userId=42".
	 */
	public static String USERFAVORITEBOOKS = BASE_URL + "publishplatform/api/userBook/getRecommendBooksByUserId?userId=";
	public static String BOOKFAVORITEBOOKS = BASE_URL + "publishplatform/api/userBook/getRecommendBooksByBookId?bookId=";

	public static String LOGIN_CARD = BASE_URL + "publishplatform/api/ucenter/cardValid";
	public static String THIRDLOGIN = BASE_URL + "publishplatform/api/ucenter/loginThirdPart";
	public static String BINDTHIRDPARD = BASE_URL + "publishplatform/api/ucenter/bindThirdPart";
	public static String MY_PRODUCT = BASE_URL + "publishplatform/api/activity/my_product_list_page";
	public static String MY_TOPIC = BASE_URL + "publishplatform/api/circle/get_topiclist_page.jspx";
	public static String MY_PORVBOARD = BASE_URL + "publishplatform/api/rank/porvBoardList";
	public static String MY_CITY = BASE_URL + "publishplatform//api/rank/distBoardLis";
	public static String MY_OFFICE = BASE_URL + "publishplatform/api/rank/officeBoardList";
	public static String MY_USER = BASE_URL + "publishplatform/api/rank/bookBoardList2";
	public static String RESOUREC_TYPE = BASE_URL + "publishplatform/api/main/getResourceType";
	public static String CATAGORY_TYPE = BASE_URL + "publishplatform/api/book/getCatagoryList";
	public static String COLUMN_ARTICLES = BASE_URL + "publishplatform/api/main/getColumnArticles";
	public static String RANKING_ARTICLES = BASE_URL + "publishplatform/api/main/getRankingListArticles";
	public static String SPECIAL_ARTICLES = BASE_URL + "publishplatform/api/main/getSubjectArticles";
	/**
	 * The subject id is appended directly after "subjectId=", in the same way as
	 * USERFAVORITEBOOKS.
	 */
	public static String SPECIAL_DETAIL = BASE_URL + "publishplatform/api/main/subject/detail?subjectId=";

	public static String TAG_URL = BASE_URL + "publishplatform/api/book/getSearchCondition";
	public static String TYPE_INFO = BASE_URL + "publishplatform/api/book/getBookListBySeCatagoryCode";

	/**
	 * 检索、搜索接口地址
	 */
	public static String SEARCH = BASE_URL + "searchservice/searchIndex";
	/**
	 * These search addresses share BASE_URL with SEARCH, so the search service and the hot-word
	 * lists always move together.
	 */
	public static String SEARCH_HOTBOOK = BASE_URL + "publishplatform/api/hotword/getSearchHotList";
	public static String SEARCH_HOT = BASE_URL + "publishplatform/api/hotword/getHotWordList";
	/**
	 * Same path as MY_CHANNEL, so both fields point at the same endpoint.
	 */
	public static String SEARCH_COLUMN_LIST = BASE_URL + "publishplatform/api/main/getColumns";

	/**
	 * 期刊接口
	 */

	public static String QIKAN_DETAIL = BASE_URL + "publishplatform/api/qikan/detail?code=%s&username=%s";

	/**
	 * 阅读量统计、删除书籍接口
	 */
	public static String DELETE_BOOK = BASE_URL + "publishplatform/api/userdata/addUserLike";
	/**
	 * Already carries the fixed query parameter operate=0, so any extra parameter added to the
	 * string needs a leading "&", not "?".
	 */
	public static String DELETE_FAVORITE_BOOK = BASE_URL + "publishplatform/api/userBook/setBookFavorite?operate=0";

	public static String SAVENOTE_BOOK = BASE_URL + "publishplatform/api/userdata/saveUserNote";
	public static String UPDATENOTE_BOOK = BASE_URL + "publishplatform/api/userdata/updateReadNote";
	public static String DELETENOTE_BOOK = BASE_URL + "publishplatform/api/userdata/deleteReadNote";
	/**
	 * 保存工作（职务/行业/单位）
	 */
	public static final String V3_O_SAVE_WORK = SNS_URL + "activity/o_save_workExtra.jspx?";

	// 公共字典接口
	public static String COMMON_DICT_LIST = BASE_URL + "publishplatform/api/common/dictList";
	//  公共字典返回 种类数据
	public static String COMMON_DICT_META_LIST = BASE_URL + "publishplatform/api/common/getDictList";
	//  公共字典返回 职务数据
	public static String COMMON_DICT_POSIION_LIST = BASE_URL + "publishplatform/api/common/positionList";
	//公共字典返回 行业数据
	public static String COMMON_DICT_INDUSTRY_LIST = BASE_URL + "publishplatform/api/common/industryList";

	/**
	 * 公共 获取验证码 接口
	 */
	public static String GETVALID_CODE_URL = USERCENTER_URL + "publishplatform/api/ucenter/sendValidCodeOnlyToken";
	
	/**
	 * 重置密码 获取验证码
	 */
	public static String FINDPASSWORDGETVALID_CODE_URL = USERCENTER_URL + "publishplatform/api/ucenter/findPasswordSendValidCodeOnlyToken";

	/**
	 * 公共 判断验证码 接口
	 */
	public static String GETVALID_CODE_VALID_URL = USERCENTER_URL + "publishplatform/api/ucenter/sendValidCodeOnlyValid";

	/**
	 * 获取个人资料
	 */
	public static String USER_DATA_URL = BASE_URL + "publishplatform/api/ucenter/getUserData";

	/** 领读季积分任务单 ，点击活动中心跳转到新页面，请求积分中的任务单*/
	// 活动任务单接口
	public static String SCORE_URL = UrlConstant.SNS_URL + "api/eventpoint/o_event.jspx";
	// 用来判断用户是否报名了活动，token={user_token}&eventId={source_id}
	public static String SCORE_APPL = UrlConstant.SNS_URL + "api/eventpoint/o_event_ifappl.jspx";
	//  用来判断用户是否报名了活动状态，token={user_token}&eventId={source_id}
	public static String SCORE_APPL_STATE = UrlConstant.SNS_URL + "api/eventpoint/o_event_ifapplstate.jspx";
	//用来报名或者取消报名 ，token={user_token}eventId={source_id}&state={1/2}
	public static String SCORE_APPL_NOW = UrlConstant.SNS_URL + "api/eventpoint/o_event_apply.jspx";
	//查看具体的报名的人数/id{event_id}/eventpoint/o_event_list.jspx
	public static String  SCORE_EVENT_LIST = UrlConstant.SNS_URL + "api/eventpoint/o_event_list.jspx";

	/**
	 * The only address built on ANALYSIS_URL.
	 */
	public static String COMPASS_READ = UrlConstant.ANALYSIS_URL + "analysis/api/userRead/add";
	/**
	 * Posted to BASE_URL, the same root as the other media address, BOOK_LIST.
	 */
	public static String PLAY_HLS_URL = BASE_URL + "publishplatform/api/media/getPlayUrl";
	public static String CLOUDUSERMESSAGEDATA = BASE_URL + "publishplatform/api/userdata/getUserMessageCount";
	public static String USER_MESSAGE_CLOUD = BASE_URL + "publishplatform/api/userdata/getUserMessageList";
	public static String USER_MESSAGE_READ = BASE_URL + "publishplatform/api/userdata/readUserMessage";
	public static String get_activit_livingbakc_list = BASE_URL + "publishplatform/api/activity/getLivingBackList";
	/**
	 * Has the same root and path prefix as the line above and differs only in the final segment.
	 */
	public static String get_activit_columnbakc_list = BASE_URL + "publishplatform/api/activity/getColumnBackList";

}

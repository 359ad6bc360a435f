/*
 * Server addresses held as public static fields, built by concatenation when the class is
 * initialised; they are not final, so code may replace them, and a later change in UrlConstant
 * does not reach them.
 */
package com.talvonix.product.book.presenter;

import com.talvonix.product.api.UrlConstant;

/**
 * Book, ranking and captcha addresses, built once from UrlConstant (so from ReaderApplication's
 * server roots) when the class is first used. Those marked %s are String.format templates.
 */
public class SERVER_URL {
    /** Root of the publishing platform, without trailing slash. */
    public static String APP_SERVER = UrlConstant.BASE_URL + "publishplatform";

    /** Captcha image; the session token is appended. */
    public static String VALIDCODE = UrlConstant.USERCENTER_URL + "publishplatform/api/ucenter/validCodeImage?token=";

    /** Book detail: bookId, bookType. */
    public static String BOOK_DETAIL_URL = UrlConstant.BOOK_DETAIL + "?bookId=%s&bookType=%s";

    /** Reading rankings of a period: by province, city, office and user. */
    public static String PROVINCE_RANK = UrlConstant.MY_PORVBOARD + "?period=%s";
    public static String CITY_RANK = UrlConstant.MY_CITY + "?period=%s";
    public static String OFFICE_RANK = UrlConstant.MY_OFFICE + "?period=%s";
    /**
     * Like the three fields above, it takes one String.format argument for the period; for
     * example, String.format(USRE_BOARDLIST, p) gives the user-ranking address ending in ?period=
     * followed by p.
     */
    public static String USRE_BOARDLIST = UrlConstant.MY_USER + "?period=%s";

    /** The user's own place in the user ranking; "userId=...&amp;period=..." is appended. */
    public static String SELECTMYRAKINGLIST_URL = UrlConstant.MY_USER + "?";
}

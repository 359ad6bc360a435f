/*
 * Holds the parameter key names used for word searches, plus one string value.
 */
package com.drarovex.sdk.search

/**
 * Des:
 * 检索关键字
 */
class WordSearchParams {
    var param: String? = null
        private set
    var Q = "q" //检索
    var TOKEN = "token" //加密串
    var BOOK_ID = "bookId" //bookid
    var STROKE_FILTER = "strokeFilter" // 笔画过滤
    var FIELDS = "fields"


    /**
     * This is an ordinary member function, not a constructor, so param stays null until it is
     * called.
     */
    fun WordSearchParams(value: String?) {
        param = value
    }
}

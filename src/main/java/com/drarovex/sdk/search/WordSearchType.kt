package com.drarovex.sdk.search

/**
 * Des:
 * 搜索类型
 */
class WordSearchType {

     /**
      * These are instance members, not constants, so reading them needs a WordSearchType instance.
      */
     val TYPE_SEARCH_BY_MODULE = 0; //通过模块检索

     val TYPE_SEARCH_BY_BOOK = 1; //通过书籍进行搜索

     val TYPE_BOOKS=2// 获取字典详情

  val TYPE_EN2CH=3// 英译中

     val TYPE_CH2EN=4// 中译英
      val TYPE_YEAR=5// 年代
     val TYPE_PLACE=6// //地点检索
     val TYPE_BASIC=7// //基础检索
     val TYPE_QUALITATIVE=8// //定性
}

/*
 * Runs word lookups against a remote dictionary API and delivers the results either to a caller's
 * callback or to a word search dialog. The object holds one shared state: sdkInit stores the app
 * signature digest and a JD signer, and sets initComplete. Each public sdk* call then sets
 * isShowDialog and mWordSearchCallback and hands off to a private http* helper. Each helper
 * replaces mContentBean, checks initComplete, and builds the signed headers and the URL. It then
 * runs the request through DataService.launch, which passes the result to jsonToData and then to
 * the callback, or passes the error to failureLogic. Because the launched blocks read the shared
 * fields when they run, requests that overlap share one callback and one result bean.
 */
package com.drarovex.sdk.search

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.drarovex.auth.JD
import com.drarovex.sdk.bean.WordSearchContentBean
import com.drarovex.sdk.bean.WordSearchContentInfoBean
import com.drarovex.sdk.network.DataService
import com.drarovex.sdk.network.JuDianOpenApiErrorCode
import com.drarovex.sdk.search.dialog.WordSearchDialog
import com.drarovex.sdk.utils.CommonUtils
import com.drarovex.sdk.utils.DeviceIdUtils
import com.drarovex.sdk.utils.SystemManager

import java.io.EOFException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Locale

import javax.net.ssl.SSLHandshakeException

import retrofit2.HttpException

object JuDianSearchManager {

  /**
   * Set only by sdkInit and null until then; getHeaderMap uses it to sign requests and to read the
   * distinct id.
   */
  private var jd: JD? = null
  /**
   * Every http* helper checks this before any network work and reports ERROR_AUTH while it is
   * false.
   */
  private var initComplete = false
  private val mBackgroundColor: String? = null
  private var mTypefacePath: String? = null
  private var mTextColor: String? = null
  private var mTypeface: Typeface? = null
  private val transparentDialogBackground = false
  /**
   * True only after sdkTextSearchDialog; it decides whether success and failure are also sent to
   * mWordSearchDialog.
   */
  internal var isShowDialog = false
  private var packageInfo: PackageInfo = PackageInfo()
  /**
   * Digest string of the first signing certificate; it stays empty if the lookup fails and is sent
   * both as a header and inside the signed header set.
   */
  private var md5Str = ""
  var mWordSearchCallback: WordSearchInfoCallback? = null
  /**
   * Replaced by a fresh bean at the start of every request and filled later by the launched block.
   */
  var mContentBean: WordSearchContentInfoBean? = null
  var searchStartTime = 0L
  /**
   * Assigned only in sdkTextSearchDialog, and it is read only when isShowDialog is true, which
   * that same call sets.
   */
  internal lateinit var mWordSearchDialog: WordSearchDialog

  /**
   * SDK授权和初始化
   * @param mToken SDK token
   * @param context 上下文环境
   */
  fun sdkInit(mToken: String, context: Context) {
    // An empty token returns early and leaves initComplete as it was, which is false if init never
    // succeeded.
    if (mToken.isEmpty()) {
      Log.e("JuDianOpenApi", "请检查token是否正确")
      return
    }
    try {
      // A failure here is only logged: md5Str and packageInfo keep their previous values and
      // initialization still goes on.
      packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
      md5Str = (CommonUtils.getSignValidString(packageInfo.signatures[0]
        .toByteArray())).toString()
    } catch (e: Exception) {
      Log.e("JuDianOpenApi", "获取应用签名异常$e")
    }
    // 初始化
    try {
      // If the JD constructor throws, initComplete becomes false, so every later request fails
      // with ERROR_AUTH.
      jd = JD(
        mToken, "search",
        DeviceIdUtils().getDeviceId(context)
      )
      Log.i("JuDianOpenApi", "聚典查词SDK初始化成功")
      initComplete = true
    } catch (e: Exception) {
      initComplete = false
      Log.e("JuDianOpenApi", "聚典查词SDK初始化失败", e)
    }

  }


  /**
   * 查词-新
   * 自定义模块
   */
  fun sdkGetWordInfoByModules(text: String, callback: WordSearchInfoCallback, modules: String) {
    isShowDialog = false
    searchStartTime = System.currentTimeMillis()
    mWordSearchCallback = callback
    httpSearchWord(text, modules)
  }

  /**
   * 查词
   * 显示对话框查词
   */
  fun sdkTextSearchDialog(activity: Activity, text: String?, offsetY: Int, maxHeight: Int) {
    isShowDialog = true

    // With no callback, results from this request reach only the dialog, through the isShowDialog
    // branches of httpSearchWord and failureLogic.
    mWordSearchCallback = null
    // 请求并显示数据
    httpSearchWord(text!!, "")
    //数据加载中
    mWordSearchDialog = WordSearchDialog(activity, text, "数据加载中", mBackgroundColor, mTextColor, transparentDialogBackground)
    mWordSearchDialog.setTypeTextParams(offsetY, maxHeight)
    mWordSearchDialog.show(activity.fragmentManager, "word_search_dialog")
  }

  /**
   * 书目列表
   */
  fun sdkGetBooks(callback: WordSearchInfoCallback) {
    isShowDialog = false
    mWordSearchCallback = callback
    searchStartTime = System.currentTimeMillis()
    httpBooks()
  }

  /**
   * 按照书目查词，一词多义
   */
  fun sdkGetWordByBook(text: String, callback: WordSearchInfoCallback, bookIds: String) {
    isShowDialog = false
    mWordSearchCallback = callback
    searchStartTime = System.currentTimeMillis()
    httpSearchByBook(text, bookIds)
  }

  /**
   * 查词(根据类型不同，请求不同类型数据)
   * @param type 查词类别如下
   * WORDS                 查词_按书目
   * ENGLISH               翻译_中译英
   * EPOCH                 纪年_干支转换
   * PLACE_NAME            地名_古今地名
   * CHINESE_ENGLISH       翻译_英译中
   * BASIC                 笔画_结构
   * @param params 查询要求
   */
  fun sdkGetWordSearchType(text: String, callback: WordSearchInfoCallback, type: String, params: String) {
    isShowDialog = false
    mWordSearchCallback = callback
    // Matching ignores case, so "Epoch" selects TYPE_YEAR. Any unmatched type, such as "xyz",
    // falls back to the by-book search.
    var searchType = WordSearchType().TYPE_SEARCH_BY_BOOK
    when {
      type.toLowerCase(Locale.getDefault()) == "WORDS".toLowerCase(Locale.getDefault()) -> {
        //查词
        searchType = WordSearchType().TYPE_SEARCH_BY_BOOK
      }
      type.toLowerCase(Locale.getDefault()) == "EPOCH".toLowerCase(Locale.getDefault()) -> {
        //纪年
        searchType = WordSearchType().TYPE_YEAR
      }
      type.toLowerCase(Locale.getDefault()) == "PLACE_NAME".toLowerCase(Locale.getDefault()) -> {
        //地名
        searchType = WordSearchType().TYPE_PLACE
      }
      // ENGLISH maps to TYPE_EN2CH and CHINESE_ENGLISH maps to TYPE_CH2EN, matching the URLs
      // chosen in getRequestUrl.
      type.toLowerCase(Locale.getDefault()) == "ENGLISH".toLowerCase(Locale.getDefault()) -> {
        //中译英
        searchType = WordSearchType().TYPE_EN2CH
      }
      type.toLowerCase(Locale.getDefault()) == "CHINESE_ENGLISH".toLowerCase(Locale.getDefault()) -> {
        //英译中
        searchType = WordSearchType().TYPE_CH2EN
      }
      type.toLowerCase(Locale.getDefault()) == "BASIC".toLowerCase(Locale.getDefault()) -> {
        //笔画结构
        searchType = WordSearchType().TYPE_BASIC
      }
    }
    httpSearchType(text, searchType, params)
  }

  /**
   *  定性信息
   */
  fun sdkGetStructType(text: String, callback: WordSearchInfoCallback) {
    isShowDialog = false
    mWordSearchCallback = callback
    // Qualitative lookups take no extra parameters, so getRequestUrl appends nothing.
    httpSearchType(text, WordSearchType().TYPE_QUALITATIVE, "")
  }

  // 请求查词
  private fun httpSearchWord(text: String, modules: String) {
    // The fresh bean has a null body, so the body check below passes only when this request
    // produced data.
    mContentBean = WordSearchContentInfoBean()
    if (!initComplete) {
      mWordSearchCallback?.onFailed(
        JuDianOpenApiErrorCode().ERROR_AUTH,
        "权限不正确，请检查SDK TOKEN是否正确"
      )
      return
    }

    // getHeaderMap signs the URL it rebuilds from these same arguments, so the headers and the URL
    // must be built from identical values.
    val headersMap = getHeaderMap(text, WordSearchType().TYPE_SEARCH_BY_MODULE, modules)

    val url = getRequestUrl(text, WordSearchType().TYPE_SEARCH_BY_MODULE, modules)

    DataService.launch(
      block = {
        val searchContent = headersMap?.let { DataService.getSearchContent(url, it) }
        if (searchContent != null) {
          // The code is set to 200 only for a non-null result. jsonToData then adds a "no data"
          // message and the font URLs.
          mContentBean!!.code = HttpURLConnection.HTTP_OK
          mContentBean?.body = jsonToData(Gson().toJsonTree(searchContent).asJsonObject.toString(), WordSearchType().TYPE_SEARCH_BY_MODULE)
        }

        if (mContentBean!!.body != null) {
          mWordSearchCallback?.onSuccess(mContentBean)
          if (isShowDialog) {
            // The dialog is updated after the callback, and only in dialog mode.
            mWordSearchDialog.setWordContent(mContentBean!!, 0)
          }
        }
      }, onError = {
        failureLogic(it)
      }
    )
  }

  // 请求按书目查词
  private fun httpSearchByBook(text: String, bookIds: String) {
    mContentBean = WordSearchContentInfoBean()
    if (!initComplete) {
      mWordSearchCallback?.onFailed(
        JuDianOpenApiErrorCode().ERROR_AUTH,
        "权限不正确，请检查SDK TOKEN是否正确"
      )
      return
    }
    val headersMap = getHeaderMap(text, WordSearchType().TYPE_SEARCH_BY_BOOK, bookIds)
    val url = getRequestUrl(text, WordSearchType().TYPE_SEARCH_BY_BOOK, bookIds)
    DataService.launch(
      block = {
        val searchResultByBook = headersMap?.let { DataService.getWordByBook(url, it) }
        if (searchResultByBook != null) {
          mContentBean!!.code = HttpURLConnection.HTTP_OK
          mContentBean?.body = jsonToData(Gson().toJsonTree(searchResultByBook).asJsonObject.toString(), WordSearchType().TYPE_SEARCH_BY_BOOK)
        }
        if (mContentBean!!.body != null) {
          mWordSearchCallback?.onSuccess(mContentBean)
          if (isShowDialog) {
            mWordSearchDialog.setWordContent(mContentBean!!, 0)
          }
        }
      },
      onError = {
        failureLogic(it)
      }
    )
  }

  // 请求其他:纪年、地名、中译英、英译中、笔画结构、定性信息
  private fun httpSearchType(text: String, type: Int, params: String) {
    mContentBean = WordSearchContentInfoBean()
    if (!initComplete) {
      mWordSearchCallback?.onFailed(
        JuDianOpenApiErrorCode().ERROR_AUTH,
        "权限不正确，请检查SDK TOKEN是否正确"
      )
      return
    }
    val headersMap = getHeaderMap(text, type, params)
    val url = getRequestUrl(text, type, params)
    DataService.launch(
      block = {
        val searchResult = headersMap?.let { DataService.getWord(url, it) }
        if (searchResult != null) {
          mContentBean!!.code = HttpURLConnection.HTTP_OK
          // For year, stroke and qualitative lookups the whole JSON tree is passed on. Other types
          // go through asJsonObject, which needs the result to be a JSON object.
          if (type == WordSearchType().TYPE_YEAR || type == WordSearchType().TYPE_BASIC || type == WordSearchType().TYPE_QUALITATIVE) {
            mContentBean!!.body = jsonToData(Gson().toJsonTree(searchResult).toString(), type)
          } else {
            mContentBean!!.body = jsonToData(Gson().toJsonTree(searchResult).asJsonObject.toString(), type)
          }
        }
        if (mContentBean!!.body != null) {
          // This path never updates the dialog, even when isShowDialog is true.
          mWordSearchCallback?.onSuccess(mContentBean)
        }
      },
      onError = {
        failureLogic(it)
      }
    )
  }

  // 请求书目列表
  private fun httpBooks() {
    mContentBean = WordSearchContentInfoBean()
    if (!initComplete) {
      mWordSearchCallback?.onFailed(JuDianOpenApiErrorCode().ERROR_AUTH, "权限不正确，请检查SDK TOKEN是否正确")
      return
    }
    // The book list has no query text; the signature still covers the client URL that
    // getRequestUrl returns for TYPE_BOOKS.
    val headersMap = getHeaderMap("", WordSearchType().TYPE_BOOKS, "")

    DataService.launch(
      block = {
        val booksJsonObject = headersMap?.let { DataService.getBookList(it) }
        if (booksJsonObject != null) {
          mContentBean!!.code = HttpURLConnection.HTTP_OK
          // The book list body is the raw JSON string and does not go through jsonToData.
          mContentBean!!.body = booksJsonObject.toString()
        }
        if (mContentBean!!.body != null) {
          mWordSearchCallback?.onSuccess(mContentBean)
        }
      },
      onError = {
        failureLogic(it)
      }
    )
  }

  // 请求路径
  private fun getRequestUrl(text: String, searchType: Int, params: String): String {
    // An unmatched search type returns an empty URL.
    var url = ""
    var text2 = ""
    try {
      // If encoding fails, text2 stays empty and the query is sent without the word. URLEncoder
      // turns "a b" into "a+b".
      text2 = URLEncoder.encode(text, "utf-8")
    } catch (e: Exception) {
    }

    if (searchType == WordSearchType().TYPE_SEARCH_BY_MODULE) {
      //查词接口
      val map = HashMap<String, String>()
      map["q"] = text
      // Comma-separated params are appended as repeated query parameters named by
      // WordSearchParams().FIELDS.
      url = "https://api.wordsearch.example/sdk/search/content?q=" + text2 + "&fontIn=body&maxSize=100"
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().FIELDS)
      }

    } else if (searchType == WordSearchType().TYPE_SEARCH_BY_BOOK) {
      //按书目查词接口
      url = "https://api.wordsearch.example/sdk/search/book/explain?q=" + text2 + "&fontIn=body&maxSize=100"
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().BOOK_ID)
      }

    } else if (searchType == WordSearchType().TYPE_BOOKS) {
      //书目列表接口
      url = "https://api.wordsearch.example/sdk/search/client"

    } else if (searchType == WordSearchType().TYPE_EN2CH) {
      //中译英接口
      url = "https://api.wordsearch.example/sdk/search/book/explain/english?q=" + text2 + "&fontIn=body&maxSize=100"
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().BOOK_ID)
      }

    } else if (searchType == WordSearchType().TYPE_CH2EN) {
      //英译中接口
      url = "https://api.wordsearch.example/sdk/search/book/explain/chinese_english?q=" + text2 + "&fontIn=body&maxSize=100"
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().BOOK_ID)
      }

    } else if (searchType == WordSearchType().TYPE_PLACE) {
      //地名接口
      url = "https://api.wordsearch.example/sdk/search/ancient_modern_place_name/basic?q=" + text2 + "&fontIn=body"
      // The place-name URL has no maxSize, and the year, stroke and qualitative URLs below have no
      // fontIn either.
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().BOOK_ID)
      }

    } else if (searchType == WordSearchType().TYPE_YEAR) {
      //纪年接口
      url = "https://api.wordsearch.example/sdk/search/epoch/conversion?q=" + text2
      if (params.trim().isNotEmpty()) {
        url += multipleParams(params, WordSearchParams().BOOK_ID)
      }

    } else if (searchType == WordSearchType().TYPE_BASIC) {
      //笔画结构接口
      url = "https://api.wordsearch.example/sdk/search/word/basic?q=" + text2
      if (params.trim().isNotEmpty()) {
        // Stroke lookups send their params under STROKE_FILTER instead of BOOK_ID.
        url += multipleParams(params, WordSearchParams().STROKE_FILTER)
      }

    } else if (searchType == WordSearchType().TYPE_QUALITATIVE) {
      //定性信息接口
      url = "https://api.wordsearch.example/sdk/search/qualitative?q=" + text2
    }


    return url
  }

  // 请求头
  private fun getHeaderMap(text: String, searchType: Int, params: String): Map<String, String> {
    /*请求时间*/
    val xJdDate = CommonUtils.getDateToUTCString("yyyyMMdd'T'HHmmss'Z'")
    /*当前项目包名*/
    val mPackageName = packageInfo.packageName.trim()

    val headersMap = HashMap<String, String>()
    var authStr: String
    try {
      val headMapOrigin = HashMap<String, String>()
      // These four entries are the headers covered by the signature, and the host value includes
      // the scheme.
      headMapOrigin["host"] = "https://api.wordsearch.example"
      headMapOrigin["x-jd-date"] = xJdDate
      headMapOrigin["x-jd-apk-pkg"] = mPackageName
      headMapOrigin["x-jd-apk-md5"] = md5Str
      // If jd is null the !! throws, the catch below sets the authorization to an empty string,
      // and the request is still built.
      authStr = jd!!.generateAuthorization(
        "GET",
        getRequestUrl(text, searchType, params),
        null,
        xJdDate,
        headMapOrigin
      )
    } catch (e: Exception) {
      e.printStackTrace()
      authStr = ""
    }
    headersMap["authorization"] = authStr
    headersMap["x-jd-apk-pkg"] = mPackageName
    headersMap["x-jd-date"] = xJdDate
    // The version header is fixed at "3" for every request.
    headersMap["x-jd-version"] = "3"
    // The distinct id header is left out when init never created jd, and only a log line records
    // it.
    if (jd != null) {
      val distinctId = jd!!.distinctId
      headersMap["x-jd-distinct-id"] = distinctId
    } else {
      Log.e("JuDianOpenApi", "初始化失败，请检查初始化方法传值是否正确")
    }
    headersMap["x-jd-device"] = SystemManager.getUserDevice()

    try {
      headersMap["x-jd-apk-md5"] = md5Str
    } catch (e: Exception) {
      Log.e("JuDianOpenApi", "缺少apk签名")
    }
    return headersMap
  }

  /*一次选择多个的字符串拼接,例如：书目id、书目梯队、纪年、部件检字*/
  private fun multipleModules(params: String, paramType: String): String {
    var params = params
    val strList = params.split(",").toTypedArray()
    var resultStr = ""
    for (aStrList in strList) {
      resultStr += "&$paramType=" + aStrList
    }
    params = resultStr
    return params
  }

  /*一次选择多个的字符串拼接,例如：书目id、书目梯队、纪年、部件检字*/
  private fun multipleParams(params: String, paramType: String): String {
    var params = params
    val strList = params.split(",").toTypedArray()
    var resultStr = ""
    for (aStrList in strList) {
      resultStr += "&$paramType=" + aStrList
    }
    params = resultStr
    return params
  }

  /**
   * Turns a request error into an error code and message, then sends them to the callback and, in
   * dialog mode, to the dialog.
   */
  internal fun failureLogic(throwable: Throwable) {
    var recodeCode: Int
    var errorMsg = ""
    var msg = ""
    when (throwable) {
      is HttpException -> {
        // HTTP 429 gets a fixed "too frequent" message. Other HTTP errors pass the server's error
        // body through, or an empty string when there is no response.
        msg = if (throwable.code() == 429) "请求过于频繁" else throwable.response()?.let { it.errorBody()?.string()!! } ?: ""
        errorMsg = msg
        recodeCode = throwable.code()
      }
      is SocketTimeoutException -> {
        msg = "请求超时"
        errorMsg = msg
        // Timeouts, missing hosts and refused connections each map to their own SDK code. An SSL
        // handshake failure suggests checking the device clock.
        recodeCode = JuDianOpenApiErrorCode().ERROR_API_REQUEST_TIMEOUT
      }
      is UnknownHostException, is ConnectException -> {
        msg = "网络异常"
        errorMsg = msg
        recodeCode = JuDianOpenApiErrorCode().ERROR_NET
      }
      is SSLHandshakeException -> {
        msg = "请检查设备时间设置是否正确"
        errorMsg = msg
        recodeCode = JuDianOpenApiErrorCode().ERROR_SSL_HANDSHAKE
      }
      is EOFException -> {
        msg = "未找到相关数据"
        errorMsg = msg
        // End of stream is reported as "no data found" with code 0 rather than an error constant.
        recodeCode = 0
      }
      else -> {
        throwable.printStackTrace()
        msg = "其他错误:$throwable"
        errorMsg = msg
        recodeCode = JuDianOpenApiErrorCode().ERROR_OTHER
      }
    }
    val errorCode = recodeCode
    Log.e("JuDianOpenApi", " $errorCode $errorMsg")
    mWordSearchCallback?.onFailed(errorCode, errorMsg)
    if (isShowDialog) {
      mWordSearchDialog.onFailed(errorCode, errorMsg)
    }
  }

  // 返回查词SDK的默认字体
  fun getTextTypeface(): Typeface? {
    // A typeface is created from the file only when mTypeface is already non-null and a path is
    // set; otherwise the current value is returned unchanged.
    if (mTypeface != null && !TextUtils.isEmpty(mTypefacePath)) {
      // 如果有默认的字体路径，则 创建Typeface
      mTypeface = Typeface.createFromFile(mTypefacePath)
    }
    return mTypeface
  }

  // 返回查词SDK的默认字体TTF文件路径
  fun getTextTypefacePath(): String? {
    return mTypefacePath
  }

  /**
   * 解析查词结果，无数据时写入提示信息
   * @param json 数据
   * @param type 类型
   */
  internal fun jsonToData(json: String, type: Int): String {
    // Wraps a result in a WordSearchContentBean. Year, stroke and qualitative results keep the raw
    // JSON string in data, and the bean's toString is returned.
    val bean = WordSearchContentBean()
    if (type == WordSearchType().TYPE_YEAR || type == WordSearchType().TYPE_BASIC || type == WordSearchType().TYPE_QUALITATIVE) {
      bean.data = json
      if (bean.data==null){
        bean.message = "未找到相关数据"
      }
      return bean.toString()
    }
    // Other types are parsed into the bean. A missing data field gets the "no data found" message,
    // and the bean is then serialized back with Gson.
    val contentBean = Gson().fromJson(json, WordSearchContentBean().javaClass)
    if (contentBean.data==null){
      contentBean.message = "未找到相关数据"
    }
    val fontBOb = contentBean?.font
    if (fontBOb != null) {
      val id = fontBOb.id
      if (id != null && id.isNotEmpty()) {
        // For a font id such as "abc", this builds ".../font/abc.ttf?v=2" and
        // ".../font/abc.woff?v=2". An empty or missing id leaves the font URLs unset.
        val ttfPath = "https://api.wordsearch.example/font/" + id + ".ttf" + "?v=" + 2//版本号
        val woffPath = "https://api.wordsearch.example/font/" + id + ".woff" + "?v=" + 2//版本号
        fontBOb.ttf = ttfPath
        fontBOb.woff = woffPath
      }
    }
    return Gson().toJson(contentBean)
  }
}

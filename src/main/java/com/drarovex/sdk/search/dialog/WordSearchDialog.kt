/*
 * Shows a floating dictionary card for a looked-up word and positions it above or below a screen
 * anchor point supplied by the host. A caller first sets a positioning mode through
 * setTypeSelectTextParams or setTypeTextParams, shows the fragment, then feeds results through
 * setWordContent, setContent or onFailed, which post their view updates to the UI thread.
 * setWordContent parses the JSON body into resultContentBean, builds the tab titles and renders
 * the explanation through setDialogContent and showContentByTitle. A font named in the result is
 * downloaded in the background into the shared companion fields tf and filePath, after which the
 * content is rendered again with that font.
 */
package com.drarovex.sdk.search.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DialogFragment
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.drarovex.R
import com.drarovex.sdk.bean.SearchResultByModuleBean
import com.drarovex.sdk.bean.WordSearchContentInfoBean
import com.drarovex.sdk.search.JuDianSearchManager
import com.drarovex.sdk.utils.DownloadUtil
import com.drarovex.sdk.utils.ParseXmlUtil
import com.drarovex.sdk.utils.TextRegexUtils
import com.drarovex.sdk.utils.UIUtils

import java.io.File

class WordSearchDialog : DialogFragment {

    /**
     * Tag used by onFailed when logging errors.
     */
    val LOG_TAG = "JuDianWordSearchDialog"
    private var mRootView: FrameLayout? = null
    private var mTvTitle: TextView? = null
    private var mTvCorrectWord: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvContentWeb: WebView? = null
    private var mTvSource: TextView? = null
    private var mTabs: SlidingTabStrip? = null
    var scrollView: MaxHeightScrollView? = null

    /**
     * Set by the argument constructors, or by onCreate from the hosting activity when the
     * no-argument constructor was used.
     */
    private lateinit var mContext: Activity
    private lateinit var mContent: String
    lateinit var title: String
        private set

    var resultContentBean: SearchResultByModuleBean? = null
    private var mTypeFacePath: String? = null
    /**
     * Positioning mode: TYPE_SELECT_TEXT, TYPE_TEXT, or 0 when neither setter ran, which the
     * layout listener handles as described there.
     */
    private var mType = 0
    private var mOffsetY = 0
    /**
     * Last root height the layout listener positioned for, so the window moves only when the
     * height actually changes.
     */
    private var mOldDialogHeight = 0
    private var mLineHeight = 0
    private var mMaxHeight = 0
    private var mCurrentTabIndex = 0
    var haveParaphraseTitle = false
    private var mWebView: WebView? = null
    private var mBackgroundColor: String? = null
    private var mTextColor: String? = null

    /**
     *
     * @param offsetY 弹窗定位参考的Y坐标
     * @param lineHeight 按住的地方的文字行的高度
     */
    fun setTypeSelectTextParams(offsetY: Int, lineHeight: Int) {
        // Must be called before the dialog is laid out, because the global layout listener reads
        // mType, mOffsetY and mLineHeight when it computes the window position.
        mType = TYPE_SELECT_TEXT
        mOffsetY = offsetY
        mLineHeight = lineHeight
    }

    /**
     *
     * @param offsetY 弹窗定位参考的Y坐标
     * @param maxHeight 内容区域的最大高度
     */
    fun setTypeTextParams(offsetY: Int, maxHeight: Int) {
        // A non-zero maxHeight replaces the default scroll-view height cap in onCreateView, so it
        // must be set before the view is created.
        mType = TYPE_TEXT
        mOffsetY = offsetY
        mMaxHeight = maxHeight
    }

    constructor(context: Activity, title: String, mContent: String, backgroundColor: String?, textColor: String?, mTransparentBg: Boolean) {
        this.mContext = context
        this.title = title
        this.mContent = mContent
        this.mTransparentBg = mTransparentBg
        this.mBackgroundColor = backgroundColor
        this.mTextColor = textColor
    }

    /**
     * Lets the framework recreate the fragment; onCreate then fills mContext, title and mContent
     * with defaults.
     */
    constructor()

    constructor(context: Activity, title: String, content: String) {
        this.mContext = context
        this.title = title
        this.mContent = content
    }

    constructor(context: Activity, title: String, content: String, mTransparentBg: Boolean) {
        this.mContext = context
        this.title = title
        this.mContent = content
        this.mTransparentBg = mTransparentBg
    }

    /**
     * Its initializer runs before any secondary constructor body, so the value passed to a
     * constructor is not overwritten by this false.
     */
    private var mTransparentBg = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit check tells a framework re-creation apart from construction through one of
        // the argument constructors.
        if (!::mContext.isInitialized) {
            mContext = activity
            title = ""
            mContent = ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        mRootView = View.inflate(activity, R.layout.dialog_word_search, null) as FrameLayout
        mTvTitle = mRootView!!.findViewById(R.id.tv_title)
        mTvCorrectWord = mRootView!!.findViewById(R.id.tv_correctWord)
        mTvContent = mRootView!!.findViewById(R.id.tv_content)
        mTvTitle?.text = if (TextUtils.isEmpty(title)) "" else title
        mTvContent?.text = if (TextUtils.isEmpty(mContent)) "" else mContent
        // A title longer than 100 characters replaces the content with a fixed message instead of
        // the passed text.
        if (title.length > 100) {
            mTvContent?.text = "查词字符长度过长"
        }
        mTvSource = mRootView!!.findViewById(R.id.tv_source)
        mTvContentWeb = mRootView!!.findViewById(R.id.tv_content_web)

        mTvContentWeb!!.settings.javaScriptEnabled = true
        mTvContentWeb!!.settings.loadWithOverviewMode = true
        mTvContentWeb!!.setBackgroundColor(0)
        mTvContentWeb!!.webChromeClient = object : WebChromeClient() {}
        mTvContentWeb!!.isHorizontalScrollBarEnabled = false
        mTvContentWeb!!.isVerticalScrollBarEnabled = false

        mTvContentWeb!!.isLongClickable = true
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        mTvContentWeb!!.setOnLongClickListener { true }
        scrollView = mRootView!!.findViewById(R.id.scroll_view)

        // When setTypeTextParams supplied no height, a fixed 210 is passed to setMaxHeightDensity;
        // otherwise the caller's pixel value caps the scroll view.
        if (mMaxHeight == 0) {
            scrollView!!.setMaxHeightDensity(210)
        } else {
            scrollView!!.setMaxHeight(mMaxHeight)
        }

        mTabs = mRootView!!.findViewById<View>(R.id.tabs) as SlidingTabStrip
        mTabs!!.visibility = View.GONE
        mTypeFacePath = JuDianSearchManager.getTextTypefacePath()

        val screenHeight = UIUtils.getScreenHeight(mContext)
        val halfScreenHeight = screenHeight / 2
        // Runs on every layout pass; the height comparison limits repositioning to passes where
        // content changes resized the card, such as after asynchronous results arrive.
        mRootView!!.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val dialogHeight = mRootView!!.height
            if (mOldDialogHeight != dialogHeight) {
                val window = dialog.window!!
                val layoutParams = window.attributes
                // An anchor in the lower half puts the card above it. Example: offsetY 1500 on a
                // 2000px screen, 60px status bar, 400px card and 50px line in select-text mode
                // gives y = 1500 - 60 - 400 - 50 - 10 = 990.
                if (mOffsetY > halfScreenHeight) {
                    //在屏幕下半部分(即Dialog在上方)
                    if (mType == TYPE_SELECT_TEXT) { //选词需要-1个最低视图高度(mLineHeight+OFFSET_Y_ADJUST)
                        layoutParams.y = mOffsetY - UIUtils.getStatusBarHeight(mContext) - dialogHeight - mLineHeight - OFFSET_Y_ADJUST
                    } else if (mType == TYPE_TEXT) {
                        layoutParams.y = mOffsetY - UIUtils.getStatusBarHeight(mContext) - dialogHeight
                    }
                } else {
                    //在屏幕上半部分(即Dialog在下方)
                    if (mType == TYPE_SELECT_TEXT) { //选词需要+1个偏移量(OFFSET_Y_ADJUST)
                        // Upper-half anchor puts the card below it. Example: offsetY 300 with a
                        // 60px status bar gives y = 300 - 60 + 10 = 250. When mType is 0, this
                        // half uses the else branch, while the lower half matches neither branch
                        // and leaves y unchanged.
                        layoutParams.y = mOffsetY - UIUtils.getStatusBarHeight(mContext) + OFFSET_Y_ADJUST
                    } else {
                        layoutParams.y = mOffsetY - UIUtils.getStatusBarHeight(mContext)
                    }
                }
                window.attributes = layoutParams
                // Top gravity makes layoutParams.y count from the top of the screen area.
                window.setGravity(Gravity.TOP)
                mOldDialogHeight = dialogHeight
            }
        })

        if (!TextUtils.isEmpty(mBackgroundColor)) {
            val llBg = mRootView!!.findViewById<View>(R.id.ll_bg) as LinearLayout
            val gradientDrawable = GradientDrawable()
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // callers must pass a valid color such as "#RRGGBB".
            gradientDrawable.setColor(Color.parseColor(mBackgroundColor))
            gradientDrawable.cornerRadius = UIUtils.dp2px(mContext, 8f).toFloat()
            llBg.background = gradientDrawable
        }

        if (!TextUtils.isEmpty(mTextColor)) {
            mTvTitle!!.setTextColor(Color.parseColor(mTextColor))
            mTvContent!!.setTextColor(Color.parseColor(mTextColor))
            mTvSource!!.setTextColor(Color.parseColor(mTextColor))
        }
        return mRootView
    }

    /**
     * Switches the card to plain-text mode, hiding the web view, source line and tabs. It
     * dereferences views created in onCreateView, so it must only run after the view exists.
     */
    fun setContent(content: String?) {
        mContext.runOnUiThread {
            mTvContentWeb!!.visibility = View.GONE
            if (mTvContent != null) {
                mTvContent!!.visibility = View.VISIBLE
                mTvContent!!.text = content
                mTvSource!!.visibility = View.GONE
                mTabs!!.visibility = View.GONE
            }
        }
    }

    fun setFont(content: SearchResultByModuleBean) {
        // Runs on a separate thread and silently swallows any exception, so a failed font lookup
        // or download leaves the card in the default font. Nothing happens when the result has no
        // font or ttf entry.
        val thread = Thread {
            try {
                if (content.getFont() == null || content.getFont()!!.getTtf() == null) {

                } else {

                    DownloadFont(content.getFont()!!.getTtf()!!)
                }
            } catch (e: Exception) {

            }
        }
        thread.start()
    }

    var searchStartTime: Long = 0

    var contentBean: WordSearchContentInfoBean? = null

    fun setWordContent(content: WordSearchContentInfoBean, startTime: Long) {
        this.contentBean = content
        searchStartTime = startTime

        // Any non-null message in the parsed body is treated as an error or notice and shown as
        // plain text instead of rendering tabs.
        resultContentBean = Gson().fromJson(
                content.getBody(),
                SearchResultByModuleBean::class.java
        )

        if (resultContentBean?.getMessage() != null) {
            setContent(resultContentBean!!.getMessage()!!)
            return
        } else {
            if (resultContentBean != null && resultContentBean!!.getData() != null && resultContentBean!!.getData()!!.getFields() != null) {
                // Titles are rebuilt on each call, so repeated results do not accumulate tabs.
                // Only the shiwen field contributes a title.
                mTitles.clear()
                if (resultContentBean!!.getData()!!.getFields()!!.getShiwen() != null) {
                    mTitles.add(resultContentBean!!.getData()!!.getFields()!!.getShiwen()!!)
                }
            }
        }


        if (resultContentBean != null) setFont(resultContentBean!!)
        setDialogContent()
    }

    var mTitles: MutableList<String> = ArrayList()

    fun setDialogContent() {
        // With at least one title the tab strip is shown and the content rendered; otherwise a
        // fixed not-found message is shown. This runs again after the font download, re-rendering
        // with the new font.
        if (mTitles.size >= 1) {
            mContext.runOnUiThread {
                mTabs!!.visibility = View.VISIBLE
                mTabs!!.setTitles(mTitles)
                mTabs!!.setTabIndex(mCurrentTabIndex, true)

                showContentByTitle(resultContentBean!!)

                // The listener ignores position and re-renders the same bean on every tab
                // selection.
                mTabs!!.setOnTabSelectedIndexListener { position ->
                    showContentByTitle(resultContentBean!!)
                }
            }
        } else {
            setContent("未找到相关释义")
        }
    }

    /**
     * Logs the error number with the message and writes only the message into the content view,
     * leaving other views unchanged.
     */
    fun onFailed(errorNo: Int, content: String) {
        Log.e(LOG_TAG, "$errorNo  $content")
        mContext.runOnUiThread {
            mTvContent?.text = content
        }
    }

    private fun DownloadFont(url: String) {
        System.currentTimeMillis()
        // The file always lands under the same name in the first external files directory, so each
        // download replaces the previous font. An empty directory list makes the !! throw, which
        // setFont's catch absorbs.
        DownloadUtil.get()!!.download(url, getRootExternalFilesDirs(mContext)!!.absolutePath, "abc.tff",
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloading(progress: Int) {
                    }

                    override fun onDownloadSuccess(file: File?) {
                        Log.v("TAG", "下载成功啦")
                        Log.v("TAG   ", file!!.absolutePath)
                        // tf and filePath live in the companion, so a font downloaded for one
                        // dialog also applies to every later instance.
                        tf = Typeface.createFromFile(file)
                        if (file.absolutePath != null) {
                            filePath = file.absolutePath
                        }
                        mContext.runOnUiThread {
                            setDialogContent()
                        }

                    }

                    override fun onDownloadFailed(e: Exception?) {
                    }
                })
    }

    /**
     * ContextCompat returns one entry per storage volume; the first entry is the primary external
     * storage, and null is returned only for an empty array.
     */
    private fun getRootExternalFilesDirs(context: Context): File? {
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        return if (externalFilesDirs.isEmpty()) {
            null
        } else externalFilesDirs[0]
    }

    private fun showContentByTitle(resultContentBean: SearchResultByModuleBean) {
        var finalStr: String? = ""

        mTvContentWeb!!.visibility = View.GONE
        mTvContent!!.visibility = View.VISIBLE

        mTvTitle!!.text = ""

        // The title shows the query by default; a non-null correctWord below overrides it and
        // shows the suggestion label in italic sans-serif.
        if (resultContentBean != null && resultContentBean.getData() != null && resultContentBean.getData()!!.getQuery() != null) {

            mTvCorrectWord!!.visibility = View.GONE
            mTvTitle!!.text = resultContentBean.getData()!!.getQuery()

        }

        if (resultContentBean != null && resultContentBean.getData() != null && resultContentBean.getData()!!.getCorrectWord() != null) {
            mTvCorrectWord!!.visibility = View.VISIBLE
            mTvCorrectWord!!.text = "您可能要搜索的是"
            mTvCorrectWord!!.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)

            mTvTitle!!.text = resultContentBean.getData()!!.getCorrectWord()
        }

        // The body renders only when a tab title equals the literal "释文", which setWordContent
        // adds from the shiwen field.
        if (mTitles.contains("释文")) {
            if (resultContentBean != null && resultContentBean.getData() != null
                    && resultContentBean.getData()!!.getShiwen() != null
                    && resultContentBean.getData()!!.getShiwen()!!.getDanzi() != null
            ) {
                // Each of danzi, yuci and baike overwrites finalStr, so when several are present
                // the last non-null one (baike, then yuci, then danzi) is the one rendered.
                // filePath passes the downloaded font location to the parser.
                finalStr = ParseXmlUtil().getInstance()?.setWordXmlContent(resultContentBean.getData()!!.getShiwen()!!.getDanzi()!!, filePath)

            }

            if (resultContentBean != null && resultContentBean.getData() != null
                    && resultContentBean.getData()!!.getShiwen() != null
                    && resultContentBean.getData()!!.getShiwen()!!.getYuci() != null) {
                finalStr = ParseXmlUtil().getInstance()?.setWordXmlContent(resultContentBean.getData()!!.getShiwen()!!.getYuci()!!, filePath)
            }
            if (resultContentBean != null && resultContentBean.getData() != null
                    && resultContentBean.getData()!!.getShiwen() != null
                    && resultContentBean.getData()!!.getShiwen()!!.getBaike() != null) {
                finalStr = ParseXmlUtil().getInstance()?.setWordXmlContent(resultContentBean.getData()!!.getShiwen()!!.getBaike()!!, filePath)

            }

            syncSetContent(finalStr!!)

            setSource("聚典数据开放平台")
        }

        // Resets the scroll position so newly rendered content starts at its top.
        scrollView!!.fullScroll(View.FOCUS_UP)
        scrollView!!.smoothScrollTo(0, 0)

    }

    private fun setSource(sourceStr: String) {
        // An empty source string hides the source line rather than showing a blank row.
        if (TextUtils.isEmpty(sourceStr)) {
            mTvSource!!.visibility = View.GONE
        } else {
            mTvSource!!.visibility = View.VISIBLE
            mTvSource!!.text = sourceStr
        }
    }

    private fun syncSetContent(finalStr: String) {
        // Building the styled text runs off the main thread; only onPostExecute touches the views,
        // on the main thread.
        @SuppressLint("StaticFieldLeak")
        val spanTask = object : AsyncTask<String, String, SpannableStringBuilder>() {
            override fun doInBackground(vararg p0: String?): SpannableStringBuilder {
                // Receives the shared tf, which is still null until a font download has succeeded.
                return TextRegexUtils.getSpannableStringBuilder(mContext, finalStr, mBackgroundColor, mTextColor, tf)
            }

            override fun onPostExecute(result: SpannableStringBuilder) {
                super.onPostExecute(result)
                if (tf != null) mTvContent!!.typeface = tf
                mTvContent!!.text = result
                mTvContent!!.requestLayout()
            }
        }.execute()

    }

    private fun setTextTypeface(typeface: Typeface?) {
        // A null typeface leaves every view's font unchanged.
        typeface ?: return
        mTvTitle!!.typeface = typeface
        mTvContent!!.typeface = typeface
        mTvSource!!.typeface = typeface
        mTabs!!.setTypeface(typeface, 0)
    }

    private fun setTextTypefacePath(typefacePath: String?) {
        typefacePath ?: return
        if (TextUtils.isEmpty(typefacePath)) return
        var typeface: Typeface? = null
        try {
            // If loading fails, typeface stays null and the assignments below reset the views to
            // the default font.
            typeface = Typeface.createFromFile(typefacePath)
        } catch (e: Exception) {
            Log.e("setTypeface eer", e.message!!)
        }
        mTvTitle!!.typeface = typeface
        mTvContent!!.typeface = typeface
        mTvSource!!.typeface = typeface
        mTabs!!.setTypeface(typeface, 0)
        mTvTitle!!.requestLayout()
        mTvContent!!.requestLayout()
        mTvSource!!.requestLayout()
        mTabs!!.requestLayout()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so width and dimming are set after the dialog window exists.
        setDialogLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the width from the new display metrics, for example after rotation.
        setDialogLayout()
    }

    private fun setDialogLayout() {
        val window = dialog.window
        if (mTransparentBg) {
            val layoutParams = window!!.attributes
            // A dim amount of 0 stops the dialog from darkening the screen behind it.
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
        }

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // The card spans the screen width minus 120px, for example 1080 - 120 = 960px, and keeps
        // the window's current height.
        val windowWidth = metrics.widthPixels - 120

        window!!.setLayout(windowWidth, dialog.window!!.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

    }


    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * The external listener is notified after the fragment's own dismiss handling has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    companion object {

        /**
         * Shared by all instances and kept for the life of the process, so a downloaded font
         * persists across dialogs.
         */
        private var filePath = ""
        private var tf: Typeface? = null
        /**
         * Both type constants are compared against mType in the layout listener.
         */
        private const val TYPE_SELECT_TEXT = 100
        private const val OFFSET_Y_ADJUST = 10 //Dialog与定位点之间的偏移量
        private const val TYPE_TEXT = 101
    }


}

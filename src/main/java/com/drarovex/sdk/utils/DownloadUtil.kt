/*
 * Downloads a URL to a file asynchronously through one OkHttpClient held by a lazily created
 * singleton. download only enqueues the request, and OkHttp then calls back on its own thread. The
 * callback streams the body into destFileDir/destFileName in 2048-byte chunks and reports a
 * percentage after each chunk. It ends by reporting success with the file, or failure with the
 * exception, so listener methods run off the calling thread.
 */
package com.drarovex.sdk.utils

import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Des: 文件下载工具
 */
class DownloadUtil private constructor() {
    private val okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * @param url 下载连接
     * @param destFileDir 下载的文件储存目录
     * @param destFileName 下载文件名称
     * @param listener 下载监听
     */
    fun download(url: String, destFileDir: String?, destFileName: String?,listener: OnDownloadListener) {
        val request = Request.Builder().url(url).build()
        //新建一个Call对象
        okHttpClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // 下载失败
                    listener.onDownloadFailed(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    var `is`: InputStream? = null
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    // A null directory ends the callback after logging, and the listener receives
                    // neither success nor failure.
                    if(null == destFileDir){
                        Log.e("destFileDir null ","地址为空")
                        return
                    }
                    // 储存下载文件的目录
                    val dir = File(destFileDir)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    try {
                        val file = File(dir, destFileName)
                        `is` = response.body?.byteStream()
                        // A non-2xx status becomes an IOException, so it reaches onDownloadFailed
                        // through the catch below before any output file is opened.
                        if (!response.isSuccessful) {
                            throw IOException("Unexpected code ${response.code}")
                        }
                        val total = response.body!!.contentLength()
                        fos = FileOutputStream(file)
                        var sum: Long = 0
                        while (`is`!!.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            // Progress is bytes read over contentLength as a percent, e.g. 1024 of
                            // 4096 bytes gives 25; OkHttp reports contentLength as -1 when the
                            // length is unknown, which makes these values negative.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            // 下载中
                            listener.onDownloading(progress)
                        }
                        fos.flush()
                        // 下载完成
                        listener.onDownloadSuccess(file)
                    } catch (e: Exception) {
                        listener.onDownloadFailed(e)
                    } finally {
                        // Each stream is closed in its own try, so an error closing the input
                        // still lets the output close.
                        try {
                            `is`?.close()
                        } catch (e: IOException) {
                        }
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            })
    }

    /**
     * For one download, onDownloading fires once per chunk read, and then onDownloadSuccess or
     * onDownloadFailed follows.
     */
    interface OnDownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadSuccess(file: File?)

        /**
         * 下载进度
         */
        fun onDownloading(progress: Int)

        /**
         * 下载失败
         */
        fun onDownloadFailed(e:Exception)
    }

    companion object {
        private var downloadUtil: DownloadUtil? = null
        /**
         * The instance is created on the first call and reused afterwards, so every download
         * shares one client.
         */
        fun get(): DownloadUtil? {
            if (null == downloadUtil) {
                downloadUtil = DownloadUtil()
            }
            return downloadUtil
        }
    }
}

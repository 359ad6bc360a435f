/*
 * Provides hashing and time helpers: getSignValidString MD5-hashes a byte array and renders the
 * 16-byte digest through toHexString as 32 lowercase hex characters, and getDateToUTCString
 * formats the current moment in UTC with a pattern the caller supplies.
 */
package com.drarovex.sdk.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CommonUtils {
    @Throws(NoSuchAlgorithmException::class)
    fun  getSignValidString(paramArrayOfByte:ByteArray):String {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(paramArrayOfByte)
        return toHexString(messageDigest.digest())!!
    }

    fun toHexString(paramArrayOfByte: ByteArray?): String? {
        if (paramArrayOfByte == null) return null
        val localStringBuilder = StringBuilder(2 * paramArrayOfByte.size)
        for (i in paramArrayOfByte.indices) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which gives "ff" rather
            // than "-1"; single-digit results get a leading zero, so 10 becomes "0a".
            var str = Integer.toString(paramArrayOfByte[i].toInt() and 0xFF, 16)
            if (str.length == 1) str = "0$str"
            localStringBuilder.append(str)
        }
        return localStringBuilder.toString()
    }

    fun getDateToUTCString(pattern: String): String {
        //如果不设置时区,那么会使用获取系统当前本地的时区,这个是获取当前的UTC时间.
        val currentTime :Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        println("currentTime  == $currentTime")
        val format=SimpleDateFormat(pattern)
        // A Date holds only an instant, so without this zone the pattern would be rendered in the
        // device's local zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(currentTime)
    }
}

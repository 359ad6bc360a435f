/*
 * Supplies a device identifier that JD.genDistinctId generates once and SPUtils stores under the
 * key deviceId_v3, so later calls return the stored value. If generation throws, it returns an
 * empty string and stores nothing, so the next call tries again. The class also holds private
 * helpers that read an interface MAC address and build an MD5 hex string.
 */
package com.drarovex.sdk.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.drarovex.auth.JD

import java.net.NetworkInterface
import java.net.SocketException
import java.security.MessageDigest
import java.util.Locale

class DeviceIdUtils {

    fun getDeviceId(context: Context?): String {
        // The stored value is returned only when it is non-null and non-empty; any other value
        // leads to a fresh ID.
        if(SPUtils.getString(context,"deviceId_v3","")!=null&&!TextUtils.isEmpty(SPUtils.getString(context,"deviceId_v3",""))){
            return SPUtils.getString(context,"deviceId_v3","")
        }else {
            try {
                val deviceId = JD.genDistinctId()
                SPUtils.setString(context, "deviceId_v3", deviceId)
                return deviceId
            } catch (e: Exception) {
                Log.i("JuDianOpenApi", "聚典生成genDistinctId失败" + e)
                return ""
            }
        }
    }
   //获取eth1或wlan0的MAC地址
 private fun getLocalMac(context: Context?):String{
        var buf = StringBuffer()
        var nif:NetworkInterface?
        try {
            nif = NetworkInterface.getByName("eth1")

            // eth1 is tried first and wlan0 only as a fallback; if neither interface exists, the
            // result is an empty string.
            if(nif==null){
                nif  =  NetworkInterface.getByName("wlan0")
                println(" NetworkInterface.getByName(\"eth1\")    is   null ")
            }
                if(nif==null){
                    println(" NetworkInterface.getByName(\"wlan0\")    is   null ")
                    return ""
                }

            var mac = nif.hardwareAddress
            for (b in mac) {
                // Each byte becomes two uppercase hex digits followed by a colon, e.g. 0x0A gives
                // "0A:"; the trailing colon is removed below.
                val st = String.format("%02X:", b)
                buf.append(st);
            }
            if(buf.length>0){
                println("buf.toString():  $buf")
                buf = buf.deleteCharAt(buf.length - 1)
            }
            return buf.toString()
        } catch (e:SocketException) {
            e.printStackTrace()
            return ""
        }
    }

    //生成MD5
    private fun getMD5(message: String, isUpperCase: Boolean): String? {
        var md5:String?
        try {
            // 创建具有指定算法名称的信息摘要
            val md = MessageDigest.getInstance("MD5")
            // 使用指定的字节数组对摘要进行最后的更新，然后完成摘要计算
            val results = md.digest(message.toByteArray())
            // 将得到的字节数组变成字符串返回
            md5 = bytesToHex(results,isUpperCase)
        } catch (ex: Exception) {
            ex.printStackTrace()
            md5 = ""
        }
        return md5
    }
    //将字节数组换成成16进制的字符串
    private fun bytesToHex(byteArray: ByteArray, isUppercase: Boolean): String {
        val sb = StringBuffer()
        val bytelength = byteArray.size
        lateinit var  hexkey:String
        for (i in 0 until bytelength) {
            // Adding 256 maps a signed byte into 0..255, e.g. -16 becomes 240 and then "f0";
            // values below 16 get a leading zero, so every byte yields two hex characters.
            var value = byteArray[i].toInt()
            if (value < 0) {
                value += 256
            }
            if (value < 16) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(value))
        }
        // Case is applied to the whole finished string, so isUppercase changes only the letters
        // a-f.
        hexkey = if(isUppercase){
            sb.toString().toUpperCase(Locale.getDefault())
        } else {
            sb.toString().toLowerCase(Locale.getDefault())
        }
        return hexkey
    }

}

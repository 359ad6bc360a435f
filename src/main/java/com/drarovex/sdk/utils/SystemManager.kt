/*
 * Assembles a semicolon-separated device description for getUserDevice: the OS name and version,
 * then the manufacturer, then the model. The OS part is normally "Android" with the release
 * string. It is replaced by "HarmonyOS" and the version from a system property when a reflective
 * brand check detects that system.
 */
package com.drarovex.sdk.utils

import android.os.Build
import android.text.TextUtils

import java.lang.reflect.Method

/**
 * Des: 系统信息相关管理类
 */
object SystemManager {

    private fun getSystemVersion(): String {
        var systemVersion = "Android" + ';' + Build.VERSION.RELEASE

        // 如果是鸿蒙系统，使用鸿蒙版本号
        if (isHarmonyOs()) {
            systemVersion = "HarmonyOS" + ';' + getHarmonyVersion()
        }
        return systemVersion
    }

    private fun getSystemModel(): String {
        return Build.MODEL
    }

    private fun getDeviceVendor(): String {
        return Build.MANUFACTURER
    }

    private fun isHarmonyOs(): Boolean {
        try {
            // Reflection lets this run on any device, because a missing class or method is caught
            // as a Throwable and reported as false.
            var buildExClass: Class<*> = Class.forName("com.huawei.system.BuildEx")
            var osBrand: Any = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return "Harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (t: Throwable) {
            return false
        }
    }

    private fun getHarmonyVersion(): String {
        return getProp("hw_sc.build.platform.version", "")
    }

    private fun getProp(property: String, defaultValue: String): String {
        var value: String = defaultValue
        try {
            var spClz: Class<*> = Class.forName("android.os.SystemProperties")
            // SystemProperties.get(String) is a hidden platform method reached through reflection;
            // any error, or an empty value, leaves the default in place.
            var method: Method = spClz.getDeclaredMethod("get", *arrayOf<Class<*>>(String::class.java))
            var propertyValue: String? = method.invoke(spClz, property) as String
            if (!TextUtils.isEmpty(propertyValue)) {
                value = propertyValue!!
            }
        } catch (e: Throwable) {
        }
        return value
    }

    fun getUserDevice(): String? {
        return getSystemVersion() + ";" + getDeviceVendor() + ";" + getSystemModel()
    }
}

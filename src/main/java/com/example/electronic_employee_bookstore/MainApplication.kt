/*
 * Application subclass that, at process start, registers a controller telling the Mob SDK not to
 * collect app lists, cell or other location, phone state, Android ID or Wi-Fi data.
 */
package com.example.electronic_employee_bookstore

import android.app.Application
import android.util.Log
import com.mob.MobCustomController
import com.mob.MobSDK

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs once per process in Application.onCreate, which comes before any activity is
        // created.
        registerMobPrivacyController()
    }

    private fun registerMobPrivacyController() {
        try {
            MobSDK.updateMobCustomController(object : MobCustomController() {
                override fun isAppListDataEnable(): Boolean = false
                override fun isCellLocationDataEnable(): Boolean = false
                override fun isLocationDataEnable(): Boolean = false
                override fun isPhoneStateDataEnable(): Boolean = false
                override fun isAndroidIdEnable(): Boolean = false
                override fun isWifiDataEnable(): Boolean = false
            })
            Log.d(TAG, "Mob 隐私采集控制器已注册")
        } catch (throwable: Throwable) {
            Log.e(TAG, "Mob 隐私采集控制器注册失败", throwable)
        }
    }

    companion object {
        private const val TAG = "MainApplication"
    }
}

/*
 * Reads the installed app's own package info and returns a blank PackageInfo instead of null when
 * NameNotFoundException is thrown.
 */
package com.galvovex.mobile.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version helpers.
 */
public class VerUpdateHelper {

    /** The installed package's info (versionName, versionCode); an empty PackageInfo if it can't be read. */
    public static PackageInfo getVersionCur(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            PackageInfo info = new PackageInfo();
            // Only versionName is set here; versionCode stays 0 and the other fields keep their
            // defaults.
            info.versionName = "";
            return info;
        }
    }
}

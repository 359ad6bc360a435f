/*
 * Builds a lasting per-install device identifier and supplies device, carrier, app-version and
 * screen facts for the rest of the app. getDeviceId first reads a hidden text file that
 * getDevicesDir locates. Only when that read gives null or an empty string does it combine the
 * IMEI with a network MAC, falling back to a random UUID when both are missing. It then hashes the
 * result through getMD5 and bytesToHex and writes the hex string back with saveDeviceID, so later
 * calls return the stored value without touching telephony or network interfaces. The other static
 * methods are independent lookups, several of which swallow failures and return an empty string.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.utils.Utill;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceId {

    /**
     * 注意权限
     *
     * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    private static final String DEVICES_FILE_NAME = ".sys.txt";
    /**
     * Resolved once from the application instance when the class is first loaded; getDevicesDir
     * uses it as the folder for the ID file while external storage is mounted.
     */
    private static final String CACHE_IMAGE_DIR = Utill.getAppDataPath(ReaderApplication
            .getInstace());
    public static String SP_DEVICES_ID = "sp_devices_id";


    /**
     * 获取设备ID  1.先get sd卡上存储的   2.没有则获取IMIE，WIFI MAC  统一MD5保存到SD
     */
    public static String getDeviceId(Context context) {
        // getDevicesDir creates an empty file when none exists, so a first run normally reads ""
        // rather than null; both cases fall through to generating a new ID.
        String deviceID = readDeviceID(context);
        StringBuffer sb = new StringBuffer();
        if (deviceID == null || "".equals(deviceID)) {

            // IMEI and MAC are gathered in separate try blocks, so a failure in one (such as a
            // SecurityException without phone-state permission) still leaves the other in the
            // buffer.
            try {
                String imei = getIMIEStatus(context);
                if (imei != null) {
                    sb.append(imei);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                sb.append(getLocalMac(context).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With neither hardware value, a dashless random UUID is hashed instead; that ID stays
            // fixed only as long as the saved file survives.
            if (sb.length() <= 0) {
                sb.append(UUID.randomUUID().toString().replace("-", ""));
            }
            // The concatenated source is hashed to lower-case hex, which is always 32 characters
            // for the 16-byte MD5 digest, whatever inputs were found.
            String mmd = getMD5(sb.toString(), false);
            if (sb.length() > 0) {
                saveDeviceID(mmd, context);
            }
            return mmd;
        }
        return deviceID;
    }

    /**
     * @param @param  context
     * @param @return
     * @return String
     * @Title: readDeviceID
     * @Description: 获取设备ID
     */
    public static String readDeviceID(Context context) {
        // Reads the whole file character by character as UTF-8 and returns it unchanged, with no
        // trimming; an IOException gives null instead of a string.
        File geFile = getDevicesDir(context);
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(geFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            while ((i = in.read()) > -1) {
                sb.append((char) i);
            }
            in.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param @param  context
     * @param @return
     * @return String
     * @Title: getIMIEStatus
     * @Description: 获取IMIE序列号
     */
    private static String getIMIEStatus(Context context) {
        // Returns whatever the telephony service reports, which can be null; exceptions such as a
        // missing permission propagate to getDeviceId, which catches them.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取系统wifi Mac
     *
     * @param ctx
     * @return
     */
    private static String getLocalMac(Context ctx) {
        // 获取mac地址：
        StringBuffer sb = new StringBuffer();
        try {
            // eth1 is tried before wlan0; if neither interface exists the method returns an empty
            // string, which adds nothing to the ID source.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] address = networkInterface.getHardwareAddress();
            // Each byte becomes two upper-case hex digits plus a colon, and the trailing colon is
            // then removed, e.g. bytes 0x0A,0xFF give "0A:FF"; getDeviceId later strips the
            // colons.
            for (byte b : address) {
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();

        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * @param @param deviceId
     * @param @param context
     * @return void
     * @Title: saveDeviceID
     * @Description: 保存设备ID
     */
    public static void saveDeviceID(String deviceId, Context context) {
        File geFile = getDevicesDir(context);
        try {
            // FileOutputStream truncates the file, so the new ID replaces any earlier content; if
            // writing fails the file stays empty and the next getDeviceId call generates again.
            FileOutputStream fos = new FileOutputStream(geFile);
            OutputStreamWriter isr = new OutputStreamWriter(fos, "UTF-8");
            Writer out = isr;
            out.write(deviceId);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param @param  msg
     * @param @param  uppercase
     * @param @return
     * @return String
     * @Title: getMD5
     */

    public static String getMD5(String msg, boolean uppercase) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; on any failure the method returns an
            // empty string rather than throwing.
            byte[] bytes = md5.digest(msg.getBytes());
            result = bytesToHex(bytes, uppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param @param  bytes
     * @param @param  uppercase
     * @param @return
     * @return String
     * @Title: bytesToHex
     */
    public static String bytesToHex(byte[] bytes, boolean uppercase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so negatives are shifted into 0..255 and values below 16 get
            // a leading zero to keep two digits per byte, e.g. -1 becomes 255 and "ff", 5 becomes
            // "05".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        // Integer.toHexString already emits lower case, so only the upper-case branch changes the
        // text.
        if (uppercase) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }
    }

    private static File getDevicesDir(Context context) {
        File geFile = null;
        // The location is chosen anew on every call, from the storage state at that moment:
        // external storage mounted means the file sits under CACHE_IMAGE_DIR, otherwise the app's
        // internal files directory. Creation errors are ignored, so the returned File may not
        // exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            geFile = new File(CACHE_IMAGE_DIR, DEVICES_FILE_NAME);
            if (!geFile.exists()) {
                try {
                    geFile.createNewFile();
                } catch (IOException e) {
                }
            }
        } else {
            geFile = new File(context.getFilesDir(), DEVICES_FILE_NAME);
            if (!geFile.exists()) {
                try {
                    geFile.createNewFile();
                } catch (IOException e) {
                }
            }
        }
        return geFile;
    }

    /***
     * 获取手机型号
     *
     * **/
    public static String getSystemModel() { // 手机型号
        return Build.MODEL;
    }

    /**
     * 运营商
     *
     * @param context
     * @return
     */
    public static String getProvidersName(Context context) {
        String ProvidersName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A null subscriber ID or a missing permission throws inside the try and leaves the
            // empty default; a prefix not listed here also gives an empty string.
            String IMSI = telephonyManager.getSubscriberId();
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {

        }
        return ProvidersName;
    }

    /**
     * 系统版本
     *
     * @return
     */
    public static String getSystemVersion() { // 系统版本
        return Build.VERSION.RELEASE;
    }

    /***
     * 版本名字 如1.4.0
     *
     * **/
    public static String getAppVersionName(Context ctx) { // 版本名字
        String versionName = "";
        try {
            // Unlike getVersionName, any exception is caught here and a null or empty versionName
            // is turned into an empty string.
            versionName = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionName;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /***
     * 版本名字 如1.4.0
     *
     * **/
    public static String getVersionName(Context ctx) { // 版本名字
        PackageManager manager = ctx.getPackageManager();
        String name = "";
        try {
            // Only NameNotFoundException is caught, and a null versionName from the package info
            // is returned as null.
            name = manager.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    /***
     * 屏幕大小（英寸）
     *
     * **/
    public static float getPingMuSize(Context mContext) {
        DisplayMetrics dm;
        dm = mContext.getResources().getDisplayMetrics();
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        int mWidthPixels = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int mHeightPixels = dm.heightPixels; // 屏幕高（像素，如：800px）
        // Inches come from pixels divided by dots per inch on each axis, then the diagonal by
        // Pythagoras, e.g. 480x800 px at 240 dpi gives 2 by 3.33 inches and about 3.89.
        float mScreenWidth = (mWidthPixels / xdpi); // 屏幕宽（英寸）
        float mScreenHeight = (mHeightPixels / ydpi); // 屏幕高（英寸）
        return (float) Math.sqrt(mScreenWidth * mScreenWidth + mScreenHeight
                * mScreenHeight);
    }

    /**
     * 获取屏幕分辨率的代码
     *
     * @return
     */
    public static String getScreenDispaly(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Height comes before width in the text, so a display 480 wide and 800 high gives "800 X
        // 480".
        return height + " X " + width;
    }

}

/*
 * Collects stateless helpers for input checks, dp conversion, version and first-run tests, asset
 * lookup and SHA-1 hex digests. Most checks are whole-string regex matches, some combined with a
 * character scan. validPassword shows a toast and delegates to isLetterDigit. conversionMobile
 * relies on IsMobileFormat to guarantee an 11-character string before slicing it.
 */
package com.talvonix.product.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.talvonix.product.ReaderApplication;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VertifyUtils {
	//dp转换像素大小
	public static int dip2px(Context context,float dpValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for positive values: 3dp at density 1.5
		// gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue*scale+0.5f);
	}
	/**
	* 验证手机格式
	*/
	public static boolean IsMobileFormat(String mobile){  
	  if(com.galvovex.mobile.common.StringUtils.isBlank(mobile)) return false;
	  String telRegex = "^[1][3456789]\\d{9}$";//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面必须是9位数字
	    return mobile.matches(telRegex);  
	}  
	

	//地址规则只要不是空格，其他都匹配。
		public static boolean isAddressFormat(String address){
			String regex = "^[^\\s]+$";//不能包含空白字符
			if(TextUtils.isEmpty(regex)){
				return false;
			}
			// address must not be null. An empty string fails because the pattern needs at least
			// one character.
			return address.matches(regex);
		}
	
	/*隐藏手机号中间四位
	 * @param mobile
	 * @return
	 */
	public static String conversionMobile(String mobile){
		// Only strings that passed IsMobileFormat are sliced, so they are exactly 11 characters:
		// 13812345678 becomes 138****5678. Any other string is returned unchanged.
		if (IsMobileFormat(mobile)) {
			return mobile.substring(0, 3) + "****"
					+ mobile.substring(7);
		}else {
			return mobile;
		}
	}
	
	/**
	 * @return 判断是否为第一次使用app 以便显示帮助页面
	 */
	public  static boolean isShowHelp(Context context,boolean isUpgrade){
		boolean isShowHelp = false;
		//对比保存的安装时间和现在时间，如果保存的安装时间老则显示教学图
		SharedPreferences sp =  context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
		 // The stored isShowHelp flag defaults to true and is never written here. Without an
		 // upgrade check, this method returns it as stored.
		 isShowHelp = sp.getBoolean("isShowHelp", true);
		 SharedPreferences.Editor edit = sp.edit();
		 if(isUpgrade){
			 try {
			 	    //获取App安装包信息
			            ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			            String sourceDir = packageInfo.sourceDir;
			            // The APK file's modification time serves as the install time. The stored
			            // value defaults to 0, so on first run any real timestamp is newer, and
			            // help shows once per new install.
			            long last_installed_time_temp = new File(sourceDir).lastModified();
					long last_installed_time = sp.getLong("last_installed_time", 0);
					Log.i("AAA", "AAA----last_installed_time_temp:" + last_installed_time);
					//如果安装时间变了，说明安装了新版本，那么显示教学图
			            if(last_installed_time_temp > last_installed_time){
							edit.putLong("last_installed_time", last_installed_time_temp);
							edit.apply();
			    
			            	isShowHelp =  true;
			            }else{
			            	isShowHelp = false;
			            }
		        } catch (PackageManager.NameNotFoundException e) {
		            // Seems like version info is not available.
		        	e.printStackTrace();
		        	isShowHelp = false;
		        }
		 }
		return isShowHelp;
	}
	
	public static boolean EmailFormat(String mobile){  
		String telRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return mobile.matches(telRegex);  
	}  
	/**
	 * @return 系统版本是否高于4.1
	 */
	public static boolean isAPI17() {
		String version = Build.VERSION.RELEASE;
		// Keeps RELEASE up to its second dot: "4.1.2" becomes "4.1", which is not above 4.1, so
		// the result is false, while "4.2.2" gives 4.2 and true. A release with at most one dot,
		// such as "9" or "4.4", is parsed whole. Anything Double cannot parse returns true.
		int index = version.indexOf('.');
		String main = version; 
		int index2 = version.indexOf('.', index+1);
		
		if (-1 != index2) {
			main = version.substring(0, index2);
		}

		try {
			if (Double.parseDouble(main) > 4.1) {
				return true;
			}
			else
				return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		
	}

	public static String getIMEI(Context context) {
		
		return ReaderApplication.getInstace().deviceId;
	}
	
	public static String getWeatherIcon(Context context,boolean isDay, String key) {
		String daynight = "";
		if (isDay) {
			daynight = "icon/day";
		}
		else{
			daynight = "icon/night";
		}
		String[] list;
		try {
			list = context.getAssets().list(daynight);
			// Returns the first file, in the order list() gives, whose name contains key as a
			// substring. No match returns null, while a listing failure returns the fixed
			// undefined day icon path.
			for (int i = 0; i < list.length; i++) {
				if( list[i].contains(key)) {
			       	return "file:///android_asset/"+daynight+"/"+list[i];
				}
			}
			
		} catch (IOException e) {
			return "file:///android_asset/icon/day/undefined.png";
		}
        return null;
		
	}
	/**
	 * 字符串SHA-1摘要
	 *
	 * @param string
	 * @return
	 */
	public static String getCurrentSign(String string) {
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			// Hashes the UTF-8 bytes, so a successful result is 40 lowercase hex characters.
			// Either checked exception yields null.
			sha.update(string.toString().getBytes("UTF-8"));
			return toHex(sha.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	private static String toHex(byte[] bytes) {
		StringBuffer stringBuffer = new StringBuffer(2 * bytes.length);
		// Masking with 0xf0 before the shift drops sign extension: byte 0xAF (-81) gives 0xA0 >> 4
		// = 10, written as 'a', then the low nibble 15 gives 'f'.
		for (int i = 0; i < bytes.length; i++) {
			// 取出高4位
			stringBuffer.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
			// 取出低4位
			stringBuffer.append(Character.forDigit((bytes[i] & 0x0f), 16));
		}
		return stringBuffer.toString();
	}


	/************************************************************************************
	 			密码输入规则
	 ********************************************************************************************/
//	1. 长度6-10，至少包含字母和数字
//			2. 密码不能包含空格或中文字符。
	public static boolean validPassword(Activity context, String data) {
		// Length is checked first, counting chars. abc123 passes both checks, while abcdef fails
		// the second because it has no digit.
		if(data.length() < 6 || data.length() > 10) {
			ToastUtils.showLongCenter(context, "密码长度在6-10位");
			return false;
		} else if (!isLetterDigit(data)) {
			ToastUtils.showLongCenter(context, "密码不少于六位，必须同时包含字母和数字");
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断字符串是否是字母或数字 
	 * @param str
	 * @return
	 */
	public static boolean isLetterOrDigit(String str) {
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含字母或数字
		for (int i = 0 ; i < str.length();i++) {   //循环遍历字符串
			if (Character.isLetterOrDigit(str.charAt(i))) {     //用char包装类中的判断字母或数字的方法判断每一个字符
				isDigit = true;
			}
		}
		// For any non-empty string the ASCII regex alone decides, since every string it accepts
		// also sets the flag. An empty string returns false.
		if (isDigit && str.matches("^[a-zA-Z0-9]+$")) {   //判断密码规则
			return true;
		}
		return false;
	}
	
	/**
	 * 判断字符串是否是字母和数字的组合
	 * @param str
	 * @return
	 */
	public static boolean isLetterDigit(String str) {      
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
		for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
			if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			} else if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
				isLetter = true;
			}
		}
		// Character.isLetter also accepts non-ASCII letters, so the regex is what rejects them:
		// ab12 passes, while abcd and ab中1 fail.
		if (isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$")) {   //判断密码规则
			return true;
		}
		return false;
	}
	
	
	/**
	 *  密码正则表达式
	 *  
	 *  方法isDigit()是用来判断遍历出来的字符是否为数字，如果是则返回true否则返回false
	 *  给了三个range 字符大小写和数字可以作为判段标准
	 * @param str
	 * @return
	 */
	public static boolean isContainAll(String str){
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字母
		boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字母
		for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
			if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			} else if (Character.isLowerCase(str.charAt(i))) { //用char包装类中的判断小写字母的方法判断每一个字符
				isLowerCase = true;
			} else if (Character.isUpperCase(str.charAt(i))) { //用char包装类中的判断大写字母的方法判断每一个字符
				isUpperCase = true;
			}
		}
		// Needs at least one digit, one lowercase and one uppercase ASCII character: aB3 passes,
		// ab3 fails, and empty input fails.
		if (isDigit && isLowerCase && isUpperCase && str.matches("^[a-zA-Z0-9]+$")) {   //判断密码规则
			return true;
		}
		return false;
	}

	/**
	 * 类型判断
	 * @param activity
	 * @param editText
	 */
	public static void whatIsInput(final Context activity, final EditText editText) {

		String num = editText.getText().toString();
		//利用正则表达式（这里仅给出大概的正则表达式）

		//验证是否是数字
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(num);
		// The three checks run independently. [0-9]* also matches empty text, so an empty field
		// shows the digit toast.
		if (m.matches()) {
			Toast.makeText(activity, "输入的是数字", Toast.LENGTH_SHORT).show();
		}

		//验证是否是字母
		p = Pattern.compile("[a-zA-Z]");
		// This pattern and the next have no quantifier, so they match only input that is exactly
		// one character.
		m = p.matcher(num);
		if (m.matches()) {
			Toast.makeText(activity, "输入的是字母", Toast.LENGTH_SHORT).show();
		}

		// 验证是否是汉字
		p = Pattern.compile("[\u4e00-\u9fa5]");
		m = p.matcher(num);
		if (m.matches()) {
			Toast.makeText(activity, "输入的是汉字", Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * checkVersion asks the server for the latest version of this package on this channel and compares
 * it with the installed versionName. It reports "Yes", "No" or "Error" to an UpdateDownloadUtil
 * acting as the view, with the download size formatted for display. A static flag set on any
 * successful reply stops further checks for the rest of the process. A failed request leaves the
 * flag unset, so a later call tries again.
 */
package com.talvonix.product.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.UpdateVersionService;
import com.talvonix.product.home.view.UpdateVersionView;
import com.talvonix.product.util.UpdateDownloadUtil;
import com.talvonix.product.welcome.presenter.Presenter;

import org.json.JSONObject;

public class UpdateVersionPresenterImpl implements Presenter {

    private Context mContext;
    private UpdateVersionView updateVersionView;
    /**
     * Static, so it is shared by every instance and lasts as long as the process.
     */
    private static boolean isCheckedInThisTime;

    private static final String TAG = "Update";

    private ReaderApplication readApp;

    public UpdateVersionPresenterImpl(Context context, ReaderApplication readApp){
        this.mContext = context;
        // The view is always an UpdateDownloadUtil built from the given context.
        this.updateVersionView = new UpdateDownloadUtil(context);
        this.readApp = readApp;
    }

    @Override
    public void initialized() {
    }

    public void checkVersion() {
        if (isCheckedInThisTime){//方式重复弹出
            return;
        }
        String appKey = ReaderHelper.getAppMetaData(mContext, "UMENG_APPKEY");
        String appChannelName = ReaderHelper.getAppChannelName(mContext);
        String packageName = mContext.getPackageName();
        try {
            String versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        // With package p and channel c this is columnServer +
        // "publishplatform/api/version/getLatestVersion?appKey=p&channel=c".
        String updateUrl = readApp.columnServer+"publishplatform/api/version/getLatestVersion?appKey=" +packageName
                + "&channel=" + appChannelName;
        Log.i(TAG,"updateUrl: "+updateUrl);
        try {
            // Read inside this try so the callback can capture it; if the package lookup throws,
            // no request is sent and nothing is reported.
            String versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
            UpdateVersionService.getInstance().checkUpdateVersion(updateUrl, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // Set before parsing, so a reply that ends in "Error" also blocks later checks
                    // in this process.
                    isCheckedInThisTime=true;
                    Log.i(TAG,"result: "+result);
                    // A blank reply reports nothing to the view.
                    if (!StringUtils.isBlank(result)) {
                        String isNeedUpdate = "No";
                        JSONObject resultData = null;
                        try {
                            resultData = new JSONObject(result).getJSONObject("data");
                            // Compared by string equality: any version text that differs from the
                            // installed one counts as an update.
                            if (!StringUtils.isBlank(resultData.getString("appversion")) && !resultData.getString("appversion").equals(versionName)) {
                                isNeedUpdate = "Yes";
                                String appVersion = resultData.optString("appversion", "-1");
                                String downLoad = resultData.optString("downLoad", "");
                                String appDesc = resultData.optString("appdesc", "");
                                // Used when the server omits target_size.
                                String targetSize1 = resultData.optString("target_size", "3000000");//取不到文件大小时的默认值
                                String targetSize = targetSize1;
                                try {
                                    //大小换算
                                    int intsize = Integer.valueOf(targetSize1);
                                    // Sizes keep at most two digits after the point: the default
                                    // 3000000 bytes gives 2.861023 and shows "2.86MB", 2048 gives
                                    // 2.0 and shows "2.0KB", and values up to 1024 stay as the raw
                                    // number without a unit. Text that is not a number is kept as
                                    // is.
                                    if (intsize > 1024 * 1024) {
                                        float size = (float) intsize / (1024 * 1024);
                                        targetSize = String.valueOf(size);
                                        int indexofpoint = targetSize.indexOf(".");
                                        targetSize = targetSize.substring(0, Math.min(indexofpoint + 3, targetSize.length())) + "MB";
                                    } else if (intsize > 1024) {
                                        float size = (float) intsize / 1024;
                                        targetSize = String.valueOf(size);
                                        int indexofpoint = targetSize.indexOf(".");
                                        targetSize = targetSize.substring(0, Math.min(indexofpoint + 3, targetSize.length())) + "KB";
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                updateVersionView.getUpdateResult(isNeedUpdate,""+appVersion,downLoad,appDesc,targetSize);
                            } else if (!StringUtils.isBlank(resultData.getString("appversion")) && resultData.getString("appversion").equals(versionName)) {
                                isNeedUpdate = "No";
                                updateVersionView.getUpdateResult(isNeedUpdate,"","","","");
                            }else{
                                // A blank appversion reports "Error".
                                isNeedUpdate = "Error";
                                updateVersionView.getUpdateResult(isNeedUpdate,"","","","");
                            }
                        } catch (Exception e) {
                            // A missing data object or a missing appversion key makes the JSON
                            // reader throw, which also ends in "Error".
                            e.printStackTrace();
                            isNeedUpdate = "Error";
                            updateVersionView.getUpdateResult(isNeedUpdate,"","","","");
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed request reports "Error" and leaves isCheckedInThisTime unset.
                    if (updateVersionView!=null){
                        updateVersionView.getUpdateResult("Error", "", "", "", "");
                    }
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void checkIsGoogle(Activity context) {
    }

}

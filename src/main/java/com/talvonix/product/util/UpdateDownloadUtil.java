/*
 * Shows the new-version prompt and tracks an APK download. getUpdateResult uses the server answer
 * and the cached ignored version to decide whether to call showUpdateVersionDialog. That dialog
 * either stores the version to ignore or hands a store or download link to another app.
 * queryDownloadStatus, driven by DownloadChangeObserver, reads the DownloadManager row for
 * lastDownloadId, copies its byte counts into fileSize and downLoadFileSize, posts flags 0, 1 and
 * 2 through handler, and launches the installer on success. The dialog builder and the ignore
 * check-box state live in fields, so they persist across prompts on one instance.
 */
package com.talvonix.product.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.view.CustomUpdateVersionDialog;
import com.talvonix.product.home.view.UpdateVersionDownLoadDialog;
import com.talvonix.product.home.view.UpdateVersionView;
import com.talvonix.product.view.updateversionprogress.NumberProgressBar;

public class UpdateDownloadUtil implements UpdateVersionView {

    private static final String TAG = "UpdateDownloadUtil";
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	private CustomUpdateVersionDialog.Builder updateVersionDialog;// 自定义的提示升级程序的对话框
	private final Context mContext;
	private boolean isChexkBoxChecked = false; // 版本升级弹出的提示窗口中是否忽略此次升级的对勾
	private DownloadManager dowanloadmanager;
    private Handler handler;

	private int fileSize;
	private int downLoadFileSize;
	private BroadcastReceiver receiver;
    private DownloadChangeObserver downloadObserver;
    private final ACache mCache;
    private UpdateVersionDownLoadDialog updateVersionDownLoadDialog;
    private NumberProgressBar downloadBar;

	public UpdateDownloadUtil(Context context) {
		mContext = context;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }
	 /**
	  * Id of the DownloadManager row that queryDownloadStatus filters on; it starts at 0.
	  */
	 long lastDownloadId = 0;
	/**
	 * Holds the last url passed to showUpdateVersionDialog. The download button reads this field
	 * at click time, not the parameter of the same name.
	 */
	String url = "";
	public void showUpdateVersionDialog(final String new_version, final String url, final String download_server, String changeLog) {
        // The builder is created once per instance and reused, so a second call reconfigures the
        // same builder before create().
        if (updateVersionDialog == null) {
            updateVersionDialog = new CustomUpdateVersionDialog.Builder(
                    mContext);
        }
        this.url = url;
		String message = "发现新版本" + new_version
				+ ",\n现在安装？";
		updateVersionDialog
				.setTitle("发现新版本")
				.setMessage(message)
				.setCloseButtonClickListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

						if (isChexkBoxChecked)
                            mCache.put("cache_ignore_update_version__siteID_" + ReaderApplication.siteid, new_version);
                        dialog.cancel();
                    }
                })
				.setPositiveButton("现在下载",  new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,  int which) {

						dialog.cancel();
						Log.i(TAG, "onClick: 点击了确定");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=包名"));
						// The store page opens only when the member url is empty and an app
						// resolves the store intent. Otherwise the member url is tried, and the
						// toast appears when no installed app resolves it.
						if (intent.resolveActivity(mContext.getPackageManager()) != null && StringUtils.isEmpty(UpdateDownloadUtil.this.url)) {
							mContext.startActivity(intent);
						}else{
							intent.setData(Uri.parse(UpdateDownloadUtil.this.url));
							if (intent.resolveActivity(mContext.getPackageManager()) != null) {
								mContext.startActivity(intent);
							}else {
								Toast.makeText(mContext, "您没安装应用市场，连浏览器也没有", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
		// The check-box listener is attached after create().show(). isChexkBoxChecked is a field,
		// so a tick carries over to the next prompt from this instance.
		updateVersionDialog.create().show();
		// 设置是否忽略此次升级
		final ImageView checkBoxIgnore = updateVersionDialog
				.getImg_checkbox();

		checkBoxIgnore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap flips the flag and swaps the drawable, so the icon always matches the
				// state the negative button will read.
				if (isChexkBoxChecked) {
					isChexkBoxChecked = false;
					checkBoxIgnore.setImageResource(R.drawable.box_28x28);
				} else {
					isChexkBoxChecked = true;
					checkBoxIgnore.setImageResource(R.drawable.icon_tick);
				}
			}
		});

	}

    private void showDownLoadProgressDialog(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor c = dowanloadmanager.query(query);
        // A null cursor, or no row for lastDownloadId, leaves every field untouched and posts
        // nothing.
        if (c!=null&&c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = c.getColumnIndex(DownloadManager.COLUMN_REASON);

            int titleColumn = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int fileSizeColumn = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLColumn = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int local_uriColumn = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            String title = c.getString(titleColumn);
            int size = c.getInt(fileSizeColumn);
            int downLoadSize = c.getInt(bytesDLColumn);
            String localUri = c.getString(local_uriColumn);

            int reason_int = c.getInt(reason);

            String result = title+"\npath:"+localUri+"\nDownloaded "+downLoadSize+" / "+size;

            Log.d("tag", result);

            switch (status) {
                // PAUSED and PENDING have no break, so they fall through into the RUNNING branch.
                // Each log line prints in turn, and the size and progress are still posted.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("tag", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("tag", "STATUS_PENDING");

                case DownloadManager.STATUS_RUNNING:
                    // fileSize is set before sendMsg(0), and downLoadFileSize before sendMsg(1),
                    // so whatever handles each flag sees the matching field already updated.
                    fileSize = size;
                    sendMsg(0);
                    //正在下载，更新进度
                    Log.v("tag", "STATUS_RUNNING");

                    downLoadFileSize = downLoadSize;
                    sendMsg(1);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("tag", "下载完成");
                    sendMsg(2);
                    // FLAG_ACTIVITY_NEW_TASK lets the installer start from a context that is not
                    // an Activity. The APK MIME type makes the local file URI resolve to the
                    // package installer.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.parse(localUri),"application/vnd.android.package-archive");

                    mContext.startActivity(install);

                    //完成
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("tag", "STATUS_FAILED");
                    // Removing the row by id also deletes the partially downloaded file through
                    // DownloadManager.
                    dowanloadmanager.remove(lastDownloadId);
                    mContext.unregisterReceiver(receiver);

                    break;
            }
        }
    }
	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void showNetError() {
		
	}

	@Override
	public void showException(String msg) {
		
	}

	@Override
	public void showError(String msg) {
		
	}

	@Override
	public void getUpdateResult(String result, String new_version, String url, String download_server, String changeLog) {
		// Only the literal answer "Yes" leads to a prompt. The dialog is skipped when the cached
		// ignored version equals new_version; a missing cache entry never equals it, so the prompt
		// shows. new_version must not be null.
		if (!com.galvovex.mobile.common.StringUtils.isBlank(result) && "Yes".equals(result)) {

			String ignored_update_version = mCache.getAsString("cache_ignore_update_version__siteID_" + ReaderApplication.siteid);

			if (!new_version.equals(ignored_update_version))
				showUpdateVersionDialog(new_version, url, download_server, changeLog);
		} else if ((com.galvovex.mobile.common.StringUtils.isBlank(result) || !"No".equals(result)) && !com.galvovex.mobile.common.StringUtils
				.isBlank(result) && "Error".equals(result)) {
		}
	}

    /**
     * Allocates a fresh Message per flag. handler must be set before any download status is
     * queried.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * Re-reads the download row on every change notification. The Handler given to the constructor
     * decides which thread onChange runs on.
     */
    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }

	public void checkVersion(String cols, String pieceName,  int done) {
    }
}

/*
 * Downloads news columns for offline reading as one chain. downloadNext takes the next filtered
 * column, downloadColumn fetches and caches its article list, and DownloadArticleContentTask
 * fetches each plain article in the background and posts progress to mHandler. The task's
 * onPostExecute calls downloadNext again. Every cache key written is collected in cacheKeyList and
 * stored as one list under "offlineDownloadKey"+siteid when the chain finishes or is cancelled;
 * the listener then gets onSuccess or onFail.
 */
package com.talvonix.product.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.HttpDownloader;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.view.updateversionprogress.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineDownloadUtil {
	private Context mContext;
	private NumberProgressBar mProgressBar;
	/**
	 * Values of Message.what for mHandler: set the bar maximum, set the current value, reset to
	 * zero.
	 */
	private final int SET_MAX_PROGRESS=10,SET_CURRENT_PROGRESS=11,RESET_PROGRESS=12,DOWNLOAD_NEXT=13;
	List<Column> mColumns;
	/**
	 * Index in mColumns of the next column to fetch; downloadNext advances it.
	 */
	int finishColumnIndex;
	AlertDialog.Builder mBuilder;
	public boolean isCancle = false;
	private final ReaderApplication readApp;
	private HttpDownloader downloader = new HttpDownloader();
	private final String TAG = getClass().getSimpleName();
	public ACache mCache;
	/**
	 * totalNum holds the current column's article count, set through SET_MAX_PROGRESS in the
	 * second constructor and used as the percentage divisor.
	 */
	int currentProgress,totalNum;
	/**
	 * Keys of every cache entry written during a run, persisted together so the offline content
	 * can be located later.
	 */
	ArrayList<String> cacheKeyList;
	private CallBackListener callBackListener;
	private Handler mHandler;
	private TextView textViewPro,textColumnNum,textDownToast;
	public OfflineDownloadUtil(Context context, NumberProgressBar progressBar, AlertDialog.Builder builder, List<Column> columns, CallBackListener callBackListener){
		finishColumnIndex = 0;
		mColumns = new ArrayList<>();
		totalNum = 0;
		cacheKeyList = new ArrayList<>();
		mContext = context;
		mProgressBar = progressBar;
		// The constructor works on a copy, so removing columns below leaves the caller's list
		// unchanged.
		mColumns.clear();
		//赋值list到新的列表中
		mColumns.addAll(columns);
		mBuilder = builder;
		ListIterator<Column> it1 = mColumns.listIterator();
		while(it1.hasNext()){
			Column column = it1.next();
			// Only columns with style index 101 are kept.
			if(column.getColumnStyleIndex() != 101){
				it1.remove();
			}
		}

		readApp = (ReaderApplication)mContext.getApplicationContext();
		currentProgress = 0;

		mCache = ACache.get(ReaderApplication.applicationContext);
		this.callBackListener = callBackListener;


		// Handler() binds to the constructing thread's Looper, so this object must be built on the
		// UI thread for the progress bar updates to run there.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case SET_MAX_PROGRESS:
						mProgressBar.setMax(msg.arg1);
						break;
					case SET_CURRENT_PROGRESS:
						mProgressBar.setProgress(msg.arg1);
						break;
					case RESET_PROGRESS:
						mProgressBar.setProgress(0);
						break;
					default:
						break;
				}
			}
		};
	}

	public OfflineDownloadUtil(Context context, NumberProgressBar progressBar,TextView textProgress, TextView textColumnNum, TextView textDownToast, List<Column> columns, CallBackListener callBackListener){
		finishColumnIndex = 0;
		mColumns = new ArrayList<>();
		totalNum = 0;
		cacheKeyList = new ArrayList<>();
		mContext = context;
		mProgressBar = progressBar;
		mColumns.clear();
		//赋值list到新的列表中
		mColumns.addAll(columns);
		this.textViewPro = textProgress;
		this.textColumnNum = textColumnNum;
		this.textDownToast = textDownToast;
		ListIterator<Column> it1 = mColumns.listIterator();
		while(it1.hasNext()){
			Column column = it1.next();
			// Keeps style 101 or 201, e.g. styles [101, 201, 5] leave two columns, which is the
			// count shown in textColumnNum.
			if(column.getColumnStyleIndex() !=201 && column.getColumnStyleIndex() != 101){
				it1.remove();
			}
		}
		this.textColumnNum.setText(String.valueOf(mColumns.size()));
		readApp = (ReaderApplication)mContext.getApplicationContext();
		currentProgress = 0;

		mCache = ACache.get(ReaderApplication.applicationContext);
		this.callBackListener = callBackListener;


		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case SET_MAX_PROGRESS:
						mProgressBar.setMax(msg.arg1);
						totalNum = msg.arg1;
						break;
					case SET_CURRENT_PROGRESS:
						mProgressBar.setProgress(msg.arg1);
						// The guard avoids dividing by zero; e.g. arg1 3 with totalNum 12 gives
						// 3*100/12 = 25, shown as "25%".
						if(totalNum > 0) {
							String progressNum = String.format("%d", msg.arg1 * 100 / totalNum);
							textViewPro.setText(progressNum + "%");
						}
						break;
					case RESET_PROGRESS:
						mProgressBar.setProgress(0);
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * Cancellation is checked only here, between columns, so a column already in progress finishes
	 * first.
	 */
	public void downloadNext(){
		if(isCancle){
			mCache.putList("offlineDownloadKey"+ ReaderApplication.siteid, cacheKeyList);
			cacheKeyList.clear();
			callBackListener.onFail("已取消");
		}else if(finishColumnIndex < mColumns.size()){
			mProgressBar.setProgress(0);
			downloadColumn(mColumns.get(finishColumnIndex));
			// enqueue returns at once, so the index advances before the response arrives and calls
			// downloadNext again.
			finishColumnIndex++;
		}else{
			mCache.putList("offlineDownloadKey"+ ReaderApplication.siteid, cacheKeyList);
			cacheKeyList.clear();
			callBackListener.onSuccess("完成");
		}
	}
	private void downloadColumn(Column column){
		Log.d(TAG,"download--columnlist--"+column.getColumnName());

		String url=ApiNewsList.getNewsListUrl(readApp.columnServer,column.getColumnId(),0,0,0);
		Call call = ApiNewsList.getInstance().getNewsList(url);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) {
				// An unsuccessful response or a network failure reports onFail(null) and fetches
				// no further columns, while an empty body skips to the next column.
				if (response!=null && response.isSuccess()) {
					if (response.body() != null && response.body().toString() != null) {
						Log.d(TAG,"download--columnlist--success");
						String paperColumnsVer = StringUtils.delHTMLTag(response.body().toString());
						// The key embeds the full list URL and site id, e.g. "news_list_" + url +
						// "_siteID_" + siteid.
						String  cacheKey = "news_list_" + url +"_siteID_"+ReaderApplication.siteid;
						mCache.put(cacheKey, paperColumnsVer);
						cacheKeyList.add(cacheKey);
						// The list text goes to a background task whose onPostExecute continues
						// the chain.
						downLoadArticleContent(paperColumnsVer);
					} else {
						downloadNext();
					}
				} else {
					if(callBackListener != null){
						callBackListener.onFail(null);
					}
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				if(callBackListener != null){
					callBackListener.onFail(null);
				}
			}
		});

	}

	private void downLoadArticleContent(String paperColumnsVer){
		new DownloadArticleContentTask().execute(paperColumnsVer);
	}
	private void downloadColumnImage(String str){
		new DownloadImageAsyncTask().execute(str);
	}

	private int imageCount;
	class DownloadImageAsyncTask extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			String news = params[0];
			imageCount = 0;
			HashMap<String, Object> map = new HashMap<String, Object>();
			try {
				if (!StringUtils.isBlank(news) && news.contains("list")) {
					String list = new JSONObject(news).getString("list");
					if (!StringUtils.isBlank(list)) {
						map.put("version", "0");
						map.put("hasMore", true);
						map.put("articles", list);
					}
				}
			} catch (Exception e) {

			}
			ArrayList<HashMap<String, String>> articles = ReaderHelper.getColumnArticalsList(map);
			if(articles!=null && articles.size()>0){
				for(HashMap<String, String> mArticle : articles){
					List<String> images = getImageByType(mArticle);
					if(images!=null && images.size()>0){
						downArticleImage(images);
					}
					imageCount ++;
					mHandler.obtainMessage().sendToTarget();
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			downloadNext();
		}
	}
	class DownloadArticleContentTask extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			String news = params[0];
			HashMap<String, Object> map = new HashMap<String, Object>();
			try {
				// The JSON "list" field is wrapped with version "0" and hasMore true in the map
				// shape that getColumnArticalsList reads.
				if (!StringUtils.isBlank(news) && news.contains("list")) {
					String list = new JSONObject(news).getString("list");
					if (!StringUtils.isBlank(list)) {
						map.put("version", "0");
						map.put("hasMore", true);
						map.put("articles", list);
					}
				}
			} catch (Exception e) {
				// On a parse error the task ends early, but onPostExecute still calls
				// downloadNext, so that column's articles are skipped.
				return null;
			}
			ArrayList<HashMap<String, String>> articles = ReaderHelper.getColumnArticalsList(map);
			ListIterator<HashMap<String, String>> it = articles.listIterator();
			while(it.hasNext()){
				HashMap<String, String> map1 = it.next();
				// Only articles of type 0 are downloaded; other types are removed before counting.
				int type = MapUtils.getInteger(map1,"articleType");
				if(type!=0){
					it.remove();
				}
			}

			// Progress messages are posted from the background thread and handled on the Handler's
			// thread.
			Message msg = mHandler.obtainMessage();
			msg.what = SET_MAX_PROGRESS;
			msg.arg1 = articles.size();
			msg.sendToTarget();
			for(int i=0;i<articles.size();i++){
				HashMap<String, String> map2 = articles.get(i);
				// Runs synchronously on this background thread, one article after another.
				downloadArticleFromUrl(map2);
				msg = mHandler.obtainMessage();
				msg.what = SET_CURRENT_PROGRESS;
				msg.arg1 = i;
				msg.sendToTarget();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			Log.d(TAG,"download--allarticles--success");
			downloadNext();
		}
	}

	/**
	 * Only sets the flag; downloadNext acts on it after the current column completes.
	 */
	public void cancle(){
		isCancle = true;
	}
	private void downloadArticleFromUrl(HashMap<String, String> map2) {
		Log.d(TAG,"download--articlecontent--"+map2.get("title"));
		// The download blocks until the content arrives, and the result is cached under
		// "news_detail_<colID>_<fileId>_siteID_<siteid>".
		String data = downloader.download(map2.get("contentUrl"));
		String  cacheKey = "news_detail_" + map2.get("colID") +"_"+ map2.get("fileId")+"_siteID_"+ReaderApplication.siteid;
		mCache.put(cacheKey, data);
		cacheKeyList.add(cacheKey);
		Log.d(TAG,"download--articlecontent--success");
	}
	//download article images
	private void downArticleImage(List<String> imageUrls) {
		for (String imageUrl : imageUrls) {
			if (!StringUtils.isBlank(imageUrl)) {
				// future.get blocks until Glide has fetched the file into its cache, so this must
				// not run on the UI thread.
				FutureTarget<File> future =
						Glide.with(mContext)
								.load(imageUrl)
								.downloadOnly(40, 30);
				try {
					File cacheFile = future.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * get images from article by specific article style,different style maybe has multiple images
	 */
	private List<String> getImageByType(HashMap map) {
		List<String> list = new ArrayList<String>();

		// Type "1" adds pic0 to pic2 with ".0" appended, and picBig, picMiddle and picSmall are
		// added for any type, e.g. pic0 "a" plus picBig "b" gives ["a.0", "b"].
		if ("1".equals(MapUtils.getString(map, "articleType"))) {
			String picView0 = MapUtils.getString(map, "pic0");
			if (!StringUtils.isBlank(picView0)) {
				list.add(picView0 + ".0");
			}
			String picView1 = MapUtils.getString(map, "pic1");
			if (!StringUtils.isBlank(picView1)) {
				list.add(picView1 + ".0");
			}
			String picView2 = MapUtils.getString(map, "pic2");
			if (!StringUtils.isBlank(picView2)) {
				list.add(picView2 + ".0");
			}
		}
		String picView3 = MapUtils.getString(map, "picBig");
		if (!StringUtils.isBlank(picView3)) {
			list.add(picView3);
		}
		String picView4 = MapUtils.getString(map, "picMiddle");
		if (!StringUtils.isBlank(picView4)) {
			list.add(picView4);
		}
		String picView5 = MapUtils.getString(map, "picSmall");
		if (!StringUtils.isBlank(picView5)) {
			list.add(picView5);
		}

		return list;
	}
}

/*
 * Presenter that turns the string results of two services' asynchronous requests into values for
 * two views. Subscription calls (check, subscribe, unsubscribe) report to the focus-author view,
 * while the followed-author count and paged author articles report to the focus-detail view. Each
 * public method starts a request on a service singleton and passes an anonymous CallBackListener
 * that converts the raw result into a boolean, a string map or a list of string maps. The matching
 * view must be set through its setter before a method runs, because the callbacks call it
 * directly. On failure the view gets a default (false, "", or an empty or partly built collection)
 * instead of an error.
 */
package com.talvonix.product.newsdetail.presenter;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.model.FocusReporterDetailService;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.v.IFocusAuthorView;
import com.talvonix.product.newsdetail.v.IFocusDetailView;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsReporterPresenterIml implements Presenter {

	/** 关注作者 接口回调 */
	private IFocusAuthorView focusAuthorView;
	/**
	 * Must be set before getIsSubAuthor, addFocusAuthor or cancelFocusAuthor, whose callbacks call
	 * this view directly.
	 */
	public void setFocusAuthorView(IFocusAuthorView focusAuthorView) {
		this.focusAuthorView = focusAuthorView;
	}
	/** 我的关注页面 接口回调 */
	private IFocusDetailView focusDetailView;
	/**
	 * Must be set before getAuthorCount, getAuthorArticles or getAuthorArticlesForLastFileId,
	 * whose callbacks call this view directly.
	 */
	public void setFocusDetailView(IFocusDetailView focusDetailView) {
		this.focusDetailView = focusDetailView;
	}

	@Override
	public void initialized() {}

	/**
	 * 查询是否已订阅作者 ----新闻详情 判断自己是否订阅了作者
	 * @param url 
	 * @param params
	 */
	public void getIsSubAuthor(String url, HashMap<String, String> params) {
		// Only the exact text "true" yields true. "false", "TRUE", a JSON body, a blank result or
		// a failed request all yield false.
		NewsDetailService.getInstance().getIsSubAuthor(url, params, new CallBackListener<String>() {

			@Override
			public void onStart() {focusAuthorView.getIsSubAuthorPre();}
			@Override
			public void onSuccess(String result) {
				//如果关注返回true,如果未关注返回false 默认值为false
				if(!StringUtils.isBlank(result) && "true".equals(result)){
					focusAuthorView.getIsSubAuthorResult(true);
				}else {
					focusAuthorView.getIsSubAuthorResult(false);
				}
			}

			@Override
			public void onFail(String error) {focusAuthorView.getIsSubAuthorResult(false);}
					
		});
	}

	/**
	 * 订阅作者 ---- 新闻详情 添加关注
	 */
	public void addFocusAuthor(String url, HashMap<String, String> params) {
		NewsDetailService.getInstance().addFocusAuthor(url, params, new CallBackListener<String>() {
			// One map per request. onFail passes it before anything is added, so the view gets an
			// empty map.
			HashMap<String,String> strResult = new HashMap<String,String>();
			@Override
			public void onStart() {focusAuthorView.startAddFocusAuthor();}
			@Override
			public void onSuccess(String result) {
				// A blank result leaves the map empty. "true" or "false" become {"success":
				// value}. Any other text is read as a JSON object, and each value is stringified
				// with +"". For example, {"code":1,"msg":"ok"} becomes {"code":"1","msg":"ok"}.
				// Text that is not a JSON object is printed as an exception and leaves the map
				// empty.
				if(!StringUtils.isBlank(result)){
					if(result.equals("true")){//关注成功
						strResult.put("success", "true");
					}else if(result.equals("false")){//关注失败
						strResult.put("success", "false");
					}else{//获取数据
						try {
							JSONObject subScribeJson = new JSONObject(result);
							Iterator it = subScribeJson.keys();
				            // 遍历jsonObject数据 
				            while (it.hasNext()) {
				                String keyStr = (String) it.next();
				                strResult.put(keyStr, subScribeJson.get(keyStr)+"");
				            }
						} catch (Exception e) {e.printStackTrace();}
					}
				}
				//关注处理
				focusAuthorView.endAddFocusAuthor(strResult);
			}
			@Override
			public void onFail(String error) {
				//失败处理
				focusAuthorView.endAddFocusAuthor(strResult);	
			}
		});
	}

	/**
	 * 取消订阅作者 ---- 新闻详情 取消关注
	 */
	public void cancelFocusAuthor(String url, HashMap<String, String> params) {
		// Same result handling as addFocusAuthor, but reported through the cancel callbacks.
		NewsDetailService.getInstance().cancelFocusAuthor(url, params, new CallBackListener<String>() {
			HashMap<String,String> strResult = new HashMap<String,String>();
			@Override
			public void onStart() {focusAuthorView.startCancelFocusAuthor();}
			@Override
			public void onSuccess(String result) {
				if(!StringUtils.isBlank(result)){
					if(result.equals("true")){//取消关注成功
						strResult.put("success", "true");
					}else if(result.equals("false")){//取消关注失败
						strResult.put("success", "false");
					}else{//获取数据
						try {
							JSONObject subScribeJson = new JSONObject(result);
							Iterator it = subScribeJson.keys();
				            // 遍历jsonObject数据 
				            while (it.hasNext()) {
				                String keyStr = (String) it.next();
				                strResult.put(keyStr, subScribeJson.get(keyStr)+"");
				            }
						} catch (Exception e) {e.printStackTrace();}
					}
				}
				//取消处理
				focusAuthorView.endCancelFocusAuthor(strResult);
			}
			@Override
			public void onFail(String error) {
				//失败处理
				focusAuthorView.endCancelFocusAuthor(strResult);	
			}
		});
	}

	/**
	 * 获取已关注作者的数量
	 * @param sessionId
	 */
	public void getAuthorCount(String sessionId, String siteId) {
		// onStart does nothing here. The view receives the raw result text, or "" when the result
		// is blank or the request fails.
		FocusReporterDetailService.getInstance().getAuthorCount(sessionId, siteId, new CallBackListener<String>() {
			@Override
			public void onStart() {}
			@Override
			public void onSuccess(String result) {
				if(!StringUtils.isBlank(result)){
					focusDetailView.getAuthorCount(result);
				}else{
					focusDetailView.getAuthorCount("");
				}
			}
			@Override
			public void onFail(String error) {
				focusDetailView.getAuthorCount("");
			}
		});
	}

	/**
	 * 分页获取已关注作者的文章
	 */
	public void getAuthorArticles(String membersId, String siteId, int pageNum) {
		FocusReporterDetailService.getInstance().getAuthorArticles(membersId,siteId,pageNum, new CallBackListener<String>() {
			// One list per request. onFail and a blank result pass it empty.
			ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String,String>>();
			@Override
			public void onStart() {focusDetailView.getMyFocusDetailPre();}
			@Override
			public void onSuccess(String result) {
				// HTML tags are stripped from the whole response before it is parsed as a JSON
				// array of objects. Each object's values are stringified. For example,
				// [{"id":5,"title":"a"}] gives one map {"id":"5","title":"a"}.
				String delHTMLTag = com.talvonix.product.util.StringUtils.delHTMLTag(result);
				if(!StringUtils.isBlank(delHTMLTag)){
					try {
						
						JSONArray mArray = new JSONArray(delHTMLTag);
						for (int i = 0; i < mArray.length(); i++) {
							
							HashMap<String, String> cate = new HashMap<String, String>();
							JSONObject childs = (JSONObject) mArray.get(i);
							Iterator it = childs.keys();
				            // 遍历jsonObject数据 
				            while (it.hasNext()) {
				                String keyStr = (String) it.next();
				                cate.put(keyStr, childs.get(keyStr)+"");
				            }
				            resList.add(cate);
				        }
						focusDetailView.getAuthorArticles(resList);
					} catch (Exception e) {
						e.printStackTrace();
						focusDetailView.getAuthorArticles(resList);
					}
				}else{
					focusDetailView.getAuthorArticles(resList);
				}
			}
			@Override
			public void onFail(String error) {
				focusDetailView.getAuthorArticles(resList);
			}
		});
	}

	/**
	 * 分页获取已关注作者的文章
	 */
	public void getAuthorArticlesForLastFileId(String membersId, String siteId,
			int pageNum, final int lastFileId) {
		// Same parsing as getAuthorArticles, also sending lastFileId to the service. Results go to
		// the same view method, getAuthorArticles.
		FocusReporterDetailService.getInstance().getAuthorArticlesForLastFileId(membersId,siteId,pageNum,lastFileId, new CallBackListener<String>() {
			ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String,String>>();
			@Override
			public void onStart() {focusDetailView.getMyFocusDetailPre();}
			@Override
			public void onSuccess(String result) {
				String delHTMLTag = com.talvonix.product.util.StringUtils.delHTMLTag(result);
				if(!StringUtils.isBlank(delHTMLTag)){
					try {
						
						JSONArray mArray = new JSONArray(delHTMLTag);
						for (int i = 0; i < mArray.length(); i++) {
							
							HashMap<String, String> cate = new HashMap<String, String>();
							JSONObject childs = (JSONObject) mArray.get(i);
							Iterator it = childs.keys();
				            // 遍历jsonObject数据 
				            while (it.hasNext()) {
				                String keyStr = (String) it.next();
				                cate.put(keyStr, childs.get(keyStr)+"");
				            }
				            resList.add(cate);
				        }
						focusDetailView.getAuthorArticles(resList);
					} catch (Exception e) {
						e.printStackTrace();
						focusDetailView.getAuthorArticles(resList);
					}
				}else{
					focusDetailView.getAuthorArticles(resList);
				}
			}
			@Override
			public void onFail(String error) {
				focusDetailView.getAuthorArticles(resList);
			}
		});
	}
	
}

/*
 * Turns a content item or a push message into a started screen. showResourceActivity reads the
 * item's type from an IntentBean, fills a Bundle with the keys the matching screen reads, and
 * starts that screen; for magazine issues it also fetches the book detail in the background and
 * saves it to the shelf. handlePushData parses a push JSON payload into type, title and target and
 * hands them to pushHandle. pushHandle parses the target again for each type and either starts a
 * screen itself or builds an IntentBean and goes back through showResourceActivity.
 * showCallActivity starts a direct phone call.
 */
package com.talvonix.product.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonix.product.activity.AudioDetailActivity;
import com.talvonix.product.activity.BookDetailActivity;
import com.talvonix.product.activity.ChannelActivity;
import com.talvonix.product.activity.ColumnActivity;
import com.talvonix.product.activity.RankActivity;
import com.talvonix.product.activity.SpecialActivity;
import com.talvonix.product.activity.VideoActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.ReadWebViewActivity;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IntentUtil {
    /**
     * Values of IntentBean.getArticleType() that pick a branch in showResourceActivity; pushHandle
     * reuses 5, 10, 25 and 26 by building beans with these constants.
     */
    public static final int CMS_RESOUCE_TYPE_ARTICLE = 0;//新闻精读
    public static final int CMS_RESOUCE_TYPE_BOOK = 1;//图书
    public static final int CMS_RESOUCE_TYPE_MAGAGINE = 5;//期刊
    /**
     * Has the same value 5 as CMS_RESOUCE_TYPE_MAGAGINE, so either name selects the same switch
     * case.
     */
    public static final int CMS_RESOUCE_TYPE_QIKAN = 5;//期刊
    public static final int CMS_RESOUCE_TYPE_COLUMN = 10;//专栏
    public static final int CMS_RESOUCE_TYPE_SUBSCRIBE = 11;//订阅
    public static final int CMS_RESOUCE_TYPE_SPECIAL_SETAIL =40;//专题下列表
    public static final int CMS_RESOUCE_TYPE_URL = 23;//链接
    public static final int CMS_RESOUCE_TYPE_AUDIO = 24;//音频
    public static final int CMS_RESOUCE_TYPE_VIDEO = 25;//视频
    public static final int CMS_RESOUCE_TYPE_ACTIVITY = 26;//活动
    public static final int CMS_RESOUCE_TYPE_SPECIAL = 27;//专题
    public static final int CMS_RESOUCE_TYPE_AD = 28;//广告
    public static final int CMS_RESOUCE_TYPE_COLLECTCOLUMN= 29;//采集专栏
    public static final int CMS_RESOUCE_TYPE_ARTILE_CATAGORY= 30;//文章类别
    public static final int CMS_RESOUCE_TYPE_MODULE= 31;//模块分组
    public static final int CMS_RESOUCE_TYPE_CHANNEL= 32;//频道
    public static final int CMS_RESOUCE_TYPE_RANKING= 33;//排行
    public static final int CMS_RESOUCE_TYPE_RAN= 34;
    /**
     * ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission at run
     * time. With the lint check silenced, the caller must make sure the permission is granted, or
     * startActivity throws a SecurityException. The number is prefixed as is, so "123" becomes
     * tel:123.
     */
    @SuppressLint("MissingPermission")
    public static void showCallActivity(Activity ctx, String Phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Phone));
        ctx.startActivity(intent);
    }

    /**
     * 页面跳转
     *
     * @param ctx               上下文
     * @param IntentBean 传值对象
     */
    public static void showResourceActivity(Context ctx, IntentBean IntentBean) {
        Intent intent = new Intent();

        // bookId and code are added for every type before the switch, so branches that add nothing
        // (audio, video, book) still pass the resource id and code; later puts under the same key
        // overwrite them.
        Bundle bundle = new Bundle();
        bundle.putString("bookId", IntentBean.getResourceId());// 图书专栏id
        bundle.putString("code", IntentBean.getResourceCode());// 资源编码

        // Each case sets the target class; default returns, so an unhandled type such as 11 or 28
        // to 31 starts nothing.
        switch (IntentBean.getArticleType()) {
            case CMS_RESOUCE_TYPE_MAGAGINE:
                // Click tracking runs before the readability check, so the click is recorded even
                // when the issue then fails to open.
                CompassUtil.addToClick(IntentBean.getResourceId());
                TraUtil.recordClick(IntentBean.getResourceId(),IntentBean.getTitle(),"501","期刊");
                // When ColumnUtils.isReadable returns false, the method returns before the shelf
                // request and before any screen starts.
                if(!ColumnUtils.isReadable(ctx,IntentBean.getFree(),IntentBean.resourceId)){
                    return;
                }
                // The reader URL is formatted from the QIKAN_DETAIL template with the resource
                // code and the saved userName preference, with an empty string given as its
                // default.
                bundle.putString("URL", String.format(UrlConstant.QIKAN_DETAIL,
                        IntentBean.getResourceCode(),
                        (String)MySharePreferencesUtils.getParam(ctx,"userName","")));
                bundle.putString("title", IntentBean.getTitle());
                bundle.putString("resourceId", IntentBean.getResourceId());
                intent.setClass(ctx, ReadWebViewActivity.class);
                // The shelf request below is asynchronous: the screen starts at the end of this
                // method without waiting, and the callback runs later with the same ctx.
                Log.e("图书详情url", UrlConstant.BOOK_DETAIL);
                // 同时把该期刊加入书架
                OkHttpUtils.get()
                        .url(UrlConstant.BOOK_DETAIL)
                        .addParams("bookId",IntentBean.getResourceId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request is only logged, so the issue opens but is not
                                // shelved.
                                Log.e("error",e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("图书详情",response);
                                Book bean = new Book();
                                // An empty body skips parsing and leaves the shelf unchanged.
                                if (!EmptyUtils.isEmpty(response)){
                                    Gson gson =new Gson();
                                    BookDetailBean bookDetailBean=gson.fromJson(response, BookDetailBean.class);
                                    // A response that parses to nothing, or that holds no book
                                    // (one the server doesn't have), leaves the shelf unchanged.
                                    if (EmptyUtils.isEmpty(bookDetailBean) || bookDetailBean.getData() == null)
                                        return;
                                    bean = new Book();
                                    bean.mName = bookDetailBean.getData().getBookName();
                                    bean.mediaName =bookDetailBean.getData().getBookName();
                                    bean.bookID = bookDetailBean.getData().getBookId();
                                    bean.mVerID = bookDetailBean.getData().getVerId();
                                    // The cover URL is copied only when it contains the image host
                                    // named in the check, and then a prefix is stripped; otherwise
                                    // mCoverUrl keeps the value Book gives it.
                                    if (bookDetailBean.getData().getCoverUrl()!=null&&bookDetailBean.getData().getCoverUrl().contains("img1.qikan.com/")){
                                        bean.mCoverUrl=bookDetailBean.getData().getCoverUrl().replaceAll("http://file.example/","");
                                    }
                                    Utils.getFileExtension(bean.mCoverUrl);
                                    bean.downUrl = bookDetailBean.getData().getBookCode();
                                    // Appending the empty string converts the category id to its
                                    // string form, because Book keeps it as text.
                                    bean.categoryID = bookDetailBean.getData().getBookCatagoryId()+"";
                                    bean.bookType = bookDetailBean.getData().getBookType();
                                    // The free flag is stored as text through String.valueOf.
                                    bean.mFree = String.valueOf(bookDetailBean.getData().getFree());
                                    bean.mWeixinDetailUrl=bookDetailBean.getData().getWeixinDetailUrl();

                                    // The assembled Book is stored with the captured ctx, which in
                                    // the push path is the NEW_TASK wrapper built in pushHandle.
                                    ShelvesDataManager.createNewBook(ctx,bean);
                                }
                            }
                        });
                break;
            case CMS_RESOUCE_TYPE_COLUMN:
                bundle.putString("title", IntentBean.getTitle());
                // Column screens get the column id under colId, alongside the shared bookId and
                // code.
                bundle.putString("colId", IntentBean.getColId());
                intent.setClass(ctx, ColumnActivity.class);

                break;
            case CMS_RESOUCE_TYPE_URL:
                bundle.putString("URL", IntentBean.getContentUrl());
                bundle.putString("title", IntentBean.getTitle());
                intent.setClass(ctx, LinkWebViewActivity.class);

                break;
            case CMS_RESOUCE_TYPE_AUDIO:
                CompassUtil.addToClick(IntentBean.getResourceId());
                TraUtil.recordClick(IntentBean.getResourceId(),IntentBean.getTitle(),"502","音频");
                intent.setClass(ctx, AudioDetailActivity.class);

                break;
            case CMS_RESOUCE_TYPE_VIDEO:
                TraUtil.recordClick(IntentBean.getResourceId(),IntentBean.getTitle(),"506","视频");
                CompassUtil.addToClick(IntentBean.getResourceId());
                intent.setClass(ctx, VideoActivity.class);

                break;
            case CMS_RESOUCE_TYPE_ACTIVITY:
                TraUtil.addToActivty(IntentBean.getResourceId(),IntentBean.getTitle());
                bundle.putString("title", IntentBean.getTitle());
                bundle.putString("url", IntentBean.getContentUrl());
                intent.setClass(ctx, H5Activity.class);

                break;
            case CMS_RESOUCE_TYPE_SPECIAL:
                bundle.putString("colId", IntentBean.getColId());
                bundle.putString("code", IntentBean.getResourceCode());
                bundle.putString("title", IntentBean.getTitle());
                intent.setClass(ctx, SpecialActivity.class);

                break;
            case CMS_RESOUCE_TYPE_ARTICLE:
                // Integer.valueOf throws NumberFormatException for a non-numeric resource id
                // before any screen starts; the same id is stored under two keys.
                bundle.putInt("theNewsID", Integer.valueOf(IntentBean.getResourceId()));
                bundle.putInt("news_id", Integer.valueOf(IntentBean.getResourceId()));

                bundle.putString("theTitle", IntentBean.getTitle());
                intent.setClass(ctx, NewsDetailService.NewsDetailActivity.class);
                break;
            case CMS_RESOUCE_TYPE_BOOK:
                CompassUtil.addToClick(IntentBean.getResourceId());
                TraUtil.recordClick(IntentBean.getResourceId(),IntentBean.getTitle(),"500","图书");
                intent.setClass(ctx, BookDetailActivity.class);
                break;
            case CMS_RESOUCE_TYPE_SPECIAL_SETAIL://专题下面列表
                bundle.putString("title", IntentBean.getTitle());
                bundle.putString("colId", IntentBean.getColId());
                // listType 2 selects a list mode of ColumnActivity; the ranking branch below
                // passes ColumnActivity.LING_RANK instead, and the plain column branch passes no
                // listType.
                bundle.putInt("listType",2 );// 专栏列表
                intent.setClass(ctx, ColumnActivity.class);

                break;
            case CMS_RESOUCE_TYPE_RANKING:
                bundle.putString("title", IntentBean.getTitle());
                bundle.putString("colId", IntentBean.getColId());
                bundle.putInt("listType",ColumnActivity.LING_RANK );// 专栏列表
                intent.setClass(ctx, ColumnActivity.class);
                break;
            case CMS_RESOUCE_TYPE_RAN:
                bundle.putString("title", IntentBean.getTitle());
                bundle.putString("colId", IntentBean.getColId());
                // RankActivity receives only title and colId plus the shared keys.
                intent.setClass(ctx, RankActivity.class);
                break;
            case CMS_RESOUCE_TYPE_CHANNEL:

                bundle.putString("colId", IntentBean.getColId());
                bundle.putString("code", IntentBean.getResourceCode());
                bundle.putString("title", IntentBean.getTitle());
                intent.setClass(ctx, ChannelActivity.class);
                break;
            default:

                return;
        }
        // The extras are attached only after the branch has finished adding keys, so every key put
        // in the switch reaches the screen.
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 推送结果处理
     */
   public static void pushHandle(Bundle pushInfo, int pushType, Context ctx, String target, String title) {
        // the push receivers call this with their own context, which starts screens in a new task
        if (!(ctx instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context. Replacing ctx with this wrapper adds the flag to every start
            // below, including the ones made inside showResourceActivity.
            ctx = new android.content.ContextWrapper(ctx) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
        }
        Bundle bundle;
        // handlePushData always passes null, so bundle starts empty; only case 24 uses it.
        if (pushInfo != null) {
            bundle = pushInfo;
        } else {
            bundle = new Bundle();
        }
        // Type 9 and any type without a case do nothing.
        switch (pushType){
            case 1:
                // The type 1 target must be a JSON object with an id; getAsString accepts a string
                // or a number. A missing id or a target that is not an object throws, and
                // handlePushData catches it.
                String id = new JsonParser().parse(target).getAsJsonObject().get("id").getAsString();
                Intent intentBook = new Intent(ctx, BookDetailActivity.class);
                intentBook.putExtra("bookId",id);
                ctx.startActivity(intentBook);
                break;
            case 2:
                Intent intent = new Intent(ctx,H5Activity.class);
                // For type 2 the target is the page URL itself, not JSON.
                intent.putExtra("url",target);
                intent.putExtra("title",title);
                ctx.startActivity(intent);
                break;
            case 3:
                // Type 3 opens H5Activity with no extras.
                Intent intent3 = new Intent(ctx,H5Activity.class);
                ctx.startActivity(intent3);
                break;
            case 5:
                JsonObject issue = new JsonParser().parse(target).getAsJsonObject();
                // toString on a JSON string keeps its quotes, so they are stripped: an id "7"
                // gives \"7\", which becomes 7; a numeric id 7 stays 7.
                String issueid= issue.get("id").toString().replace("\"","");
                String issueTitle= issue.get("name").toString();
                IntentBean magIntent = new IntentBean();
                magIntent.setResourceId(issueid);
                magIntent.setArticleType(CMS_RESOUCE_TYPE_MAGAGINE);
                magIntent.setTitle(issueTitle.replace("\"",""));
                magIntent.setResourceCode(issue.get("code").toString().replace("\"",""));
                // Going through the magazine branch means the readability check and the shelf
                // request also apply to pushed issues.
                IntentUtil.showResourceActivity(ctx, magIntent);
                break;
            case 10:

                // A column push goes through showResourceActivity as CMS_RESOUCE_TYPE_COLUMN,
                // using the stripped id as both resourceId and colId.
                JsonObject col = new JsonParser().parse(target).getAsJsonObject();
                String colid= col.get("id").toString();
                String coleName= col.get("name").toString();

                Intent intentColum = new Intent(ctx, ColumnActivity.class);
                IntentBean bean = new IntentBean();
                bean.setResourceId(colid.replace("\"",""));
                bean.setColId(colid.replace("\"",""));
                bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_COLUMN);
                bean.setTitle(coleName.replace("\"",""));
                IntentUtil.showResourceActivity(ctx, bean);
                break;
            case 24:
                JsonObject col2 = new JsonParser().parse(target).getAsJsonObject();
                String col2id= col2.get("id").toString().replace("\"","");
                String col2Name= col2.get("name").toString();

                Intent intent4 = new Intent(ctx, AudioDetailActivity.class);
                // Audio starts AudioDetailActivity directly, not through showResourceActivity, so
                // the click tracking there does not run; the id goes under bookId and the name
                // under code.
                bundle.putString("bookId", col2id);// 图书专栏id
                bundle.putString("code", col2Name);
                intent4.putExtras(bundle);
                ctx.startActivity(intent4);
                break;
            case 25:
                JsonObject col3 = new JsonParser().parse(target).getAsJsonObject();
                String col3id= col3.get("id").toString().replace("\"","");
                String col3Name= col3.get("name").toString();
                Intent intentVedio = new Intent(ctx, VideoActivity.class);
                IntentBean vedioBean = new IntentBean();
                vedioBean.setResourceId(col3id);
                // Video goes through showResourceActivity, so its click tracking runs there.
                vedioBean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_VIDEO);
                vedioBean.setTitle(col3Name);
                IntentUtil.showResourceActivity(ctx, vedioBean);
                break;
            case 26:
                JsonObject act = new JsonParser().parse(target).getAsJsonObject();
                IntentBean actBean = new IntentBean();
                actBean.setResourceId(act.get("id").toString().replace("\"",""));
                actBean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_ACTIVITY);
                // A missing name falls back to the push title, and a missing url gives H5Activity
                // an empty url.
                actBean.setTitle(act.has("name") ? act.get("name").getAsString() : title);
                actBean.setContentUrl(act.has("url") ? act.get("url").getAsString() : "");
                IntentUtil.showResourceActivity(ctx, actBean);
                break;
            case 9:
                break;
        }
    }

    //处理接收到的消息
    public static  void  handlePushData(Context ctx,String json){
        //解析自定义属性，跳转页面
        try {
            //JSON格式的字符串
            JsonObject k= new JsonParser().parse(json).getAsJsonObject();
            // A primitive target is read as its plain value; any other target is passed as JSON
            // text, which lets pushHandle parse it again as an object.
            String target= k.get("target").isJsonPrimitive() ? k.get("target").getAsString() : k.get("target").toString();
            // title and type must be present: get returns null for a missing key, and the call on
            // it throws, which the catch below handles.
            String title= k.get("title").getAsString();
            Integer pushType= k.get("type").getAsInt();
            Bundle bundle = null;
            // For {"type":5,"title":"t","target":{"id":"7","name":"n","code":"c"}}, the target
            // arrives as that object's JSON text, case 5 parses it, and the magazine branch opens
            // issue 7.
            IntentUtil.pushHandle(bundle,pushType,ctx,target,title);

        } catch (Exception e) {
            // Any exception from parsing or from pushHandle ends here: the stack trace is printed
            // and no further screen starts.
            e.printStackTrace();
        }
    }
}

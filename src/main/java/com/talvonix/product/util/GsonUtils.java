/*
 * Converts between JSON strings and Java objects through one shared Gson instance, with helpers
 * for the app's own bean lists and for string maps. The typed helpers build an anonymous TypeToken
 * subclass so Gson sees the full generic type, such as ArrayList<Column>, and creates elements of
 * that class rather than generic maps. The class keeps no state apart from the shared Gson, so its
 * methods can be called in any order.
 */
package com.talvonix.product.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.politicalSituation.bean.LocalPsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * Created when the class loads, used by every method here and handed out as is by
     * getGsonInstance.
     */
    static Gson gson = new Gson();
    public static Gson getGsonInstance(){
        return gson;
    }
    public static String object2String(Object object) {
        return gson.toJson(object);
    }
    public static <T> T string2Object(String string,Class<T> classOfT){
        return  gson.fromJson(string, classOfT);
    }

    public static String list2String(List<Object> list) {

        Type type = new TypeToken<List<Object>>() {
        }.getType();

        return gson.toJson(list, type);
    }

    public static String arrayList2String(ArrayList<Column> list) {
        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        return gson.toJson(list, type);
    }



    /**
     * The result type depends on the Type passed in, and callers cast the returned Object
     * themselves; a null string gives null.
     */
    public static Object string2List(String listStr, Type type) {

        return gson.fromJson(listStr, type);
    }

    /**
     * Each string in the list is parsed on its own as one JSON value of the given type, so the
     * result keeps the size and order of the input.
     */
    public static ArrayList stringList2List(List<String> listStr, Type type) {

        ArrayList arrayList=new ArrayList();
        for(String l:listStr){
            arrayList.add(gson.fromJson(l, type));
        }
        return arrayList;
    }
    public static ArrayList<Column> string2arrayList(String string) {

        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        return gson.fromJson(string, type);
    }

    /**
     * Deserializes into the nested list-item bean of the news list structure; the anonymous
     * TypeToken keeps the generic element type that a plain Class argument could not express.
     */
    public static   ArrayList<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> string2ListBeanList (String string){

        Type type = new TypeToken<ArrayList<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean>>() {
        }.getType();
        return gson.fromJson(string, type);
    }

    public static String map2String(Map<String, String> map) {
        return gson.toJson(map);
    }

    public static Map<String, String>  string2Map(String  string) {

        Type type = new TypeToken<Map<String, String>>(){}.getType();

        return gson.fromJson(string, type);
    }

    public static String arrayListToString(ArrayList<HashMap<String, String>> map) {

        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();

        return gson.toJson(map,type);
    }

    /**
     * Uses the same TypeToken as stringToArrayListHashMap, so both return identical results with
     * HashMap elements.
     */
    public static ArrayList<HashMap<String, String>> stringToArrayList(String string) {

        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return gson.fromJson(string, type);
    }

    public static ArrayList<HashMap<String, String>> stringToArrayListHashMap(String string) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return gson.fromJson(string, type);
    }

    /**
     * The element type is declared as the Map interface, so Gson chooses its own Map
     * implementation for each element rather than HashMap.
     */
    public static ArrayList<Map<String, String>>  string2ArrayListMap(String str){

        Type type = new TypeToken<ArrayList<Map<String, String>>>(){}.getType();

        return  gson.fromJson(str, type);
    }

    public static ArrayList<AskGovBean> string2AskGovList(String string) {
        Type type = new TypeToken<ArrayList<AskGovBean>>() {}.getType();
        return gson.fromJson(string, type);
    }

    public static ArrayList<FocusData> string2FocusList(String string) {
        Type type = new TypeToken<ArrayList<FocusData>>() {}.getType();
        return gson.fromJson(string, type);
    }

    public static ArrayList<Comment.Attachment> string2CommentAttachmentList(String string) {
        Type type = new TypeToken<ArrayList<Comment.Attachment>>() {}.getType();
        return gson.fromJson(string, type);
    }

    public static <T> ArrayList<T> string2List(String string) {
        // T is erased at runtime, so this TypeToken carries only a type variable and Gson builds
        // elements from its default mapping of JSON values (maps, lists, strings, numbers) rather
        // than instances of a specific class.
        Type type = new TypeToken<ArrayList<T>>() {}.getType();
        return gson.fromJson(string, type);
    }

    public static HashMap<String, String> string2HashMap(String string) {
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        return gson.fromJson(string, type);
    }
    /**
     * Parses listStr into LocalPsBean elements through its own TypeToken.
     */
    public static ArrayList<LocalPsBean> string2arrayList1(String listStr, Type type) {

        Type types = new TypeToken<ArrayList<LocalPsBean>>() {
        }.getType();
        return gson.fromJson(listStr, types);
    }

}

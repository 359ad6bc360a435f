/*
 * Data holder for one inserted module; only showMore has logic.
 */
package com.talvonix.product.home.bean;

import java.util.List;

/**
 * 栏目列表中插入的推荐模块（getArticles / getSubcribeView 的 modules[]），
 * 内容由 moduleView?id=moduleId 另行取得后填入 data。
 * type：0 推荐文章，1 推荐订阅栏目，2 服务集市提问，3 问政，4 最近参与的活动。
 */
public class InsertModuleBean {

    public int moduleId;
    public int type;
    /** 插入到稿件列表中的位置 */
    public int position;
    public String title;
    /** 标签文字 */
    public String mark;
    /** 用户已订阅的栏目 id，逗号分隔 */
    public String subIDs;
    /** “更多”所进入的栏目 */
    public TargetColumn targetColumn;
    public ModuleData data;

    /** 类型 2、3、4 进入固定样式的栏目；0、1 需要 targetColumn */
    public boolean showMore() {
        // Example: type 3 with no targetColumn gives true, type 0 needs a targetColumn, and type 5
        // with one also gives true.
        return (type >= 2 && type <= 4) || targetColumn != null;
    }

    public static class TargetColumn {
        public int id;
        public int style;
        public String icon;
    }

    public static class ModuleData {
        public int type;
        /**
         * list holds untyped Objects, so readers must cast according to the module type.
         */
        public List<Object> list;
    }
}

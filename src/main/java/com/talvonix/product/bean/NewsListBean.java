/*
 * Models one page of a column's list as a single top-level list of rows. Each row carries flat
 * article fields plus two optional nested payloads: a module with its own list of article entries,
 * and a flat list of resource entries. All classes are plain holders with no validation, so unset
 * objects stay null and primitives stay 0. The only logic is the row's getItemType, which a
 * multi-type list adapter from the BaseRecyclerViewAdapterHelper library calls to choose a layout.
 * It works the type out from resourceStyle on every call rather than storing it.
 */
package com.talvonix.product.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A column's article list (getArticles / subject detail): {list: [row]}; a row is an article or an inserted module (module.data.list) or a resource group (dataList).
 */
public class NewsListBean implements Serializable {

    /**
     * The rows in the order received; this is null, not an empty list, when it was never set.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One row of the list; as a MultiItemEntity it can report its own view type, so an adapter can
     * bind a different layout for each template code.
     */
    public static class ListBeanX implements Serializable, MultiItemEntity {

        /**
         * Primitive, so a row whose id was never set reads 0 rather than null.
         */
        private int fileid;
        private String title;
        /**
         * Boxed Integer, unlike fileid, so an absent value stays null and can be told apart from
         * 0; unboxing a null into an int throws NullPointerException.
         */
        private Integer articleType;
        private String resourceId;
        private String resourceCode;
        /**
         * Held as text; getItemType parses it to choose the row's view type, so a value such as
         * "7" or " 7 " decides the layout.
         */
        private String resourceStyle;
        private String colName;
        private String contentUrl;
        private String picSmall;
        private String authors;
        private String textAbstract;
        /**
         * Set for rows that embed a module; its data.list holds the module's own entries, each a
         * ListBean.
         */
        private ModuleBean module;
        /**
         * Set for rows that carry a resource group; its entries are DataListBean, a different type
         * from the module's entries.
         */
        private List<DataListBean> dataList;

        public int getFileid() {
            return fileid;
        }

        public void setFileid(int fileid) {
            this.fileid = fileid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceCode() {
            return resourceCode;
        }

        public void setResourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
        }

        public String getResourceStyle() {
            return resourceStyle;
        }

        public void setResourceStyle(String resourceStyle) {
            this.resourceStyle = resourceStyle;
        }

        public String getColName() {
            return colName;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getPicSmall() {
            return picSmall;
        }

        public void setPicSmall(String picSmall) {
            this.picSmall = picSmall;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

        public String getTextAbstract() {
            return textAbstract;
        }

        public void setTextAbstract(String textAbstract) {
            this.textAbstract = textAbstract;
        }

        public ModuleBean getModule() {
            return module;
        }

        public void setModule(ModuleBean module) {
            this.module = module;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /** The template codes rows may name in resourceStyle; a row with no (or another) code is a plain article row. */
        private static final int[] TEMPLATES = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 13, 17, 18, 19, 20, 21, 22};
        /**
         * Fallback view type for rows whose resourceStyle is missing or not in TEMPLATES; it
         * differs from every code in TEMPLATES, so the two kinds of view type never collide.
         */
        public static final int TYPE_ARTICLE_ROW = 8888;

        /** The row's view type: its resourceStyle template code, or TYPE_ARTICLE_ROW. */
        @Override
        public int getItemType() {
            // A null style skips parsing and falls through to the article-row type.
            if (resourceStyle != null) {
                try {
                    // Trimming first lets padded text parse, so " 5 " becomes 5; non-numeric text
                    // such as "abc" throws NumberFormatException, which the empty catch swallows.
                    int style = Integer.parseInt(resourceStyle.trim());
                    // Linear scan over the fixed codes: a parsed 6 matches none and ends as
                    // TYPE_ARTICLE_ROW, while 7 matches and is returned unchanged, so the view
                    // type equals the template code.
                    for (int template : TEMPLATES) {
                        if (template == style) {
                            return style;
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            // Reached for null, unparsable or unlisted styles.
            return TYPE_ARTICLE_ROW;
        }

        /**
         * A module placed among the rows, with its id, heading and a data wrapper whose list holds
         * the entries shown inside it.
         */
        public static class ModuleBean implements Serializable {

            private int moduleId;
            private String title;
            private DataBean data;

            public int getModuleId() {
                return moduleId;
            }

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * Wrapper level that only holds the module's entry list, matching the nesting
             * module.data.list.
             */
            public static class DataBean implements Serializable {

                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * One entry inside a module. It keeps whatever ArticleBean declares and adds the
                 * fields below; some share names with ListBeanX fields but are separate fields.
                 */
                public static class ListBean extends ArticleBean {

                    private String subTitle;
                    private int columnId;
                    private String colName;
                    private String picSmall;
                    private String authors;
                    private String textAbstract;
                    /**
                     * Primitive int, so it reads 0 when unset; the shown code gives its values no
                     * meaning.
                     */
                    private int free;

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public int getColumnId() {
                        return columnId;
                    }

                    public void setColumnId(int columnId) {
                        this.columnId = columnId;
                    }

                    public String getColName() {
                        return colName;
                    }

                    public void setColName(String colName) {
                        this.colName = colName;
                    }

                    public String getPicSmall() {
                        return picSmall;
                    }

                    public void setPicSmall(String picSmall) {
                        this.picSmall = picSmall;
                    }

                    public String getAuthors() {
                        return authors;
                    }

                    public void setAuthors(String authors) {
                        this.authors = authors;
                    }

                    public String getTextAbstract() {
                        return textAbstract;
                    }

                    public void setTextAbstract(String textAbstract) {
                        this.textAbstract = textAbstract;
                    }

                    public int getFree() {
                        return free;
                    }

                    public void setFree(int free) {
                        this.free = free;
                    }
                }
            }
        }

        /**
         * One entry of a row's resource group; it extends ArticleBean and adds a column name and a
         * middle-size picture.
         */
        public static class DataListBean extends ArticleBean {

            private String colName;
            private String picMiddle;

            public String getColName() {
                return colName;
            }

            public void setColName(String colName) {
                this.colName = colName;
            }

            public String getPicMiddle() {
                return picMiddle;
            }

            public void setPicMiddle(String picMiddle) {
                this.picMiddle = picMiddle;
            }
        }
    }
}

/*
 * Describes one Q&A topic: its text, image, category, follower and question counts, whether
 * questions are closed, and who answers. It is Serializable, so an instance can be written whole
 * with Java serialization. Only fileId and title can be changed through setters. QuestionResponse
 * carries a list of these beans.
 */
package com.talvonix.product.question.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问答话题（subjectList / subjectListWithCat / mySubject 的 list 元素）
 */
public class QuestionListBean implements Serializable {

    private int fileId;
    private String title;
    private String content;
    private String pubtime;
    private String firstImageUrl;
    /** 分类名 */
    private String group;
    private int attentions;
    /**
     * questionCounts is a string while attentions is an int, so it needs parsing before any
     * arithmetic.
     */
    private String questionCounts;
    private boolean questionClosed;
    /** 回答人 */
    private String answerer;
    private String answererIcon;
    private String answererPicUrl;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public String getGroup() {
        return group;
    }

    public int getAttentions() {
        return attentions;
    }

    public String getQuestionCounts() {
        return questionCounts;
    }

    public boolean isQuestionClosed() {
        return questionClosed;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getAnswererIcon() {
        return answererIcon;
    }

    public String getAnswererPicUrl() {
        return answererPicUrl;
    }

    public static class QuestionResponse {
        public List<QuestionListBean> list;
        /** 当前用户已关注的话题 id，逗号分隔 */
        public String subIDs;
    }
}

/*
 * Holds one question under a topic, together with its answer, the author and answerer details, and
 * its like and discussion counts. Every field has only a getter except pariseCount, so that count
 * is the one value that can be changed after the object is filled. QuestionAnwserResponse nests
 * these beans in its list.
 */
package com.talvonix.product.question.bean;

import java.util.List;

/**
 * 话题下的一条提问及其回答（questionList / questionListHot / myQuestion 的 list 元素）
 */
public class QuestionAnwserBean {

    private int filedId;
    private String topic;
    private String question;
    private String author;
    private String authorIcon;
    /**
     * time and displayTime are separate strings; nothing here derives one from the other.
     */
    private String time;
    private String displayTime;
    private String answer;
    private String answerer;
    private String answererIcon;
    private String answerTime;
    private int pariseCount;
    private int discussCount;

    public int getFiledId() {
        return filedId;
    }

    public String getTopic() {
        return topic;
    }

    public String getQuestion() {
        return question;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getTime() {
        return time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getAnswererIcon() {
        return answererIcon;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public int getPariseCount() {
        return pariseCount;
    }

    public void setPariseCount(int pariseCount) {
        this.pariseCount = pariseCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    /**
     * countAnswer 为回答总数，main 为所属话题
     */
    public static class QuestionAnwserResponse {
        public int countAnswer;
        public List<QuestionAnwserBean> list;
        public QuestionListBean main;
    }
}

/*
 * Read-only record of one asked question. It has getters only, so the fields are set by
 * deserialization.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;

/**
 * A question the user asked ({G}myQuestion) and its answer, if any.
 */
public class MyQuestion implements Serializable {
    private String question;
    private String answer;
    private String answerer;
    private String answererIcon;
    /**
     * Kept as the raw string from the reply, not parsed into a date.
     */
    private String answerTime;

    public String getQuestion() {
        return question;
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
}

/*
 * Has the same shape as QuestionResult plus a String remarkId, and reuses
 * QuestionResult.QuestionBean for the question. This remarkId is held apart from the Object-typed
 * remarkId inside that bean, and nothing here keeps the two equal.
 */
package com.jalmeria.study.a25175Bean;

public class QuestionResultWithRemarkId {

    private QuestionResult.QuestionBean question;
    private String remarkId;
    private int totalCount;

    public QuestionResult.QuestionBean getQuestion() {
        return question;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setQuestion(QuestionResult.QuestionBean question) {
        this.question = question;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}

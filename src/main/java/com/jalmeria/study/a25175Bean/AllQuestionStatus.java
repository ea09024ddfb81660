/*
 * Plain holder filled from a reply: total, right and error counts plus a list with one
 * QuestStatusListBean per question, each keeping only an accuracy int. Nothing here checks that
 * rightCount plus errorCount equals totalCount, or that the list size matches.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

/**
 * Answer states of one practice or exam session, in question order.
 */
public class AllQuestionStatus {

    private int errorCount;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<QuestStatusListBean> questStatusList;
    private int rightCount;
    private int totalCount;

    public int getErrorCount() {
        return errorCount;
    }

    public List<QuestStatusListBean> getQuestStatusList() {
        return questStatusList;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setQuestStatusList(List<QuestStatusListBean> questStatusList) {
        this.questStatusList = questStatusList;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class QuestStatusListBean {

        /**
         * Kept unchanged as received; this class gives the value no meaning.
         */
        private int accuracy;

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }
    }
}

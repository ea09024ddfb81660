/*
 * Holds seven int counters and scores as a plain mutable bean with no logic: each setter stores
 * its argument unchanged and each getter returns it. Every value reads 0 until set, and no range,
 * sign or relation between fields, such as doneCount against questionTotalCount, is checked.
 */
package com.jalmeria.study.a25175Bean;

public class QuestionIndexBean {

    private int collectCount;
    private int doneCount;
    private int errorCount;
    /**
     * The field starts with a capital letter while its accessors are getHighestScore and
     * setHighestScore, so accessor-based tools see a property named highestScore whereas code
     * reading fields directly sees HighestScore.
     */
    private int HighestScore;
    private int preScore;
    private int questionTotalCount;
    private int testCount;

    public int getCollectCount() {
        return collectCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getHighestScore() {
        return HighestScore;
    }

    public int getPreScore() {
        return preScore;
    }

    public int getQuestionTotalCount() {
        return questionTotalCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setHighestScore(int HighestScore) {
        this.HighestScore = HighestScore;
    }

    public void setPreScore(int preScore) {
        this.preScore = preScore;
    }

    public void setQuestionTotalCount(int questionTotalCount) {
        this.questionTotalCount = questionTotalCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }
}

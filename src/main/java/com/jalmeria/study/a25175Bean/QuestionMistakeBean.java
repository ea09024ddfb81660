/*
 * Pairs one mistake entry with a count. The outer bean holds a MistakeBean and totalCount, and
 * MistakeBean carries int and String ids plus question content typed as
 * QuestionResult.QuestionBean.QuestionVoBean, so the question payload has the same shape as in
 * QuestionResult. Nothing links totalCount to the single entry, and every member starts as 0 or
 * null until its setter runs.
 */
package com.jalmeria.study.a25175Bean;

public class QuestionMistakeBean {

    private MistakeBean mistake;
    private int totalCount;

    public MistakeBean getMistake() {
        return mistake;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMistake(MistakeBean mistake) {
        this.mistake = mistake;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class MistakeBean {

        private int userId;
        private int kindId;
        private int questionId;
        private String mistakesId;
        private String answerIds;
        /**
         * The field is named questionVo, but its getter and setter use the name question.
         * Accessor-based code therefore sees a property called question, while field-based code
         * sees questionVo, and renaming only one side splits the two views.
         */
        private QuestionResult.QuestionBean.QuestionVoBean questionVo;

        public String getAnswerIds() {
            return answerIds;
        }

        public int getKindId() {
            return kindId;
        }

        public String getMistakesId() {
            return mistakesId;
        }

        public QuestionResult.QuestionBean.QuestionVoBean getQuestion() {
            return questionVo;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getUserId() {
            return userId;
        }

        public void setAnswerIds(String answerIds) {
            this.answerIds = answerIds;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public void setMistakesId(String mistakesId) {
            this.mistakesId = mistakesId;
        }

        public void setQuestion(QuestionResult.QuestionBean.QuestionVoBean questionVo) {
            this.questionVo = questionVo;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

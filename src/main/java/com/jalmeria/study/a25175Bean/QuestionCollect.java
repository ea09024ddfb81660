/*
 * Wraps one collected question and a total count. The nested QuestionBean pairs the collectId,
 * questionId and userId ints with a QuestionResult.QuestionBean.QuestionVoBean object. totalCount
 * is set apart from the single question and is not derived from anything here.
 */
package com.jalmeria.study.a25175Bean;

//我的题库收藏
public class QuestionCollect {

    private QuestionBean question;
    private int totalCount;

    public QuestionBean getQuestion() {
        return question;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A different type from QuestionResult.QuestionBean despite the same simple name, so code
     * using both must qualify one of them.
     */
    public static class QuestionBean {

        private int collectId;
        private QuestionResult.QuestionBean.QuestionVoBean question;
        /**
         * Sits beside the nested question object, and no code keeps the two consistent.
         */
        private int questionId;
        private int userId;

        public int getCollectId() {
            return collectId;
        }

        public QuestionResult.QuestionBean.QuestionVoBean getQuestion() {
            return question;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getUserId() {
            return userId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public void setQuestion(QuestionResult.QuestionBean.QuestionVoBean question) {
            this.question = question;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

    }
}

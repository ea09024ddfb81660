/*
 * Models one question record and its display content as nested mutable beans. QuestionResult wraps
 * a single QuestionBean together with a totalCount, and QuestionBean holds the record's ids, order
 * and accuracy plus a QuestionVoBean. QuestionVoBean in turn holds the text, analysis and kind,
 * plus a list of AnswerListBean options. Every method is a plain getter or setter, so nothing is
 * computed, checked or copied. QuestionVoBean is also the question type inside
 * QuestionMistakeBean.MistakeBean, and QuestionBean is reused by QuestionResultWithRemarkId, so
 * changing these classes changes those shapes too.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class QuestionResult {

    /**
     * Only one QuestionBean is held here. totalCount is a separate int that nothing compares with
     * it, so it can hold any value, including 0 while question is set.
     */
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
     * A stored question record. Every int defaults to 0 and every reference to null until set, so
     * a questionId of 0 cannot be told apart from one that was never set.
     */
    public static class QuestionBean {

        private int accuracy;
        /**
         * answerIds is a single String rather than a list, and nothing here parses it. Any
         * splitting into separate ids is left to the code that reads it.
         */
        private String answerIds;
        private int questionId;
        private int questionOrder;
        private QuestionVoBean questionVo;
        private String recodeId;
        private String recodeKind;
        /**
         * remarkId is typed Object and so can hold a value of any type. QuestionResultWithRemarkId
         * keeps its own String remarkId next to this bean, and nothing ties the two together.
         */
        private Object remarkId;
        private int userId;

        public int getAccuracy() {
            return accuracy;
        }

        public String getAnswerIds() {
            return answerIds;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getQuestionOrder() {
            return questionOrder;
        }

        public QuestionVoBean getQuestionVo() {
            return questionVo;
        }

        public String getRecodeId() {
            return recodeId;
        }

        public String getRecodeKind() {
            return recodeKind;
        }

        public Object getRemarkId() {
            return remarkId;
        }

        public int getUserId() {
            return userId;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public void setAnswerIds(String answerIds) {
            this.answerIds = answerIds;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionOrder(int questionOrder) {
            this.questionOrder = questionOrder;
        }

        public void setQuestionVo(QuestionVoBean questionVo) {
            this.questionVo = questionVo;
        }

        public void setRecodeId(String recodeId) {
            this.recodeId = recodeId;
        }

        public void setRecodeKind(String recodeKind) {
            this.recodeKind = recodeKind;
        }

        public void setRemarkId(Object remarkId) {
            this.remarkId = remarkId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The displayable part of a question. Its questionId is a separate field from
         * QuestionBean.questionId, and nothing keeps the two equal. Likewise, no rule here ties
         * collectId to collectStatus.
         */
        public static class QuestionVoBean {

            private String analysis;
            /**
             * answer is an Object, so its runtime type depends entirely on what was set, and
             * readers must check it before casting.
             */
            private Object answer;
            private int answerKind;
            /**
             * The list is stored and returned by reference without copying, so changes made
             * through the list returned by the getter show up in this bean and in anything else
             * holding the same list. It stays null, not empty, until set.
             */
            private List<AnswerListBean> answerList;
            private int collectId;
            private int collectStatus;
            private String content;
            private int kindId;
            private String kindName;
            private int questionId;

            public String getAnalysis() {
                return analysis;
            }

            public Object getAnswer() {
                return answer;
            }

            public int getAnswerKind() {
                return answerKind;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public int getCollectId() {
                return collectId;
            }

            public int getCollectStatus() {
                return collectStatus;
            }

            public String getContent() {
                return content;
            }

            public int getKindId() {
                return kindId;
            }

            public String getKindName() {
                return kindName;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public void setAnswer(Object answer) {
                this.answer = answer;
            }

            public void setAnswerKind(int answerKind) {
                this.answerKind = answerKind;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
                this.answerList = answerList;
            }

            public void setCollectId(int collectId) {
                this.collectId = collectId;
            }

            public void setCollectStatus(int collectStatus) {
                this.collectStatus = collectStatus;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setKindId(int kindId) {
                this.kindId = kindId;
            }

            public void setKindName(String kindName) {
                this.kindName = kindName;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            /**
             * One answer option. checked is a String and select is a boolean; each is set on its
             * own, and no code here keeps them consistent with each other.
             */
            public static class AnswerListBean {

                private int answerId;
                private String answerLable;
                private String answerValue;
                private String checked;
                private int questionId;
                private boolean select;

                public int getAnswerId() {
                    return answerId;
                }

                public String getAnswerLable() {
                    return answerLable;
                }

                public String getAnswerValue() {
                    return answerValue;
                }

                public String getChecked() {
                    return checked;
                }

                public int getQuestionId() {
                    return questionId;
                }

                /**
                 * The boolean getter uses the is prefix, so accessor-based tools see this property
                 * as select.
                 */
                public boolean isSelect() {
                    return select;
                }

                public void setAnswerId(int answerId) {
                    this.answerId = answerId;
                }

                public void setAnswerLable(String answerLable) {
                    this.answerLable = answerLable;
                }

                public void setAnswerValue(String answerValue) {
                    this.answerValue = answerValue;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}

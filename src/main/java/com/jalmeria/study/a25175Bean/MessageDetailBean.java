/*
 * Wraps a single message record in one field. The nested class is also called MessageBean, and
 * inside this file that simple name means the nested type. So MessageDetailBean.MessageBean and
 * the top-level MessageBean are different classes that cannot be assigned to each other.
 */
package com.jalmeria.study.a25175Bean;

public class MessageDetailBean {

    /**
     * Refers to the nested MessageDetailBean.MessageBean, not the package's top-level MessageBean.
     * It is null until setMessage runs.
     */
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public static class MessageBean {

        private String content;
        private String createTime;
        /**
         * createTimeStr and readStatus are typed Object, so their getters may return any type or
         * null, and callers must check before casting.
         */
        private Object createTimeStr;
        private String digest;
        private String ifSpread;
        /**
         * An int, so it reads 0 when never set.
         */
        private int messageId;
        private Object readStatus;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateTimeStr() {
            return createTimeStr;
        }

        public String getDigest() {
            return digest;
        }

        public String getIfSpread() {
            return ifSpread;
        }

        public int getMessageId() {
            return messageId;
        }

        public Object getReadStatus() {
            return readStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(Object createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setIfSpread(String ifSpread) {
            this.ifSpread = ifSpread;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setReadStatus(Object readStatus) {
            this.readStatus = readStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Combines an int ifSend value, an unread count and one SendMessageBean record. The fields are set
 * independently, so unReadCount is not derived from sendMessage. sendMessage may be null while
 * ifSend is non-zero, or the reverse, so check sendMessage for null rather than relying on ifSend.
 */
package com.jalmeria.study.a25175Bean;

public class NotificationBean {

    /**
     * No code here gives its values a meaning, and 0 is both the default and a possible value.
     */
    private int ifSend;
    private SendMessageBean sendMessage;
    private int unReadCount;

    public int getIfSend() {
        return ifSend;
    }

    public SendMessageBean getSendMessage() {
        return sendMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setIfSend(int ifSend) {
        this.ifSend = ifSend;
    }

    public void setSendMessage(SendMessageBean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Every field is a String, including messageId and readStatus, which are ints in
     * MessageBean.MessageListBean. Comparing or counting by them needs parsing; for example,
     * Integer.parseInt("3") gives 3, and non-numeric text throws NumberFormatException.
     */
    public static class SendMessageBean {

        private String content;
        private String createTime;
        private String createTimeStr;
        private String digest;
        private String ifSpread;
        private String messageId;
        private String readStatus;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getDigest() {
            return digest;
        }

        public String getIfSpread() {
            return ifSpread;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getReadStatus() {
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

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setIfSpread(String ifSpread) {
            this.ifSpread = ifSpread;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

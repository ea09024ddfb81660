/*
 * Holds one page of messages as a count plus a list of MessageListBean records, each a flat set of
 * message fields with getter/setter pairs. totalCount is set apart from messageList, and no code
 * ties it to the list size.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

//分页消息
public class MessageBean {

    private int totalCount;
    /**
     * Null until set. The list reference is stored without a copy, so changes to the caller's list
     * show through getMessageList.
     */
    private List<MessageListBean> messageList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * messageId is a String here but an int in MessageDetailBean.MessageBean, so matching a list
     * entry to its detail needs a conversion; for example, String.valueOf(7) equals "7".
     */
    public static class MessageListBean {

        private String content;
        private String createTime;
        /**
         * createTime and createTimeStr are two separate text fields. Nothing derives one from the
         * other, so both must be set.
         */
        private String createTimeStr;
        private String digest;
        private String ifSpread;
        private String messageId;
        /**
         * An int here, while the detail and notification beans keep readStatus as Object and
         * String, so a read check has to be written for each type.
         */
        private int readStatus;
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

        public int getReadStatus() {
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

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Pairs an int totalCount with a list of InfoListBean entries. Each entry is a mutable holder of
 * fourteen fields with plain getters and setters and no logic. Nothing ties totalCount to the
 * list's size, so the two can disagree and callers must choose which to rely on.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class ZhiweiBean {

    /**
     * Set independently of infoList. For example, a count of 25 can sit beside a list of 10
     * entries, and neither setter adjusts the other.
     */
    private int totalCount;
    /**
     * Null until setInfoList is called, so iterate only after a null check. The setter keeps the
     * caller's own list object, so later edits to that list show through getInfoList.
     */
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested, so entries are built without an enclosing ZhiweiBean instance.
     */
    public static class InfoListBean {

        private String content;
        private Object createBy;
        private String createTime;
        /**
         * An int rather than a boolean, defaulting to 0. No code here restricts it to particular
         * values.
         */
        private int ifApply;
        /**
         * A String while infoOrder is an int, so ordering by infoOrder is numeric but comparing
         * ids is textual. With String.compareTo, "10" sorts before "9".
         */
        private String infoId;
        private int infoOrder;
        private ParamsBean params;
        private Object remark;
        private Object searchValue;
        /**
         * Stored independently of content. Nothing here derives one from the other or checks their
         * lengths.
         */
        private String shortContent;
        private String status;
        private String title;
        private Object updateBy;
        private Object updateTime;

        public String getContent() {
            return content;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIfApply() {
            return ifApply;
        }

        public String getInfoId() {
            return infoId;
        }

        public int getInfoOrder() {
            return infoOrder;
        }

        public ParamsBean getParams() {
            return params;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public String getShortContent() {
            return shortContent;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIfApply(int ifApply) {
            this.ifApply = ifApply;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setInfoOrder(int infoOrder) {
            this.infoOrder = infoOrder;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setShortContent(String shortContent) {
            this.shortContent = shortContent;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Nested inside InfoListBean, so it is a distinct type from the ParamsBean classes in
         * StudyBean and XieliBean and cannot be exchanged with them.
         */
        public static class ParamsBean {
        }
    }
}

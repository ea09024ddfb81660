/*
 * Models a page of live entries as totalCount plus liveList, which are set separately. Nothing
 * here keeps totalCount equal to liveList.size(). Each LiveListBean is a flat record of one entry
 * with its title, cover, URL, start time, flags and audit fields, read and written through
 * getter/setter pairs without checks. Null and 0 are the defaults until the setters run.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class LiveBean {

    /**
     * Independent of liveList: after setTotalCount(35) and a list of 10 entries, both values stay
     * as given. Paging code must not use one in place of the other.
     */
    private int totalCount;
    /**
     * Null until setLiveList runs, so iterating getLiveList() without a null check then throws
     * NullPointerException.
     */
    private List<LiveListBean> liveList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding to or clearing that list later changes
     * what getLiveList returns.
     */
    public void setLiveList(List<LiveListBean> liveList) {
        this.liveList = liveList;
    }

    /**
     * Mixes int fields (liveId, ifStart, liveRead) with String flags (delFlag, liveLevel,
     * liveRight, status). Comparing a flag needs equals for the String ones and == for the int
     * ones.
     */
    public static class LiveListBean {

        private String createBy;
        private String createTime;
        private String delFlag;
        /**
         * Defaults to 0, and no code here gives its values a meaning.
         */
        private int ifStart;
        private String introduce;
        private String liveCover;
        private int liveId;
        private String liveLevel;
        private int liveRead;
        private String liveRight;
        private String liveTitle;
        private String liveUrl;
        private ParamsBean params;
        private Object remark;
        private Object searchValue;
        /**
         * Raw text, so turning it into a date or a countdown needs parsing outside this class.
         */
        private String startTime;
        private String status;
        /**
         * A String here while updateTime stays Object, so only updateTime needs a type check
         * before use.
         */
        private String updateBy;
        private Object updateTime;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public int getIfStart() {
            return ifStart;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getLiveLevel() {
            return liveLevel;
        }
//直播阅读
        public int getLiveRead() {
            return liveRead;
        }

        public String getLiveRight() {
            return liveRight;
        }
//直播名称
        public String getLiveTitle() {
            return liveTitle;
        }

        public String getLiveUrl() {
            return liveUrl;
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
//直播时间
        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setIfStart(int ifStart) {
            this.ifStart = ifStart;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setLiveLevel(String liveLevel) {
            this.liveLevel = liveLevel;
        }

        public void setLiveRead(int liveRead) {
            this.liveRead = liveRead;
        }

        public void setLiveRight(String liveRight) {
            this.liveRight = liveRight;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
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

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * An empty nested type, separate from the other ParamsBean types in this package, so its
         * instances are not interchangeable with theirs.
         */
        public static class ParamsBean {
        }
    }
}

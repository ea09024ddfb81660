/*
 * Holds a count plus a list of news-style entries, each entry a flat set of text fields and an int
 * id, read and written only through plain getters and setters. Nothing is checked or derived. The
 * outer class and its nested entry class share no state: the outer one keeps only a reference to a
 * list, so a caller builds entries, puts them in a list and sets that list.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class CompetitionNewsBean {

    /**
     * Set independently of inforList; nothing here keeps it equal to the list's size, so a value
     * of 10 with a 3-element list is stored as is.
     */
    private int totalCount;
    /**
     * Null until setInforList is called; the getter returns the same list object, so changes made
     * through it show up here.
     */
    private List<InforListBean> inforList;

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setInforList(List<InforListBean> inforList) {
        this.inforList = inforList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class InforListBean {

        private String content;
        private String cover;
        private String createTime;
        private String createTimeStr;
        private String digest;
        private int inforId;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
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

        public int getInforId() {
            return inforId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public void setInforId(int inforId) {
            this.inforId = inforId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

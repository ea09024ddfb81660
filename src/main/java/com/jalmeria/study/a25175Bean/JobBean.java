/*
 * Bundles two counts with a list of post entries, each entry a set of text fields and two ints,
 * all moved through plain getters and setters. The counts and the list are stored separately, so
 * nothing keeps either count in step with the list's size or with the other count. The outer class
 * holds only a reference to the caller's list; entries are built and filled on their own before
 * being placed in it.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class JobBean {

    /**
     * Kept apart from totalCount; for example, allPostCount 50 with totalCount 8 and a 5-element
     * list is stored as is.
     */
    private int allPostCount;
    /**
     * Null until setPostList is called; getPostList returns the same reference, so changes made
     * through it are seen here.
     */
    private List<PostListBean> postList;
    private int totalCount;

    public int getAllPostCount() {
        return allPostCount;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAllPostCount(int allPostCount) {
        this.allPostCount = allPostCount;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested, so entries can be made without a JobBean and carry no reference back to one.
     */
    public static class PostListBean {

        private String address;
        private String companyAvator;
        private String companyId;
        private String companyName;
        private String createTime;
        private String eduRquest;
        /**
         * An int here, while CourseBean's entry keeps its hotStatus as a String, so values cannot
         * be copied between the two without conversion.
         */
        private int hotStatus;
        private String postId;
        private String postIntroduce;
        private String postName;
        /**
         * Kept as free text, so sorting or comparing salaries needs the caller to parse it first.
         */
        private String salary;
        private int sendNum;
        private String workYears;

        public String getAddress() {
            return address;
        }

        public String getCompanyAvator() {
            return companyAvator;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEduRquest() {
            return eduRquest;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostIntroduce() {
            return postIntroduce;
        }

        public String getPostName() {
            return postName;
        }

        public String getSalary() {
            return salary;
        }

        public int getSendNum() {
            return sendNum;
        }

        public String getWorkYears() {
            return workYears;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompanyAvator(String companyAvator) {
            this.companyAvator = companyAvator;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEduRquest(String eduRquest) {
            this.eduRquest = eduRquest;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostIntroduce(String postIntroduce) {
            this.postIntroduce = postIntroduce;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setSendNum(int sendNum) {
            this.sendNum = sendNum;
        }

        public void setWorkYears(String workYears) {
            this.workYears = workYears;
        }
    }
}

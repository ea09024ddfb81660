package com.jalmeria.study.a25175Bean;

import java.util.List;

/**
 * A company with one page of its posts; totalCount counts all of them.
 */
public class CompanyDetailBean {

    private CompanyInfoBean companyInfo;
    private List<JobBean.PostListBean> postList;
    private int totalCount;

    public CompanyInfoBean getCompanyInfo() {
        return companyInfo;
    }

    public List<JobBean.PostListBean> getPostList() {
        return postList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCompanyInfo(CompanyInfoBean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setPostList(List<JobBean.PostListBean> postList) {
        this.postList = postList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class CompanyInfoBean {

        private String address;
        private String avator;
        private String introduce;
        private String name;
        private String property;
        private String scale;
        private String sort;

        public String getAddress() {
            return address;
        }

        public String getAvator() {
            return avator;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }

        public String getProperty() {
            return property;
        }

        public String getScale() {
            return scale;
        }

        public String getSort() {
            return sort;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}

package com.jalmeria.study.a25175Bean;

import java.util.List;

/**
 * One page of companies; totalCount counts all of them.
 */
public class CompanyBean {

    private List<CompanyListBean> companyList;
    private int totalCount;

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCompanyList(List<CompanyListBean> companyList) {
        this.companyList = companyList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class CompanyListBean {

        private String avator;
        private String companyId;
        private String name;
        private String postCount;
        private String postName;
        private String property;
        private String scale;
        private String sort;

        public String getAvator() {
            return avator;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getName() {
            return name;
        }

        public String getPostCount() {
            return postCount;
        }

        public String getPostName() {
            return postName;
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

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostCount(String postCount) {
            this.postCount = postCount;
        }

        public void setPostName(String postName) {
            this.postName = postName;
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

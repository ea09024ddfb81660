/*
 * Pairs a year string with a list of GoldBean.AllBadgeListBean entries. Both fields are
 * package-private, and the list is stored as given without a copy.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

//我的勋章
public class MyBadgeBean {

    List<GoldBean.AllBadgeListBean> goldBean;
    String year;

    public List<GoldBean.AllBadgeListBean> getGoldBean() {
        return goldBean;
    }

    public String getYear() {
        return year;
    }

    public void setGoldBean(List<GoldBean.AllBadgeListBean> goldBean) {
        this.goldBean = goldBean;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

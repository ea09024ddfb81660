/*
 * Carries one record of text, int and untyped fields through plain getters and setters, along with
 * a nested ParamsBean type that has no members. Nothing is computed or checked: each setter stores
 * its argument and each getter returns it.
 */
package com.jalmeria.study.a25175Bean;

public class HonorBean {

    /**
     * Typed Object like several fields here, so whatever was assigned is held as is, and a reader
     * must check its type before casting.
     */
    private Object createBy;
    private Object createTime;
    /**
     * Ints such as this one and resumeId read 0 when unset, which cannot be told apart from a
     * stored 0.
     */
    private int honorId;
    private String honorName;
    private String honorTime;
    /**
     * Null until setParams is called; because ParamsBean declares no fields, an instance carries
     * no data beyond its presence.
     */
    private ParamsBean params;
    private Object remark;
    private int resumeId;
    private Object searchValue;
    private Object updateBy;
    private Object updateTime;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getHonorId() {
        return honorId;
    }

    public String getHonorName() {
        return honorName;
    }

    public String getHonorTime() {
        return honorTime;
    }

    public ParamsBean getParams() {
        return params;
    }

    public Object getRemark() {
        return remark;
    }

    public int getResumeId() {
        return resumeId;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setHonorId(int honorId) {
        this.honorId = honorId;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public void setHonorTime(String honorTime) {
        this.honorTime = honorTime;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public static class ParamsBean {
    }
}

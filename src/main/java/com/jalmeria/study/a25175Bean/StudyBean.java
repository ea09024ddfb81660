/*
 * Mutable data holder with thirteen private fields, each read and written only through a matching
 * public getter and setter. No validation, defaults or logic sit between them. Nothing links one
 * field to another, so callers must keep related values consistent themselves. The nested empty
 * type gives the params field a declared type of its own.
 */
package com.jalmeria.study.a25175Bean;

public class StudyBean {
    private String createBy;
    /**
     * Typed Object rather than a date type, so it holds whatever value is set and callers must
     * check its runtime type before use. It stays null until set.
     */
    private Object createTime;
    private String delFlag;
    private String introduce;
    private String kindId;
    private String kindName;
    /**
     * Primitive int, so an instance whose setter was never called reads 0 here, not null. An unset
     * order cannot be told apart from an explicit 0.
     */
    private int kindOrder;
    /**
     * Null until set. ParamsBean declares no members, so an instance carries no data beyond its
     * presence.
     */
    private ParamsBean params;
    private Object remark;
    private Object searchValue;
    private String status;
    private String updateBy;
    private Object updateTime;

    public String getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getKindId() {
        return kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public int getKindOrder() {
        return kindOrder;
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

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setKindOrder(int kindOrder) {
        this.kindOrder = kindOrder;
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
     * Declares no fields or methods. It is static, so instances can be created without an
     * enclosing StudyBean.
     */
    public static class ParamsBean {
    }
}

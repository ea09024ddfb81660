/*
 * Holds one record made of a sort id, a sort name and a set of untyped fields, exposed through
 * plain getters and setters with no checks or derived values. The nested ParamsBean has no
 * members, so an instance of it carries nothing but its presence.
 */
package com.jalmeria.study.a25175Bean;

public class IndexSortBean {

    /**
     * This and the other Object-typed fields keep whatever value is assigned; a reader has to
     * inspect the runtime type before casting.
     */
    private Object createBy;
    private Object createTime;
    private Object delFlag;
    /**
     * Null until setParams is called.
     */
    private ParamsBean params;
    private Object remark;
    private Object searchValue;
    /**
     * Primitive int, so it reads 0 if never set; sortOrder, by contrast, is an Object and reads
     * null when unset.
     */
    private int sortId;
    private String sortName;
    private Object sortOrder;
    private Object status;
    private Object updateBy;
    private Object updateTime;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getDelFlag() {
        return delFlag;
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

    public int getSortId() {
        return sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public Object getSortOrder() {
        return sortOrder;
    }

    public Object getStatus() {
        return status;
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

    public void setDelFlag(Object delFlag) {
        this.delFlag = delFlag;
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

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setSortOrder(Object sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Empty static nested type with no link back to IndexSortBean.
     */
    public static class ParamsBean {
    }
}

/*
 * Mutable holder of ten fields with a plain getter and setter each and no logic. Only id, title
 * and content have concrete value types; the rest are Object or the empty ParamsBean.
 */
package com.jalmeria.study.a25175Bean;

public class XieliBean {

    private String content;
    /**
     * Typed Object, unlike the String createBy in StudyBean, so passing values between the two
     * beans needs a cast or conversion.
     */
    private Object createBy;
    private Object createTime;
    /**
     * Primitive int, so it defaults to 0 when unset and 0 cannot mark a missing id distinctly.
     */
    private int id;
    private ParamsBean params;
    private Object remark;
    private Object searchValue;
    private String title;
    private Object updateBy;
    private Object updateTime;

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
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

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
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
     * Separate from StudyBean.ParamsBean despite the same simple name. The two are unrelated types
     * and neither can be assigned to the other.
     */
    public static class ParamsBean {
    }
}

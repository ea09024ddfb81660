/*
 * Holds one record as plain fields with getter/setter pairs: a company name, start and end times,
 * a job id, work content and a resume id, plus create, update and remark fields. Nothing here
 * checks values or relates fields to each other, so an endTime earlier than startTime is stored as
 * given. Fields read null, or 0 for resumeId, until set.
 */
package com.jalmeria.study.a25175Bean;

//我的求职详情
public class JobIntentionBean {

    private String companyName;
    private Object createBy;
    private String createTime;
    /**
     * startTime and endTime are kept as text. Comparing them as strings orders them correctly only
     * if both use the same fixed-width format; for example, "2020-03" sorts before "2020-11".
     */
    private String endTime;
    /**
     * A String, while resumeId is an int, so the two ids need different handling when matched
     * against other beans.
     */
    private String jobId;
    private ParamsBean params;
    private Object remark;
    private int resumeId;
    private Object searchValue;
    private String startTime;
    private Object updateBy;
    private Object updateTime;
    private String workContent;

    public String getCompanyName() {
        return companyName;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getJobId() {
        return jobId;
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

    public String getStartTime() {
        return startTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    /**
     * An empty type, so a params value is either null or an instance that carries no data.
     */
    public static class ParamsBean {
    }
}

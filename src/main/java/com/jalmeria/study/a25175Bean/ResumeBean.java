/*
 * Models a résumé as a tree of mutable beans. The root holds one EducationBean and one
 * UserInfoBean, lists of HonorListBean and JobListBean, an integrity string, and the two int flags
 * eduNeed and userInfoNeed. Every nested class implements Serializable, so the whole tree can pass
 * through Java object serialization, but only while every object reachable from it is itself
 * serializable. That includes any value put in the Object-typed fields and the List
 * implementations that are set. Setters store references as given and getters return them, so
 * unset members read null or 0.
 */
package com.jalmeria.study.a25175Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime computes one from
 * each class's structure. Adding, removing or retyping members changes that value, and bytes
 * written before the change then fail to read back with InvalidClassException.
 */
public class ResumeBean implements Serializable {

    /**
     * eduNeed and userInfoNeed are plain ints with no checked range. They default to 0, and
     * nothing here relates them to whether education or userInfo is set.
     */
    private int eduNeed;
    private EducationBean education;
    /**
     * integrity is kept as a String, not a number, so any numeric use needs parsing by the reader,
     * and nothing checks its format.
     */
    private String integrity;
    /**
     * Education and user info are single beans rather than lists, so calling their setters again
     * replaces the earlier entry instead of adding another.
     */
    private UserInfoBean userInfo;
    private int userInfoNeed;
    /**
     * Both lists are stored and returned by reference without copying, so editing a list obtained
     * from a getter edits the one this bean holds. They are null, not empty, until set.
     */
    private List<HonorListBean> honorList;
    private List<JobListBean> jobList;

    public int getEduNeed() {
        return eduNeed;
    }

    public EducationBean getEducation() {
        return education;
    }

    public List<HonorListBean> getHonorList() {
        return honorList;
    }

    public String getIntegrity() {
        return integrity;
    }

    public List<JobListBean> getJobList() {
        return jobList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getUserInfoNeed() {
        return userInfoNeed;
    }

    public void setEduNeed(int eduNeed) {
        this.eduNeed = eduNeed;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    public void setHonorList(List<HonorListBean> honorList) {
        this.honorList = honorList;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public void setJobList(List<JobListBean> jobList) {
        this.jobList = jobList;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoNeed(int userInfoNeed) {
        this.userInfoNeed = userInfoNeed;
    }

    /**
     * One education entry. educationId and resumeId are ints here, whereas UserInfoBean,
     * HonorListBean and JobListBean keep resumeId as a String, so matching them across beans needs
     * a conversion.
     */
    public static class EducationBean implements Serializable {

        /**
         * createBy, remark, searchValue, updateBy and updateTime are typed Object and accept any
         * value. Serializing the tree throws NotSerializableException if one of them holds an
         * object that does not implement Serializable.
         */
        private Object createBy;
        /**
         * createTime, startTime and endTime are Strings. Nothing here parses them or checks that
         * startTime comes before endTime.
         */
        private String createTime;
        private String eduBg;
        private String eduCc;
        private int educationId;
        private String endTime;
        private String major;
        private ParamsBean params;
        private Object remark;
        private int resumeId;
        private String schoolName;
        private Object searchValue;
        private String startTime;
        private Object updateBy;
        private Object updateTime;

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEduBg() {
            return eduBg;
        }

        public String getEduCc() {
            return eduCc;
        }

        public int getEducationId() {
            return educationId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMajor() {
            return major;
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

        public String getSchoolName() {
            return schoolName;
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

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEduBg(String eduBg) {
            this.eduBg = eduBg;
        }

        public void setEduCc(String eduCc) {
            this.eduCc = eduCc;
        }

        public void setEducationId(int educationId) {
            this.educationId = educationId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMajor(String major) {
            this.major = major;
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

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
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

        /**
         * An empty type with no members. It is a distinct class from the ParamsBean types nested
         * in UserInfoBean, HonorListBean and JobListBean, so despite the shared simple name, an
         * instance of one cannot be set on another.
         */
        public static class ParamsBean implements Serializable {
        }
    }

    /**
     * Personal details, held as Strings except for params, remark and searchValue. userId and
     * resumeId are Strings here, so they compare by content only through equals.
     */
    public static class UserInfoBean implements Serializable {

        private String avator;
        /**
         * birthday is stored as a String with no parsing or format check.
         */
        private String birthday;
        private String createBy;
        private String createTime;
        /**
         * delFlag and status are free Strings, and no allowed values are enforced here.
         */
        private String delFlag;
        /**
         * The getter is getEMail. Under JavaBeans naming, a property name whose first two letters
         * are capitals keeps its case, so accessor-based tools see this property as EMail rather
         * than eMail.
         */
        private String eMail;
        private String introduce;
        private String name;
        private ParamsBean params;
        private String phone;
        /**
         * remark and searchValue are Object while the other fields are Strings, so serialization
         * of the tree fails if either one holds a non-serializable value.
         */
        private Object remark;
        private String resumeId;
        private Object searchValue;
        private String sex;
        private String status;
        private String updateBy;
        private String updateTime;
        private String userId;

        public String getAvator() {
            return avator;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getEMail() {
            return eMail;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }

        public ParamsBean getParams() {
            return params;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRemark() {
            return remark;
        }

        public String getResumeId() {
            return resumeId;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setEMail(String eMail) {
            this.eMail = eMail;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Empty and Serializable, so a params value that is set never blocks serialization of the
         * user info. Its type is separate from the other ParamsBean classes.
         */
        public static class ParamsBean implements Serializable {
        }
    }

    /**
     * One honor entry. honorId and resumeId are Strings, while createBy, updateBy and updateTime
     * are Object here, unlike the same-named fields in UserInfoBean, which are Strings.
     */
    public static class HonorListBean implements Serializable {

        private Object createBy;
        private String createTime;
        private String honorId;
        private String honorName;
        /**
         * honorTime is a String, and nothing here parses it or relates it to createTime.
         */
        private String honorTime;
        private ParamsBean params;
        private Object remark;
        private String resumeId;
        private Object searchValue;
        private Object updateBy;
        private Object updateTime;

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHonorId() {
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

        public String getResumeId() {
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHonorId(String honorId) {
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

        public void setResumeId(String resumeId) {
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

        /**
         * Another empty Serializable type, separate from the other ParamsBean classes despite the
         * same simple name.
         */
        public static class ParamsBean implements Serializable {
        }
    }

    /**
     * One work-history entry. jobId and resumeId are Strings, and startTime and endTime are kept
     * as raw Strings with no check that either is set or that one precedes the other.
     */
    public static class JobListBean implements Serializable {

        private String companyName;
        private Object createBy;
        private String createTime;
        private String endTime;
        private String jobId;
        private ParamsBean params;
        private Object remark;
        private String resumeId;
        private Object searchValue;
        private String startTime;
        private Object updateBy;
        private Object updateTime;
        /**
         * workContent is free text stored as given, with no length limit or format check here.
         */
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

        public String getResumeId() {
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

        public void setResumeId(String resumeId) {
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
         * Empty and Serializable like the other ParamsBean classes, but its own type, so only
         * JobListBean.ParamsBean instances can be set on a job entry.
         */
        public static class ParamsBean implements Serializable {
        }
    }
}

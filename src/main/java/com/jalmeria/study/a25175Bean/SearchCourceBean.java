/*
 * Models a course search result as three nested mutable beans. SearchCourceBean holds one
 * CourseBean, CourseBean holds a list of CourseListBean entries and a totalCount, and each
 * CourseListBean describes a single course. Values move only through setters and getters, and
 * nothing filters, sorts or counts. totalCount is therefore whatever was set and need not match
 * the list size; for example, it can be 40 with a list of 10 entries. None of these classes
 * implements Serializable, unlike the beans in ResumeBean.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class SearchCourceBean {

    /**
     * Null until set, so calling getCourse().getCourseList() on a bean that was never filled
     * throws NullPointerException.
     */
    private CourseBean course;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public static class CourseBean {
        /**
         * Stored and returned by reference without copying. It is null rather than empty until
         * set, so code iterating it must check for null first.
         */
        private List<CourseListBean> courseList;
        /**
         * An independent int defaulting to 0. It is not derived from courseList.size(), so it can
         * be larger or smaller than the number of entries held.
         */
        private int totalCount;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One course. courseId, courseOrder, courseRead and sortId are ints defaulting to 0, while
         * courseLevel, courseRight, status, hotStatus and delFlag are free Strings with no allowed
         * values enforced here.
         */
        public static class CourseListBean {

            private String courseCover;
            private int courseId;
            private String courseLevel;
            /**
             * courseOrder and sortId are both plain ints, and nothing here sorts by either one.
             * Any ordering of courseList is the order in which that list was built.
             */
            private int courseOrder;
            private int courseRead;
            private String courseRight;
            private String courseTitle;
            private String createBy;
            /**
             * createTime and updateTime are Strings with no parsing. createBy and updateBy are
             * Strings too, unlike the Object-typed ones in ResumeBean.EducationBean.
             */
            private String createTime;
            private String delFlag;
            private String hotStatus;
            private String introduce;
            private ParamsBean params;
            /**
             * remark and searchValue are typed Object and hold whatever value is set, so readers
             * must check the runtime type before casting.
             */
            private Object remark;
            private Object searchValue;
            private int sortId;
            private String status;
            private String updateBy;
            private String updateTime;

            public String getCourseCover() {
                return courseCover;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseLevel() {
                return courseLevel;
            }

            public int getCourseOrder() {
                return courseOrder;
            }

            public int getCourseRead() {
                return courseRead;
            }

            public String getCourseRight() {
                return courseRight;
            }

            public String getCourseTitle() {
                return courseTitle;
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

            public String getHotStatus() {
                return hotStatus;
            }

            public String getIntroduce() {
                return introduce;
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

            public String getStatus() {
                return status;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseLevel(String courseLevel) {
                this.courseLevel = courseLevel;
            }

            public void setCourseOrder(int courseOrder) {
                this.courseOrder = courseOrder;
            }

            public void setCourseRead(int courseRead) {
                this.courseRead = courseRead;
            }

            public void setCourseRight(String courseRight) {
                this.courseRight = courseRight;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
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

            public void setHotStatus(String hotStatus) {
                this.hotStatus = hotStatus;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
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

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * An empty type with no members. Unlike ResumeBean's ParamsBean classes it is not
             * Serializable, and it is a separate class from all of them.
             */
            public static class ParamsBean {
            }
        }
    }
}

/*
 * Groups a count with a list of course entries, each entry a bag of fields read and written only
 * through plain getters and setters. Nothing is computed or checked: values go in through setters
 * and come back out unchanged through getters. Several entry fields are typed Object, so they hold
 * whatever value is assigned, and a reader has to test or cast the type before using it. The outer
 * class stores only a reference to the caller's list.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class CourseBean {

    private String name;
    /**
     * Not tied to courseList; a caller may set any int, including one that differs from the list's
     * size.
     */
    private int totalCount;
    /**
     * Null until setCourseList runs; getCourseList returns this same reference, so edits made
     * through it change what this object holds.
     */
    private List<CourseListBean> courseList;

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
     * Static nested, so an entry can be created without an outer CourseBean instance and has no
     * access to the outer count or list.
     */
    public static class CourseListBean {

        /**
         * Typed Object: whatever was assigned comes back from getChapterList unchanged, and the
         * reader must check its runtime type before casting.
         */
        private Object chapterList;
        private Object collectId;
        private String courseCover;
        /**
         * Held as a String while the counts are ints; comparing two ids needs equals, not ==.
         */
        private String courseId;
        private String courseLevel;
        /**
         * Primitive ints such as this one and sectionCount read 0 when never set, so an unset
         * value cannot be told apart from a stored 0.
         */
        private int courseRead;
        private String courseRight;
        private String courseTitle;
        private String createTime;
        private String hotStatus;
        private Object ifCollected;
        private String introduce;
        private Object recodeVo;
        private int sectionCount;
        private String sortId;
        private Object studyed;
        private Object teacherList;

        public Object getChapterList() {
            return chapterList;
        }

        public Object getCollectId() {
            return collectId;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseLevel() {
            return courseLevel;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getHotStatus() {
            return hotStatus;
        }

        public Object getIfCollected() {
            return ifCollected;
        }

        public String getIntroduce() {
            return introduce;
        }

        public Object getRecodeVo() {
            return recodeVo;
        }

        public int getSectionCount() {
            return sectionCount;
        }

        public String getSortId() {
            return sortId;
        }

        public Object getStudyed() {
            return studyed;
        }

        public Object getTeacherList() {
            return teacherList;
        }

        public void setChapterList(Object chapterList) {
            this.chapterList = chapterList;
        }

        public void setCollectId(Object collectId) {
            this.collectId = collectId;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseLevel(String courseLevel) {
            this.courseLevel = courseLevel;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHotStatus(String hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setIfCollected(Object ifCollected) {
            this.ifCollected = ifCollected;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setRecodeVo(Object recodeVo) {
            this.recodeVo = recodeVo;
        }

        public void setSectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public void setStudyed(Object studyed) {
            this.studyed = studyed;
        }

        public void setTeacherList(Object teacherList) {
            this.teacherList = teacherList;
        }
    }
}

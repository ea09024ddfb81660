/*
 * Mutable record of seven fields, six int ids plus one nested CourseVoBean, each read and written
 * through a plain getter and setter with no checks. The nested static class holds seventeen course
 * fields the same way, mixing String, int and Object types. A record and its CourseVoBean share
 * nothing beyond the reference stored in courseVo. The outer courseId and the courseId inside the
 * nested bean are separate values that this code never compares or synchronizes.
 */
package com.jalmeria.study.a25175Bean;

public class StudyRecordBean {

    /**
     * All id fields here are primitive int, so an unset id reads 0. A caller that must detect a
     * missing id cannot rely on null.
     */
    private int chapterId;
    private int courseId;
    /**
     * Stays null until setCourseVo is called, so a chained getCourseVo().getCourseTitle() needs a
     * null check first.
     */
    private CourseVoBean courseVo;
    private int fileId;
    private int recodeId;
    private int sectionId;
    private int userId;

    public int getChapterId() {
        return chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public CourseVoBean getCourseVo() {
        return courseVo;
    }

    public int getFileId() {
        return fileId;
    }

    public int getRecodeId() {
        return recodeId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Stores the reference as given, not a copy. Later changes made through that CourseVoBean are
     * visible through this record too.
     */
    public void setCourseVo(CourseVoBean courseVo) {
        this.courseVo = courseVo;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setRecodeId(int recodeId) {
        this.recodeId = recodeId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static nested, so it can be built on its own, and one instance can be attached to any number
     * of StudyRecordBean objects.
     */
    public static class CourseVoBean {

        /**
         * Typed Object, so any value, a list included, can be stored and callers must cast after
         * checking the runtime type. The same holds for collectId, ifCollected, recodeVo and
         * teacherList.
         */
        private Object chapterList;
        private Object collectId;
        private String courseCover;
        private int courseId;
        private String courseLevel;
        private int courseRead;
        private String courseRight;
        private String courseTitle;
        /**
         * A String here, unlike the Object-typed createTime in StudyBean, so values move between
         * the two only by conversion.
         */
        private String createTime;
        private String hotStatus;
        private Object ifCollected;
        private String introduce;
        private Object recodeVo;
        /**
         * sectionCount, sortId and courseRead are int and default to 0. No code here bounds them,
         * so negative values are stored as given.
         */
        private int sectionCount;
        private int sortId;
        /**
         * Kept as a String rather than a boolean, so the class imposes no set of allowed values
         * and callers must compare text.
         */
        private String studyed;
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

        public int getCourseId() {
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

        public int getSortId() {
            return sortId;
        }

        public String getStudyed() {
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

        public void setCourseId(int courseId) {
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

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setStudyed(String studyed) {
            this.studyed = studyed;
        }

        public void setTeacherList(Object teacherList) {
            this.teacherList = teacherList;
        }
    }
}

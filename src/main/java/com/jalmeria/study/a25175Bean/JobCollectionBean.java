/*
 * Describes one saved item with ids, a type string and a creation time, plus three nested slots of
 * which only postVo has a concrete type; companyVo and course are typed Object. Everything passes
 * through plain setters and getters with no checks, so a caller fills the fields it needs and
 * leaves the rest null or 0. PostVoBean is its own static type: it shares most field names with
 * JobBean.PostListBean but lacks createTime and sendNum, and no code here converts between the
 * two.
 */
package com.jalmeria.study.a25175Bean;

public class JobCollectionBean {

    private String collectionId;
    /**
     * A String with no fixed set of values enforced here, so nothing ties it to which of postVo,
     * companyVo or course is filled.
     */
    private String collectionType;
    /**
     * Typed Object, like course, so the assigned value is held unchanged, and a reader must check
     * its runtime type before casting.
     */
    private Object companyVo;
    private Object course;
    private String createTime;
    /**
     * An int that reads 0 when never set, the same as an explicit 0.
     */
    private int ifExist;
    /**
     * Null until setPostVo is called; the getter returns the same object, so edits made through it
     * change this record.
     */
    private PostVoBean postVo;
    /**
     * Held as an int while collectionId and userId are Strings, so matching it against a String id
     * needs an explicit conversion.
     */
    private int targetId;
    private String userId;

    public String getCollectionId() {
        return collectionId;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public Object getCompanyVo() {
        return companyVo;
    }

    public Object getCourse() {
        return course;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIfExist() {
        return ifExist;
    }

    public PostVoBean getPostVo() {
        return postVo;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public void setCompanyVo(Object companyVo) {
        this.companyVo = companyVo;
    }

    public void setCourse(Object course) {
        this.course = course;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIfExist(int ifExist) {
        this.ifExist = ifExist;
    }

    public void setPostVo(PostVoBean postVo) {
        this.postVo = postVo;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static nested, so it can be built on its own and carries no reference back to the outer
     * record.
     */
    public static class PostVoBean {

        private String address;
        private String companyAvator;
        private String companyId;
        private String companyName;
        private String eduRquest;
        private int hotStatus;
        private String postId;
        private String postIntroduce;
        private String postName;
        private String salary;
        private String workYears;

        public String getAddress() {
            return address;
        }

        public String getCompanyAvator() {
            return companyAvator;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEduRquest() {
            return eduRquest;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostIntroduce() {
            return postIntroduce;
        }

        public String getPostName() {
            return postName;
        }

        public String getSalary() {
            return salary;
        }

        public String getWorkYears() {
            return workYears;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompanyAvator(String companyAvator) {
            this.companyAvator = companyAvator;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setEduRquest(String eduRquest) {
            this.eduRquest = eduRquest;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostIntroduce(String postIntroduce) {
            this.postIntroduce = postIntroduce;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setWorkYears(String workYears) {
            this.workYears = workYears;
        }
    }
}

/*
 * Carries a small set of summary values: two counts and a resume id as ints, and integrity and
 * tips as unconverted text. Each is read and written through a getter/setter pair with no checks.
 */
package com.jalmeria.study.a25175Bean;

//就业指导首页
public class JobIndexBean {

    /**
     * A String, so any number it holds must be parsed before numeric use.
     */
    private String integrity;
    private int postApplyCount;
    private int postCollect;
    private int resumeId;
    private String tips;

    public String getIntegrity() {
        return integrity;
    }

    public int getPostApplyCount() {
        return postApplyCount;
    }

    public int getPostCollect() {
        return postCollect;
    }

    public int getResumeId() {
        return resumeId;
    }

    public String getTips() {
        return tips;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public void setPostApplyCount(int postApplyCount) {
        this.postApplyCount = postApplyCount;
    }

    public void setPostCollect(int postCollect) {
        this.postCollect = postCollect;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

/*
 * Holds two int counts with getters and setters and no other logic; both fields are
 * package-private, so same-package code can set them directly, and both read 0 until set.
 */
package com.jalmeria.study.a25175Bean;

public class HotCountBean {

    int hotCompanyCount;
    int hotPostCount;

    public int getHotCompanyCount() {
        return hotCompanyCount;
    }

    public int getHotPostCount() {
        return hotPostCount;
    }

    public void setHotCompanyCount(int hotCompanyCount) {
        this.hotCompanyCount = hotCompanyCount;
    }

    public void setHotPostCount(int hotPostCount) {
        this.hotPostCount = hotPostCount;
    }
}

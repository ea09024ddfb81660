package com.jalmeria.study.a25175Bean;

/**
 * Id of a new question collection.
 */
public class CollectBean {

    private String collectId;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }
}

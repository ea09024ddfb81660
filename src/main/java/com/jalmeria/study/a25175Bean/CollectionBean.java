package com.jalmeria.study.a25175Bean;

/**
 * Id of a new course or post collection.
 */
public class CollectionBean {

    private String collectionId;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }
}

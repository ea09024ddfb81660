/*
 * Holds a boxed Long key with two int values, built either empty or all at once.
 */
package com.jalmeria.study.a25175Bean;

public class LocalPracticeBean {

    public LocalPracticeBean(){

    }
    public LocalPracticeBean(Long key, int order, int accuracy){
        this.key=key;
        this.order=order;
        this.accuracy=accuracy;
    }
    /**
     * Boxed, so the no-arg constructor leaves it null, and unboxing getKey() into a long then
     * throws NullPointerException.
     */
    private Long key;

    /**
     * order and accuracy are package-private, so classes in this package can write them directly
     * without going through the setters.
     */
    int order;
    int accuracy;

    public int getAccuracy() {
        return accuracy;
    }

    public Long getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}

/*
 * Pairs an int code with a text label and an optional Long key, set either all at once through the
 * three-argument constructor or one at a time through setters; the no-argument constructor leaves
 * the key and label null and the code 0.
 */
package com.jalmeria.study.a25175Bean;

public class CourseLevel {

    /**
     * Package-private, like dictLabel, so same-package code can change either one directly without
     * going through the setters.
     */
    int dictValue;
    String dictLabel;

    private Long key;

    public CourseLevel(){}

    public CourseLevel(Long key,int dictValue,String dictLabel){
        this.key = key;
        this.dictValue=dictValue;
        this.dictLabel=dictLabel;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictValue() {
        return dictValue;
    }

    public Long getKey() {
        return key;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictValue(int dictValue) {
        this.dictValue = dictValue;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}

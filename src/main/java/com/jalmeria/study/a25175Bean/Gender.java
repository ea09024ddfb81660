/*
 * Maps three string codes to enum constants, each of which also carries a display label;
 * valueToGender turns a code back into its constant.
 */
package com.jalmeria.study.a25175Bean;

public enum  Gender {

    MALE("0","男"),
    FEMALE("1","女"),
    SECRET("2","保密");

    private String value;
    private String shoValue;

    Gender(String vlaue,String showValue){
        this.value = vlaue;
        this.shoValue=showValue;
    }

    public String getValue() {
        return value;
    }

    public String getShoValue() {
        return shoValue;
    }

    /**
     * Checks the codes in order with the constant's value on the left of equals, so a null
     * argument returns null instead of throwing; "1" gives FEMALE and "3" gives null.
     */
    public static Gender valueToGender(String value){
        if (MALE.getValue().equals(value)){
            return MALE;
        }
        if (FEMALE.getValue().equals(value)){
            return FEMALE;
        }
        if(SECRET.getValue().equals(value)){
            return SECRET;
        }
        return null;
    }
}

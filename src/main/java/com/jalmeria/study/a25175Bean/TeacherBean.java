/*
 * Declares a class holding only one private String field, name.
 */
package com.jalmeria.study.a25175Bean;

public class TeacherBean {

    private String name;

}

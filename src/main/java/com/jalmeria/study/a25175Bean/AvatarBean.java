package com.jalmeria.study.a25175Bean;

/**
 * Reply to an avatar upload; its data is not read.
 */
public class AvatarBean {
}

package com.jalmeria.study.a25175Activity;

/**
 * Base of the course screens and the badge screen; they use the same loading dialog as the others.
 */
public class BaseActivity2 extends BaseActivity {
}

package com.jalmeria.study.a25175Http.base;

/**
 * Code and message of a reply envelope, for requests whose data is not read.
 */
public class StatusResult {

    private int code;
    private String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

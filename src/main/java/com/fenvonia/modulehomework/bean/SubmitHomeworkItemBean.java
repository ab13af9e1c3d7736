/*
 * Holds the submit reply's result code and error text, read through getters; both stay null unless
 * filled in.
 */
package com.fenvonia.modulehomework.bean;

/**
 * Response of submitHomeworkItem.json.
 */
public class SubmitHomeworkItemBean {
    private String resultCd;
    private String error_msg;

    public String getResultCd() {
        return resultCd;
    }

    public String getError_msg() {
        return error_msg;
    }
}

/*
 * Holds the answer reply's result code and error text, read through getters; both stay null unless
 * filled in.
 */
package com.fenvonia.modulehomework.bean;

/**
 * Response of answerHomeworkItemV2.json.
 */
public class AnswerHomeworkItemV2Bean {
    private String resultCd;
    private String error_msg;

    public String getResultCd() {
        return resultCd;
    }

    public String getError_msg() {
        return error_msg;
    }
}

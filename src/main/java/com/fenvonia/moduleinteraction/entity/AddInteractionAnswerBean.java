/*
 * Carries a server reply's result code and message as strings, both read only through getters.
 */
package com.fenvonia.moduleinteraction.entity;

/**
 * Response of addInteractionAnswer.json.
 */
public class AddInteractionAnswerBean {
    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}

/*
 * Carries only the result code and message of a vote submission, both read-only.
 */
package com.fenvonia.moduleclass.bean;

/**
 * Reply of postVote.json.
 */
public class PostVoteEntity {
    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}

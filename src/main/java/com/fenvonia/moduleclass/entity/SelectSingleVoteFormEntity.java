/*
 * Names one vote by id. It is set-only, with no getter.
 */
package com.fenvonia.moduleclass.entity;

public class SelectSingleVoteFormEntity {
    private String voteId;

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}

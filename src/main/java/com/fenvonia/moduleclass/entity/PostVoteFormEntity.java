/*
 * Built through setters only, with no getters. voteId and voteMemberId name the ballot and the
 * voter, while optionNoList and isGiveup carry the member's answer.
 */
package com.fenvonia.moduleclass.entity;

import java.util.List;

/**
 * Request of postVote.json: the chosen option numbers, or isGiveup "2" to abstain.
 */
public class PostVoteFormEntity {
    private String voteId;
    private String voteMemberId;
    private String isGiveup;
    /**
     * Holds option numbers as text, one entry per chosen option.
     */
    private List<String> optionNoList;

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteMemberId(String voteMemberId) {
        this.voteMemberId = voteMemberId;
    }

    public void setIsGiveup(String isGiveup) {
        this.isGiveup = isGiveup;
    }

    public void setOptionNoList(List<String> optionNoList) {
        this.optionNoList = optionNoList;
    }
}

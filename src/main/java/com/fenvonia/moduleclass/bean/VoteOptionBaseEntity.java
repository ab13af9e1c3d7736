package com.fenvonia.moduleclass.bean;

/**
 * One option of a vote: its one-character number (e.g. "A"), its text and how many chose it.
 */
public class VoteOptionBaseEntity {
    private String optionNo;
    private String optionContent;
    private Integer optionVoteCount;

    public String getOptionNo() {
        return optionNo;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public Integer getOptionVoteCount() {
        return optionVoteCount;
    }
}

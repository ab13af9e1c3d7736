package com.fenvonia.moduleclass.bean;

import java.util.List;

/**
 * Reply of searchVote.json: one page of a class's votes.
 */
public class SearchVoteEntity {
    private String resultCd;
    private String resultMsg;
    private List<SearchVoteBaseEntity> voteList;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<SearchVoteBaseEntity> getVoteList() {
        return voteList;
    }
}

package com.fenvonia.moduleclass.bean;

/**
 * One vote of a class in the reply of searchVote.json, as seen by the member asking: voteStatus
 * "0" while he has not voted, joinType "1" when he may vote, isFinish "未开始", "投票中" or "已结束".
 */
public class SearchVoteBaseEntity {
    private String voteId;
    private String voteMemberId;
    private String voteTitle;
    private String startTime;
    private String endTime;
    private String voteStatus;
    private String isFinish;
    private String joinType;

    public String getVoteId() {
        return voteId;
    }

    public String getVoteMemberId() {
        return voteMemberId;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVoteStatus() {
        return voteStatus;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getJoinType() {
        return joinType;
    }
}

package com.fenvonia.moduleclass.bean;

import java.util.List;

/**
 * Reply of selectSingleVote.json: the vote, its options with their counts, the members who may
 * vote, have voted, have not voted and have abstained, and the asking member's own vote.
 */
public class SelectSingleVoteEntity {
    private String resultCd;
    private String resultMsg;
    private VoteBaseBean voteBase;
    private List<VoteOptionBaseEntity> voteOptionList;
    private List<Object> canVoteList;
    private List<Object> voterList;
    private List<Object> noVoterList;
    private List<Object> giveUpVoterList;
    private String myVote;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public VoteBaseBean getVoteBase() {
        return voteBase;
    }

    public List<VoteOptionBaseEntity> getVoteOptionList() {
        return voteOptionList;
    }

    public List<Object> getCanVoteList() {
        return canVoteList;
    }

    public List<Object> getVoterList() {
        return voterList;
    }

    public List<Object> getNoVoterList() {
        return noVoterList;
    }

    public List<Object> getGiveUpVoterList() {
        return giveUpVoterList;
    }

    public String getMyVote() {
        return myVote;
    }

    /**
     * voteType is "1" (single), "2" (double) or the number of options to pick; the times are
     * milliseconds as text.
     */
    public static class VoteBaseBean {
        private String voteTitle;
        private String voteType;
        private String voteStartTime;
        private String voteEndTime;

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getVoteType() {
            return voteType;
        }

        public String getVoteStartTime() {
            return voteStartTime;
        }

        public String getVoteEndTime() {
            return voteEndTime;
        }
    }
}

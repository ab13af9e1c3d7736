/*
 * Maps one page of interaction history from the server: a result code and a list of rows, each row
 * a flat set of string fields read through getters only. Nothing here converts types, so times,
 * flags and item types stay as the server's text.
 */
package com.fenvonia.moduleinteraction.bean;

import java.util.List;

/**
 * Response of selectInteractionHistoryStudent.json: one page of the member's interactions.
 */
public class SelectInteractionHistoryStudentBean {
    /**
     * Result code as text; the interaction list treats "00" as success and "91" as a lapsed login.
     */
    private String resultCd;
    /**
     * May be null when the server sends no list; InteractionFragment swaps null for an empty list
     * before showing it.
     */
    private List<DataBean> data;

    public String getResultCd() {
        return resultCd;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * myReply is the member's answer, empty while unanswered; terminateFlag "0" open, "1" closed.
     */
    public static class DataBean {
        private String interactionId;
        private String subjectName;
        private String itemContent;
        private String orgName;
        private String itemType;
        private String createTime;
        private String myReply;
        private String terminateFlag;

        public String getInteractionId() {
            return interactionId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getItemContent() {
            return itemContent;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getItemType() {
            return itemType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMyReply() {
            return myReply;
        }

        public String getTerminateFlag() {
            return terminateFlag;
        }
    }
}

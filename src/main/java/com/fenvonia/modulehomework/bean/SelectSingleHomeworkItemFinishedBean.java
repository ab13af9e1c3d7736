/*
 * Same shape as the unfinished question list, with answerResult in place of finished, so each
 * question carries its marking. The counts are text: totalCount "5" and finishedCount "5" parse
 * with Integer.parseInt to 5 of 5.
 */
package com.fenvonia.modulehomework.bean;

import java.util.List;

/**
 * Response of selectSingleHomeworkItemFinished.json: the questions of a homework past its deadline.
 */
public class SelectSingleHomeworkItemFinishedBean {
    private String resultCd;
    private String totalCount;
    private String finishedCount;
    private List<DataBean> data;

    public String getResultCd() {
        return resultCd;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getFinishedCount() {
        return finishedCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * answerResult is "0" right, "1" partly right, "2" wrong, empty while not marked.
     */
    public static class DataBean {
        private String itemType;
        private String itemTypeName;
        private String itemContent;
        private String answerResult;

        public String getItemType() {
            return itemType;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public String getItemContent() {
            return itemContent;
        }

        /**
         * Compare with "0", "1" or "2" by equals. Empty text is the unmarked case, so test for it
         * before the three codes.
         */
        public String getAnswerResult() {
            return answerResult;
        }
    }
}

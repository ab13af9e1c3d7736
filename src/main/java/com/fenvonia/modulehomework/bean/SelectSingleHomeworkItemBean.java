/*
 * Carries the question list of a homework with two counts, all as text. totalCount and
 * finishedCount are strings, so a progress figure needs parsing: with totalCount "10" and
 * finishedCount "4", Integer.parseInt gives 4 of 10 answered.
 */
package com.fenvonia.modulehomework.bean;

import java.util.List;

/**
 * Response of selectSingleHomeworkItem.json: the questions of a homework with the member's progress.
 */
public class SelectSingleHomeworkItemBean {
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
     * finished is "1" once the member has answered the question.
     */
    public static class DataBean {
        private String itemType;
        private String itemTypeName;
        private String itemContent;
        private String finished;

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
         * Compare with "1" by equals, not ==, since the value is a String.
         */
        public String getFinished() {
            return finished;
        }
    }
}

/*
 * Carries one page of homework rows: a result code and a list of HomeworkListdataBean, each giving
 * ids, names, times and a status. All fields are only read through getters here. The list is
 * returned as stored, so it may be null when nothing filled it.
 */
package com.fenvonia.modulehomework.bean;

import java.util.List;

/**
 * Response of selectHomeworkCondition.json: one page of the member's homework.
 */
public class SelectHomeworkConditionBean {
    private String resultCd;
    private List<HomeworkListdataBean> homeworkListdata;

    public String getResultCd() {
        return resultCd;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller are seen by every other
     * holder of this bean.
     */
    public List<HomeworkListdataBean> getHomeworkListdata() {
        return homeworkListdata;
    }

    /**
     * finishTime is epoch milliseconds as text; status 0 not submitted, 1/2 submitted, 3 marking, 4 marked.
     */
    public static class HomeworkListdataBean {
        private String homeworkId;
        private String homeworkClassId;
        private String homeworkResultId;
        private String classId;
        private String className;
        private String subjectName;
        private String homeworkName;
        private String fmSendTime;
        private String fmFinishTime;
        /**
         * Raw deadline as text. Parse it with Long.parseLong before comparing it with
         * System.currentTimeMillis, and expect a NumberFormatException on empty text.
         */
        private String finishTime;
        private String status;

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getHomeworkClassId() {
            return homeworkClassId;
        }

        public String getHomeworkResultId() {
            return homeworkResultId;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public String getFmSendTime() {
            return fmSendTime;
        }

        public String getFmFinishTime() {
            return fmFinishTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Carries the reply of CourseService.listTeachingRef: a result code, a message and a list of
 * TeachingRefLearningBoListBean entries. Every value, counts and times included, is kept as a
 * String behind plain getters and setters. Any parsing, range checking or null handling falls to
 * the code that reads it.
 */
package com.fenvonia.modulecourse.bean;

import java.util.List;

public class ListTeachingRefBean {

    /**
     * Nothing here initializes the fields, so each stays null until a setter or a deserializer
     * fills it.
     */
    private String resultCd;
    private String resultMsg;
    /**
     * The getter returns this same list object rather than a copy, so a caller that sorts or edits
     * it changes the bean's contents.
     */
    private List<TeachingRefLearningBoListBean> teachingRefLearningBoList;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<TeachingRefLearningBoListBean> getTeachingRefLearningBoList() {
        return teachingRefLearningBoList;
    }

    public void setTeachingRefLearningBoList(List<TeachingRefLearningBoListBean> teachingRefLearningBoList) {
        this.teachingRefLearningBoList = teachingRefLearningBoList;
    }

    /**
     * Declared static so it can be created without an outer ListTeachingRefBean instance, which a
     * reflective deserializer needs. Each instance describes one entry of the list.
     */
    public static class TeachingRefLearningBoListBean {

        /**
         * currentPageNo and totalPage are strings, so a caller comparing pages must parse them
         * first. A plain string compare would order "10" before "9".
         */
        private String currentPageNo;
        /**
         * Kept exactly as received; this class defines no allowed values for it and no boolean
         * conversion.
         */
        private String isNew;
        /**
         * learningTime and countLearning are stored unparsed, so a caller doing arithmetic on them
         * must convert them and handle null or non-numeric text.
         */
        private String learningTime;
        private String countLearning;
        private String teachingId;
        /**
         * Stored as text with no date parsing, so ordering entries by it depends on the format the
         * server sends.
         */
        private String updateTime;
        private String schoolName;
        private String planName;
        private String nowGrade;
        private String totalPage;
        private String learningType;
        /**
         * Only stored and returned; no lookup or check ties it to teachingId.
         */
        private String teachingVersionId;
        // 班级ID
        private String classId;
        // 已学习班级的发送时间
        private String sendTime;
        // 班级名称
        private String classNo;
        // 已学习班级——课时引用id
        private String teachingRefId;

        public String getTeachingId() {
            return teachingId;
        }

        public void setTeachingId(String teachingId) {
            this.teachingId = teachingId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCurrentPageNo() {
            return currentPageNo;
        }

        public void setCurrentPageNo(String currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getLearningTime() {
            return learningTime;
        }

        public void setLearningTime(String learningTime) {
            this.learningTime = learningTime;
        }

        public String getCountLearning() {
            return countLearning;
        }

        public void setCountLearning(String countLearning) {
            this.countLearning = countLearning;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getNowGrade() {
            return nowGrade;
        }

        public void setNowGrade(String nowGrade) {
            this.nowGrade = nowGrade;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getLearningType() {
            return learningType;
        }

        public void setLearningType(String learningType) {
            this.learningType = learningType;
        }

        public String getTeachingRefId() {
            return teachingRefId;
        }

        public void setTeachingRefId(String teachingRefId) {
            this.teachingRefId = teachingRefId;
        }

        public String getTeachingVersionId() {
            return teachingVersionId;
        }

        public void setTeachingVersionId(String teachingVersionId) {
            this.teachingVersionId = teachingVersionId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}

/*
 * Collects a progress report for updateTeachingRefLearning.json through setters. Each call
 * overwrites one field, and nothing in the class reads the fields back.
 */
package com.fenvonia.modulecourse.entity;

/**
 * Request body of updateTeachingRefLearning.json: the page reached, the seconds spent and the
 * status ("0" learning, "1" finished).
 */
public class UpdateTeachingRefLearningEntity {
    private String actionFlg;
    private String currentPageNo;
    /**
     * The only numeric field is a primitive long, so it is 0 rather than null when never set,
     * while every String field stays null.
     */
    private long learningSeconds;
    private String learningStatus;
    private String teachingRefId;
    private String teachingRefLearningId;

    public void setActionFlg(String actionFlg) {
        this.actionFlg = actionFlg;
    }

    public void setCurrentPageNo(String currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public void setLearningSeconds(long learningSeconds) {
        this.learningSeconds = learningSeconds;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public void setTeachingRefId(String teachingRefId) {
        this.teachingRefId = teachingRefId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }
}

/*
 * Gathers the four identifiers of one homework submission, all as strings, into a request body. It
 * has setters only, so nothing here checks or reads them, and an identifier left unset stays null.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of submitHomeworkItem.json.
 */
public class SubmitHomeworkItemEntity {
    private String homeworkId;
    private String homeworkClassId;
    private String classId;
    private String homeworkResultId;

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }
}

/*
 * Identifies one homework of the member by four ids, sent as text to
 * selectMyHomeworkDetailFinished.json. They are only set here, and any left unset stays null.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of selectMyHomeworkDetailFinished.json.
 */
public class SelectMyHomeworkDetailEntity {
    private String classId;
    private String homeworkClassId;
    private String homeworkId;
    private String homeworkResultId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }
}

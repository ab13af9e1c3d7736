/*
 * Builds one answer for answerHomeworkItemV2.json: five ids locate the question and the member's
 * result, and three fields hold the answer itself. Fields are written through setters, and only
 * answerImage can be read back, so a caller can check it after setting.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of answerHomeworkItemV2.json: optionNo for choice questions, answerContent and
 * answerImage (an uploaded URL) for the others.
 */
public class AnswerHomeworkItemV2Entity {
    private String itemId;
    private String homeworkClassId;
    private String homeworkId;
    private String classId;
    private String homeworkResultId;
    private String optionNo;
    private String answerContent;
    /**
     * Set it only once the upload has returned a URL; until then it stays null.
     */
    private String answerImage;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }

    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getAnswerImage() {
        return answerImage;
    }
}

/*
 * Carries one answer for answerLearningItem.json as six text fields filled through setters.
 * Nothing in the class reads them back, and any field left unset stays null.
 */
package com.fenvonia.modulecourse.entity;

/**
 * Request body of answerLearningItem.json: one answer to one question.
 */
public class AnswerLearningItemEntity {
    /**
     * Holds the answer text exactly as given; no check on length or format is made here.
     */
    private String itemAnswer;
    private String itemId;
    private String teachingItemLinkId;
    private String teachingRefId;
    private String teachingContentId;
    private String teachingRefLearningId;

    public void setItemAnswer(String itemAnswer) {
        this.itemAnswer = itemAnswer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTeachingItemLinkId(String teachingItemLinkId) {
        this.teachingItemLinkId = teachingItemLinkId;
    }

    public void setTeachingRefId(String teachingRefId) {
        this.teachingRefId = teachingRefId;
    }

    public void setTeachingContentId(String teachingContentId) {
        this.teachingContentId = teachingContentId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }
}

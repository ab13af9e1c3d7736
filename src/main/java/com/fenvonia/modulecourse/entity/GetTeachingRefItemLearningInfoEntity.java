package com.fenvonia.modulecourse.entity;

/**
 * Request body of getTeachingRefItemLearningInfo.json: the questions of one page in one learning record.
 */
public class GetTeachingRefItemLearningInfoEntity {
    private String teachingContentId;
    private String teachingRefLearningId;

    public void setTeachingContentId(String teachingContentId) {
        this.teachingContentId = teachingContentId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }
}

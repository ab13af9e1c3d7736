/*
 * Holds a single teachingRefLearningId string behind a plain getter and setter; it stays null
 * until set.
 */
package com.fenvonia.modulecourse.entity;

public class GetTeachingRefAllItemLearningInfoEntity {
    private String teachingRefLearningId;

    public String getTeachingRefLearningId() {
        return teachingRefLearningId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }
}

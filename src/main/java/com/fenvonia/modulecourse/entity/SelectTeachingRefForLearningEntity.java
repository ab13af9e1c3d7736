/*
 * Holds the single teachingRefId for selectTeachingRefForLearning.json; it stays null until set.
 */
package com.fenvonia.modulecourse.entity;

/**
 * Request body of selectTeachingRefForLearning.json.
 */
public class SelectTeachingRefForLearningEntity {
    private String teachingRefId;

    public void setTeachingRefId(String teachingRefId) {
        this.teachingRefId = teachingRefId;
    }
}

package com.fenvonia.moduleclass.entity;

/**
 * Request of applyJoinClass.json: the class is named by its code.
 */
public class ApplyJoinClassEntity {
    private String classCode;

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }
}

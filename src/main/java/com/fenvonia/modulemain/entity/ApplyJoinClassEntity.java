package com.fenvonia.modulemain.entity;

public class ApplyJoinClassEntity {
    private String classCode;

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }
}

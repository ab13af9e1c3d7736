/*
 * Names one class by id. It is set-only, with no getter.
 */
package com.fenvonia.moduleclass.entity;

public class SelectClassPersonDetailEntity {
    private String classId;

    public void setClassId(String classId) {
        this.classId = classId;
    }
}

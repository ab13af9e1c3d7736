/*
 * Names a class by id together with a group type, both text set through setters only.
 */
package com.fenvonia.moduleclass.entity;

/**
 * Request of selectClassDetail.json.
 */
public class SelectClassDetailEntity {
    private String classId;
    private String groupType;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}

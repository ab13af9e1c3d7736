/*
 * Names one question of a homework for selectItemPoolDetailByHomeworkId.json by its index and the
 * homework and member ids, all as text set through setters.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of selectItemPoolDetailByHomeworkId.json; itemNo is the zero-based question index.
 */
public class SelectItemPoolDetailByHomeworkIdEntity {
    /**
     * Zero-based, so the third question is sent as "2".
     */
    private String itemNo;
    private String homeworkId;
    private String homeworkClassId;
    private String memberRoleId;

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setMemberRoleId(String memberRoleId) {
        this.memberRoleId = memberRoleId;
    }
}

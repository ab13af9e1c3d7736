/*
 * Names one object by type and id, both as text, for a label lookup. It has setters and no
 * getters.
 */
package com.fenvonia.moduleclass.entity;

/**
 * objectType "5" is a vote.
 */
public class SearchInfoLinkLabelFormEntity {
    private String objectType;
    private String objectId;

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}

/*
 * Write-only request body: the setters fill the two fields that are serialized, and no getter
 * reads them back.
 */
package com.fenvonia.modulemine.entity;

/**
 * Body of updatePasswordForPerson.json, both passwords as typed.
 */
public class UpdatePasswordForPersonEntity {
    private String oldpassword;
    private String newpassword;

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}

/*
 * Request holder with one string, the member role type to switch to.
 */
package com.fenvonia.modulelogin.entity;

public class ChangeRoleToEntity {
    private String memberRoleType;

    public String getMemberRoleType() {
        return memberRoleType;
    }

    public void setMemberRoleType(String memberRoleType) {
        this.memberRoleType = memberRoleType;
    }
}

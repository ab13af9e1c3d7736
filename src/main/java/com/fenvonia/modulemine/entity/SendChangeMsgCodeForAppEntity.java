package com.fenvonia.modulemine.entity;

/**
 * Body of sendChangeMsgCodeForApp.json: the new phone that gets the SMS code.
 */
public class SendChangeMsgCodeForAppEntity {
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}

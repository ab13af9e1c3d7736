package com.fenvonia.modulelogin.entity;

public class SendMsgCodeForAppEntity {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

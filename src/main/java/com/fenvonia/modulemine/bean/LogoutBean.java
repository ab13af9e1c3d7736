package com.fenvonia.modulemine.bean;

/**
 * Reply of the logout call; its content is not read.
 */
public class LogoutBean {
}

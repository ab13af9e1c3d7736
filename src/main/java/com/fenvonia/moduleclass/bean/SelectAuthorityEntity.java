package com.fenvonia.moduleclass.bean;

/**
 * Reply of selectAuthority.json; ClassService declares the call, nothing makes it.
 */
public class SelectAuthorityEntity {
}

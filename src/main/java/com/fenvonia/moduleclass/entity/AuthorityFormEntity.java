package com.fenvonia.moduleclass.entity;

/**
 * Request of selectAuthority.json; ClassService declares the call, nothing makes it.
 */
public class AuthorityFormEntity {
}

package com.fenvonia.modulemine.bean;

/**
 * Reply of listMyOrder.json; no caller reads it.
 */
public class ListMyOrderBean {
}

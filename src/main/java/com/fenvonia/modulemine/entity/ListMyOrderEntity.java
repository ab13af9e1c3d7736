package com.fenvonia.modulemine.entity;

/**
 * Body of listMyOrder.json; no caller sets a field.
 */
public class ListMyOrderEntity {
}

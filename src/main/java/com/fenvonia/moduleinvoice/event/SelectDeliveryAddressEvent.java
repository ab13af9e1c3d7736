/*
 * Carries a chosen receiver's name, phone and address in public fields set once in the
 * constructor.
 */
package com.fenvonia.moduleinvoice.event;

/**
 * 选择收货地址
 */

public class SelectDeliveryAddressEvent {

    public String name;
    public String phone;
    public String address;

    public SelectDeliveryAddressEvent(String name, String phone, String address) {
        this.name = name;
        this.phone = phone;
        this.address = address;
    }
}

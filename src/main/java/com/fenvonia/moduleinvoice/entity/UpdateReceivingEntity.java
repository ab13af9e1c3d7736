package com.fenvonia.moduleinvoice.entity;

/**
 * Request body of updateReceiving.json. Without an id a new address is added, with one that
 * address is changed.
 */
public class UpdateReceivingEntity {

    private String id;
    private String name;
    private String phone;
    private String address;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

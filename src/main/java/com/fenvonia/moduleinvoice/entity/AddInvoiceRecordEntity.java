/*
 * Request holder with setters only, and every field a String. Callers fill in the head, the
 * receiver contact data, the total price and the joined order ids before sending.
 */
package com.fenvonia.moduleinvoice.entity;

/**
 * Request body of addInvoiceRecord.json. type "0" is personal, "1" an organisation (then with
 * taxpayerId); orderIdList is the order ids joined by ",".
 */
public class AddInvoiceRecordEntity {

    private String title;
    private String type;
    /**
     * Set only for an organisation head, that is type "1".
     */
    private String taxpayerId;
    private String name;
    private String phone;
    private String address;
    /**
     * Total amount as text, for example "120.00".
     */
    private String price;
    /**
     * Already joined into one string, for example orders "12" and "15" give "12,15".
     */
    private String orderIdList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderIdList(String orderIdList) {
        this.orderIdList = orderIdList;
    }
}

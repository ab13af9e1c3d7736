package com.fenvonia.moduleinvoice.entity;

/**
 * Request body of updateInvoiceInfo.json. Without an id a new head is added, with one that head
 * is changed.
 */
public class UpdateInvoiceInfoEntity {

    private String id;
    private String title;
    private String taxpayerId;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }
}

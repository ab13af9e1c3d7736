/*
 * Carries a chosen invoice title and taxpayer id; FillInvoiceFragment copies both into its inputs
 * and switches to organization mode.
 */
package com.fenvonia.moduleinvoice.event;

/**
 * 选择发票抬头
 */

public class SelectInvoiceHeadEvent {

    public String title;
    public String taxpayerId;

    public SelectInvoiceHeadEvent(String title, String taxpayerId) {
        this.title = title;
        this.taxpayerId = taxpayerId;
    }
}

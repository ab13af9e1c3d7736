/*
 * Holds the parsed reply listing the member's invoice heads, each with an id, title, taxpayer id
 * and a default flag.
 */
package com.fenvonia.moduleinvoice.bean;

import java.util.List;

/**
 * Reply of listInvoiceInfo.json: the member's invoice heads.
 */
public class ListInvoiceInfoBean {

    private String resultCd;
    private String resultMsg;
    /**
     * Entries keep the order of the reply.
     */
    private List<InvoiceInfoListBean> invoiceInfoList;

    public String getResultCd() {
        return resultCd;
    }

    public List<InvoiceInfoListBean> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    /**
     * One head. selected "1" marks the default head, "0" the others.
     */
    public static class InvoiceInfoListBean {
        private String id;
        private String title;
        private String taxpayerId;
        /**
         * A text flag, not a boolean, so compare it with "1" as a string.
         */
        private String selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public String getSelected() {
            return selected;
        }
    }
}

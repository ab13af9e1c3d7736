/*
 * Holds the parsed reply that gives the default invoice head and the default delivery address,
 * each in its own nested object with string fields only.
 */
package com.fenvonia.moduleinvoice.bean;

/**
 * Reply of getSelectedInvoiceInfo.json: the member's default invoice head and default address,
 * each null when there is none.
 */
public class GetSelectedInvoiceInfoBean {

    private String resultCd;
    private String resultMsg;
    /**
     * Null when the member has no default head, so check it before reading type, title or
     * taxpayerId.
     */
    private InvoiceInfoBaseBean invoiceInfoBase;
    /**
     * Null when there is no default address.
     */
    private ReceivingBaseBean receivingBase;

    public String getResultCd() {
        return resultCd;
    }

    public InvoiceInfoBaseBean getInvoiceInfoBase() {
        return invoiceInfoBase;
    }

    public ReceivingBaseBean getReceivingBase() {
        return receivingBase;
    }

    /**
     * type "0" is a personal head and "1" an organisation's.
     */
    public static class InvoiceInfoBaseBean {
        private String type;
        private String title;
        private String taxpayerId;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }
    }

    /**
     * Receiver contact data as three strings, with no id and no selected flag, unlike an entry of
     * the address list reply.
     */
    public static class ReceivingBaseBean {
        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}

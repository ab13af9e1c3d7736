package com.fenvonia.moduleinvoice.bean;

import java.util.List;

/**
 * Reply of listInvoiceRecord.json: the amount that can still be invoiced and the member's invoice
 * records.
 */
public class ListInvoiceRecordBean {

    private String resultCd;
    private String resultMsg;
    private String invoiceValue;
    private List<InvoiceRecordVoListBean> invoiceRecordVoList;

    public String getResultCd() {
        return resultCd;
    }

    public String getInvoiceValue() {
        return invoiceValue;
    }

    public List<InvoiceRecordVoListBean> getInvoiceRecordVoList() {
        return invoiceRecordVoList;
    }

    /**
     * One record. status "0" is in progress and "1" done; createTime is epoch ms as text.
     */
    public static class InvoiceRecordVoListBean {
        private String id;
        private String title;
        private String price;
        private String status;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

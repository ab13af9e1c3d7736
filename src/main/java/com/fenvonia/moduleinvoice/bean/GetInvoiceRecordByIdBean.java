/*
 * Holds the parsed reply of a single invoice-record lookup: a result code plus one detail object.
 * The detail has the record's status and creation time, the receiver's contact data, the invoice
 * head, the price, the shipping type and the orders it covers.
 */
package com.fenvonia.moduleinvoice.bean;

import java.util.List;

/**
 * Reply of getInvoiceRecordById.json: one invoice record with the orders it covers.
 */
public class GetInvoiceRecordByIdBean {

    private String resultCd;
    private String resultMsg;
    private InvoiceRecordDetailBean invoiceRecordDetail;

    public String getResultCd() {
        return resultCd;
    }

    public InvoiceRecordDetailBean getInvoiceRecordDetail() {
        return invoiceRecordDetail;
    }

    /**
     * Every field is a String as sent, including price and createTime, so callers parse any
     * numbers themselves.
     */
    public static class InvoiceRecordDetailBean {
        private String status;
        private String createTime;
        private String name;
        private String phone;
        private String address;
        private String title;
        private String taxpayerId;
        private String price;
        private String shippingType;
        /**
         * Uses the same item type as the order list reply, so LinkedOrderListAdapter can show
         * these orders.
         */
        private List<ListInvoiceOrderBean.OrderVoListBean> orderList;

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public String getPrice() {
            return price;
        }

        public String getShippingType() {
            return shippingType;
        }

        public List<ListInvoiceOrderBean.OrderVoListBean> getOrderList() {
            return orderList;
        }
    }
}

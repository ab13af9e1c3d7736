package com.fenvonia.moduleinvoice.bean;

import java.util.List;

/**
 * Reply of listInvoiceOrder.json: the member's paid orders of one invoice status.
 */
public class ListInvoiceOrderBean {

    private String resultCd;
    private String resultMsg;
    private List<OrderVoListBean> orderVoList;

    public String getResultCd() {
        return resultCd;
    }

    public List<OrderVoListBean> getOrderVoList() {
        return orderVoList;
    }

    /**
     * One order. orderPrice is a decimal as text, for example "60.00".
     */
    public static class OrderVoListBean {
        private String orderId;
        private String productName;
        private String orderPrice;
        private String createTime;

        public String getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

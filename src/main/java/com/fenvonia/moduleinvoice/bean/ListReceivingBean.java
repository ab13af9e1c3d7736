/*
 * Holds the parsed reply listing the member's delivery addresses, each with an id, contact name,
 * phone, address and a default flag.
 */
package com.fenvonia.moduleinvoice.bean;

import java.util.List;

/**
 * Reply of listReceiving.json: the member's delivery addresses.
 */
public class ListReceivingBean {

    private String resultCd;
    private String resultMsg;
    /**
     * Entries keep the order of the reply.
     */
    private List<ReceivingListBean> receivingList;

    public String getResultCd() {
        return resultCd;
    }

    public List<ReceivingListBean> getReceivingList() {
        return receivingList;
    }

    /**
     * One address. selected "1" marks the default address, "0" the others.
     */
    public static class ReceivingListBean {
        private String id;
        private String name;
        private String phone;
        private String address;
        /**
         * A text flag, not a boolean; "1" marks the default entry.
         */
        private String selected;

        public String getId() {
            return id;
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

        public String getSelected() {
            return selected;
        }
    }
}

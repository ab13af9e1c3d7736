package com.fenvonia.modulepay.bean;

/**
 * Reply of joinPremiumClass.json: the product that buys or renews the class.
 */
public class JoinPremiumClassBean {
    private String resultCd;
    private String resultMsg;
    private ProductBean product;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ProductBean getProduct() {
        return product;
    }

    /**
     * The price is text as the server sends it, e.g. "198.00".
     */
    public static class ProductBean {
        private String productId;
        private String name;
        private String price;
        private String imageId;
        private String description;

        public String getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImageId() {
            return imageId;
        }

        public String getDescription() {
            return description;
        }
    }
}

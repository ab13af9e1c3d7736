package com.fenvonia.moduleclass.bean;

import com.fenvonia.modulemain.bean.SelectClassByCodeBean;
import com.fenvonia.modulepay.bean.JoinPremiumClassBean;

/**
 * Reply of selectClassDetail.json. resultStatus is "0" (free), "1" (trial ending) or "2"
 * (charged, not paid); product is null for a free class.
 */
public class SelectClassDetailBean {
    private String resultCd;
    private String resultMsg;
    private String resultStatus;
    private JoinPremiumClassBean.ProductBean product;
    private SelectClassByCodeBean.ClassPooldataBean classPooldata;
    private ClassPrivilegeBaseBean classPrivilegeBase;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public JoinPremiumClassBean.ProductBean getProduct() {
        return product;
    }

    public SelectClassByCodeBean.ClassPooldataBean getClassPooldata() {
        return classPooldata;
    }

    public ClassPrivilegeBaseBean getClassPrivilegeBase() {
        return classPrivilegeBase;
    }

    /**
     * The member's right to use the class; premiumTime is its end in milliseconds, as text.
     */
    public static class ClassPrivilegeBaseBean {
        private String premiumTime;

        public String getPremiumTime() {
            return premiumTime;
        }
    }
}

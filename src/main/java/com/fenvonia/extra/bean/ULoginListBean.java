/*
 * Plain Gson beans: a list of user name and password pairs, written and read back as one JSON
 * string.
 */
package com.fenvonia.extra.bean;

import java.util.List;

/**
 * The saved accounts of the login screen, kept as JSON in the permanent preference "UUSERNAME".
 */
public class ULoginListBean {
    /**
     * The field names are the JSON keys, so renaming them makes lists that are already saved read
     * back with null fields.
     */
    private List<ULoginBean> uLoginBeanList;

    public List<ULoginBean> getuLoginBeanList() {
        return uLoginBeanList;
    }

    public void setuLoginBeanList(List<ULoginBean> uLoginBeanList) {
        this.uLoginBeanList = uLoginBeanList;
    }

    public static class ULoginBean {
        private String uUserName;
        private String uPassword;

        public String getuUserName() {
            return uUserName;
        }

        public void setuUserName(String uUserName) {
            this.uUserName = uUserName;
        }

        public String getuPassword() {
            return uPassword;
        }

        public void setuPassword(String uPassword) {
            this.uPassword = uPassword;
        }
    }
}

/*
 * Holds one linked label's name, read-only through its single getter.
 */
package com.fenvonia.moduleclass.bean;

public class SearchInfoLinkLabelBaseEntity {
    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}

package com.fenvonia.moduleclass.bean;

import java.util.List;

/**
 * Reply of searchInfoLinkLabel.json: the labels linked to one object (objectType "5": a vote).
 */
public class SearchInfoLinkLabelEntity {
    private String resultCd;
    private String resultMsg;
    private List<SearchInfoLinkLabelBaseEntity> linkLabelList;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<SearchInfoLinkLabelBaseEntity> getLinkLabelList() {
        return linkLabelList;
    }
}

package com.fenvonia.modulecourse.bean;

import java.util.List;

/**
 * Reply of getTeachingRefAllItemLearningInfo.json: every question of one learning record.
 */
public class GetTeachingRefAllItemLearningInfoBean {
    private String resultCd;
    private List<AllItemListBean> allItemList;

    public String getResultCd() {
        return resultCd;
    }

    public List<AllItemListBean> getAllItemList() {
        return allItemList;
    }

    /**
     * One question; right is "1" when the member's answer was right.
     */
    public static class AllItemListBean {
        private String right;

        public String getRight() {
            return right;
        }
    }
}
